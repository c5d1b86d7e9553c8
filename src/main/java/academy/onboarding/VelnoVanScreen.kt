/*
 * Shows the sign-in step of onboarding and runs the Google sign-in round trip behind it.
 * AuthScreen keeps a loading flag and an activity-result launcher. A tap launches the intent from
 * googleAuthClient.getSignInIntent(authMode), and the returned result goes through signIn and then
 * syncUserOnFirstLogin in a coroutine. A non-null user calls onOnboardingFinished; any other
 * outcome clears the flag and shows a toast. AuthContent holds no state and draws the gradient,
 * logo, texts, spinner or button, an optional "later" link and the privacy link, which
 * openPrivacyPolicy opens in another app.
 */
package academy.onboarding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import android.widget.Toast

import app.auth.VelnoVanHelper
import app.auth.AcademyUserRepository

import kotlinx.coroutines.launch

import garsafen.lorrovel.R


object VelnoVanScreen {

    @Composable
    fun AuthScreen(
        context: Context,

        googleAuthClient: VelnoVanHelper,

        authRepository: AcademyUserRepository,

        onOnboardingFinished: () -> Unit,

        authMode: VelnoVanMode,
        onRetry: (() -> Unit)?
    ) {

        // The scope belongs to this composition, so a sign-in coroutine still running when
        // AuthScreen leaves the composition is cancelled with it.
        val coroutineScope = rememberCoroutineScope()

        // Remembered so the flag survives recomposition. It stays false while the Google screen is
        // open and is raised only when its result returns, so the button is still drawn until
        // then.
        val isLoading = remember { mutableStateOf(false) }

        // Receives the result of the Google sign-in screen and finishes the onboarding once the user is synced
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            coroutineScope.launch {
                // Raised before the suspending calls so AuthContent swaps the button for the
                // spinner, and no second launch can start while this result is being processed.
                isLoading.value = true
                // The result is used only as a Boolean here, so a cancelled sign-in and a failed
                // one both end in the else branch below.
                val success = googleAuthClient.signIn(authMode, result)
                // Syncing runs only after a successful sign-in. If signIn succeeds but the sync
                // returns null, the user still gets the error toast, because only a non-null user
                // counts as done.
                val appWriteUser = if (success) authRepository.syncUserOnFirstLogin(context) else null
                if (appWriteUser != null) {
                    // isLoading is left true on this path, so the spinner stays on screen until
                    // the caller moves away from this screen.
                    onOnboardingFinished()
                } else {
                    // Brings the button back so the user can try again after a cancelled or failed
                    // sign-in; the message is SignInCoroutine.reportError's.
                    isLoading.value = false
                    Toast.makeText(context, context.getString(R.string.academy_auth_error_google), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // A fresh intent is requested on every tap, using the authMode this composition received.
        val loginAction = {
            launcher.launch(googleAuthClient.getSignInIntent(authMode))
        }

        // Reading isLoading.value here subscribes AuthScreen to the flag, so each change
        // recomposes AuthContent with the new value.
        AuthContent(
            context = context,
            isLoading = isLoading.value,
            onLoginClick = loginAction,
            onRetry = onRetry
        )
    }

    /**
     * Stateless: the loading state and both actions come from the caller, so the same layout can
     * be driven without a real sign-in client.
     */
    @Composable
    fun AuthContent(
        context: Context,
        isLoading: Boolean,
        onLoginClick: () -> Unit,
        onRetry: (() -> Unit)? = null
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.dark)),
            contentAlignment = Alignment.Center
        ) {

            // The four colours are spread evenly over the height. The top third is fully clear,
            // the middle third fades from a zero-alpha red to dark, and the bottom third is solid
            // dark behind the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.red).copy(alpha = 0f),
                                colorResource(R.color.dark),
                                colorResource(R.color.dark)
                            )
                        )
                    )
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // This weighted spacer takes all free height, pushing the content block to the
                // bottom even though the column is centred.
                Spacer(Modifier.weight(1f))

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The logo is tinted white, capped at 44dp high, and Fit keeps its aspect
                        // ratio.
                        Image(
                            painter = painterResource(id = R.drawable.ic_academy_splash),
                            contentDescription = null,
                            modifier = Modifier.height(44.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(colorResource(R.color.white))
                        )
                    }

                    Text(
                        text = stringResource(R.string.academy_auth_title),
                        modifier = Modifier.padding(top = 16.dp),
                        color = colorResource(R.color.white),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = stringResource(R.string.academy_auth_subtitle),
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = colorResource(R.color.white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )

                    // While loading, the spinner takes the button's place, so the login action
                    // cannot be clicked again.
                    if (isLoading) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Two equal weighted spacers split the spare width, which centres the
                            // spinner in the row.
                            Spacer(Modifier.weight(1f))
                            CircularProgressIndicator(color = colorResource(R.color.pro_screen2_6month_main))
                            Spacer(Modifier.weight(1f))
                        }
                    } else {
                        // The button spans the full width at a fixed 56dp height, and its colours
                        // override the theme with white on black.
                        Button(
                            onClick = onLoginClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = Color.Black
                            ),
                            elevation = ButtonDefaults.buttonElevation()
                        ) {
                            Text(
                                text = "Войти с Google",
                                fontSize = 16.sp
                            )
                        }
                    }

                    // The "later" link shows only when the caller passes onRetry and no sign-in is
                    // in progress. This keeps the user from leaving mid-sync.
                    if (onRetry != null && !isLoading) {

                        // The modifier order matters here. The 12dp top padding sits outside the
                        // click area, while the 10dp vertical padding applied after clickable lies
                        // inside it and enlarges the tap target.
                        Text(
                            text = stringResource(R.string.academy_auth_later),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .clickable { onRetry() }
                                .padding(vertical = 10.dp),
                            color = colorResource(R.color.white).copy(alpha = 0.8f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }

                    Column(
                        modifier = Modifier.padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The two names are joined as "name1 | name2" into one underlined line,
                        // and a tap anywhere on the row opens the same policy page.
                        val name1 = stringResource(R.string.privacy_name1)
                        val name2 = stringResource(R.string.privacy_name2)

                        Row(
                            modifier = Modifier.clickable { openPrivacyPolicy(context) },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "$name1 | $name2",
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.pro_screen2_6month_main),
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }

    /** The privacy policy page, as the settings open it. */
    private fun openPrivacyPolicy(context: Context) {
        // startActivity throws ActivityNotFoundException when no installed app can handle the view
        // intent.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy")))
        } catch (e: ActivityNotFoundException) {
            // The exception is caught, and a short toast replaces the crash.
            Toast.makeText(context, R.string.sett_link_open_error, Toast.LENGTH_SHORT).show()
        }
    }
}
