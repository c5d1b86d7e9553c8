// Stand-in for ML Kit's Barcode (Google Maven only, not served here): the scanned text.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
