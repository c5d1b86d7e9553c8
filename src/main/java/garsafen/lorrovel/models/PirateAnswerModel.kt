package garsafen.lorrovel.models

/**
 * Has no properties, so every instance holds the same, empty state.
 */
class PirateAnswerModel
