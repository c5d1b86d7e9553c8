/*
 * Declares one preferences DataStore, stored as academy_auth_prompt, as a Context extension shared
 * by the prompt policy.
 */
package app.velnovan

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.velnoVanPromptDataStore: DataStore<Preferences> by preferencesDataStore(name = "academy_auth_prompt")
