// Stand-in for ML Kit's Google code scanner: Play services' scanning screen and the camera are not
// here. startScan waits for the code that a test's own call to GmsBarcodeScanning.scanned hands it.
package com.google.mlkit.vision.codescanner

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode

class GmsBarcodeScannerOptions(val formats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg formats: Int): Builder =
            apply { this.formats = formats.fold(format) { all, next -> all or next } }

        fun build() = GmsBarcodeScannerOptions(formats)
    }
}

class GmsBarcodeScanner internal constructor(val options: GmsBarcodeScannerOptions) {
    // Only one scan is pending at a time; a new one takes the place of the last.
    fun startScan(): Task<Barcode> = Task<Barcode>().also { GmsBarcodeScanning.pending = it }
}

object GmsBarcodeScanning {
    internal var pending: Task<Barcode>? = null

    @JvmStatic
    fun getClient(context: Context, options: GmsBarcodeScannerOptions) = GmsBarcodeScanner(options)

    /** The camera reads [code]: the pending scan completes with it; false if no scan was started. */
    fun scanned(code: String): Boolean {
        val task = pending ?: return false
        pending = null
        // Any text completes the scan whatever the options' formats; ML Kit returns only barcodes
        // of the formats asked for.
        task.setResult(Barcode(code))
        return true
    }
}
