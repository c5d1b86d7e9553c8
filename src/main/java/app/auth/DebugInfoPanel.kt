/*
 * Renders a full-screen debug panel with three stacked sections: a card of session-related values,
 * a logout button, and a list of account identifiers. All inputs arrive as Compose State objects,
 * so reading them during composition redraws the panel whenever they change. Logout is handed to
 * AuthStore together with the navigator callbacks and onLogout.
 */
package app.auth

import academy.onboarding.Callbacks
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The six State<*> values are not read here; they go straight to DebugCardContent. Only the four
 * String states are read in this function.
 */
@Composable
fun DebugInfoPanel(
    padding: PaddingValues,
    userState: State<*>,
    sessionState: State<*>,
    profileState: State<*>,
    themeState: State<*>,
    localeState: State<*>,
    scopeState: State<*>,
    navigator: Callbacks,
    onLogout: c.l_2,
    auth: AuthStore,
    mongoId: State<String>,
    googleId: State<String>,
    authType: State<String>,
    bearerToken: State<String>
) {
    // The caller's padding is applied first and 24.dp is added inside it, so the margins stack.
    Box(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // SpaceBetween pins the card to the top and the technical section to the bottom, and
        // places the button between them.
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                DebugCardContent(userState, sessionState, profileState, themeState, localeState, scopeState)
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Button(
                    onClick = { auth.logout(navigator, onLogout) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Выйти")
                }
            }

            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
                Text("🧠 Техническая информация:", fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                // Reading .value here recomposes the panel when the identifier changes.
                showInfoRow("MongoID", mongoId.value)
                showInfoRow("GoogleID", googleId.value)
                showInfoRow("AuthType", authType.value)
                showInfoRow("BearerToken", bearerToken.value.ifEmpty { "" })
            }
        }
    }

}
