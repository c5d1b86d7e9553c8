package billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import garsafen.lorrovel.R

/** The store could not be reached: what went wrong, with retry and close. */
@Composable
fun BillingErrorDialog(
    error: PlayerGamesLoader,
    storeIcon: ImageBitmap?,
    onRetry: () -> Unit,
    onDismiss: () -> Unit
) {
    // The scrim alpha 0xCC is 204 of 255, so the black behind the centred content is about 80%
    // opaque.
    Box(Modifier.fillMaxSize().background(Color(0xCC000000)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no store icon, the column starts at the message.
            storeIcon?.let { Image(it, null, Modifier.size(44.dp)) }
            // Only UNAVAILABLE gets gp16 and the extra gp17 line. CONNECTION shows gp15 alone.
            val unavailable = error == PlayerGamesLoader.UNAVAILABLE
            Text(stringResource(if (unavailable) R.string.gp16 else R.string.gp15), color = Color.White)
            if (unavailable) Text(stringResource(R.string.gp17), color = Color.White)
            // Neither button hides the dialog itself. The caller must change its own state in
            // onRetry or onDismiss.
            Button(onClick = onRetry) { Text(stringResource(R.string.gp12)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.paywall_close), color = Color.White) }
        }
    }
}

/** Shown while the store is being asked. */
@Composable
fun BillingWaitIndicator() {
    // This scrim is lighter than the error dialog's: 0x73 is 115 of 255, about 45% opaque.
    Box(Modifier.fillMaxSize().background(Color(0x73000000)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            Text(stringResource(R.string.gp9), color = Color.White, modifier = Modifier.padding(top = 12.dp))
        }
    }
}
