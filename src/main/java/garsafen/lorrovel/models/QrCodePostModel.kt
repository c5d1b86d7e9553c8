package garsafen.lorrovel.models

class QrCodePostModel
