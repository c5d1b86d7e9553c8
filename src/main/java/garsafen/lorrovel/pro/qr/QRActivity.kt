package garsafen.lorrovel.pro.qr

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import garsafen.lorrovel.models.QrCodePostModel
import garsafen.lorrovel.repository.ApiClientKtor
import garsafen.lorrovel.ui.BaseActivity
import kotlinx.coroutines.launch
import qr.QrScreen
import qrscan.QrScanAction

/**
 * QR scanner (pro): the screen (ComposeLambda case 8) starts the code scanner through
 * QrScanAction; the scanned number is posted to api/qr/save-number (SuspendTask case 9).
 */
class QRActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QrScreen(remember { QrScanAction(this, 1) })
        }
    }

    /**
     * code is put into the model unchanged, null included.
     */
    fun sendCode(code: String?) {
        // The coroutine belongs to lifecycleScope and is cancelled when the activity is destroyed,
        // so no toast follows a closed screen.
        lifecycleScope.launch {
            try {
                // The toast is shown only when the post returns true; a false result or an
                // exception shows nothing.
                if (ApiClientKtor.postQrCode(QrCodePostModel(code))) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                        this@QRActivity,
                        "\u0423\u0441\u043f\u0435\u0448\u043d\u043e \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0438\u0440\u043e\u0432\u0430\u043d\u043e",
                        0,
                    ).show()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
