package qrscan;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import garsafen.lorrovel.pro.qr.QRActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 whose mode picks the action: 0 closes the QR screen, any other value starts the code
 * scanner.
 */
public final class QrScanAction implements Function0<Unit> {
    public final int mode;
    public final QRActivity activity;

    public QrScanAction(QRActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        QRActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                // Mode 0 only closes the activity, and starts no scan.
                activity.finish();
                return unit;
            }
            default -> {
                // 256 is ML Kit's QR code format, the only one the scanner is asked to read.
                GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
                // Play services' scanning screen reads the code; a cancelled or failed scan sends
                // nothing.
                GmsBarcodeScanning.getClient(activity, options).startScan()
                        .addOnSuccessListener(barcode -> activity.sendCode(barcode.getRawValue()))
                        .addOnFailureListener(e -> e.getMessage());
            }
        }
        return unit;
    }
}
