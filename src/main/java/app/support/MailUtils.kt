package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/** The settings' error report: a mail to the developers with the app and device written in. */
object MailUtils {
    fun sendReport(context: Context, subject: String) {
        // The body ends with "Your message: " so the user's text follows it.
        val body = "App version: 4.1.6\nDevice: " + Build.DEVICE + " " + Build.MODEL +
            "\nAndroid: " + Build.VERSION.RELEASE + " (SDK:" + Build.VERSION.SDK_INT + ")\nYour message: "
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:dev.one@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        try {
            // ACTION_SENDTO with a mailto URI is offered only to mail apps. With none installed,
            // the exception is caught and the tap has no visible effect.
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
        }
    }
}
