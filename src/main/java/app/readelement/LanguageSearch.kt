package app.readelement

import android.view.View
import app.tables.LanguageEntry
import app.tables.LanguageRegistry
import garsafen.lorrovel.ui.ChangeLanguageActivity
import ui.LanguageAdapter

// The language list's search (case 17 of the grab-bag app/fragments/SwitchLambda.kt): first is the
// adapter, second the activity, arg the typed text.
class LanguageSearch(val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
                // The casts throw if the lambda is built with other types, and a null text throws
                // too.
                val adapter = first as LanguageAdapter
                val activity = second as ChangeLanguageActivity
                val newText = arg as String
                // A new list on each keystroke, in the registry's order. The adapter never gets
                // back a list it already holds.
                val matches = ArrayList<LanguageEntry>()
                for (language in LanguageRegistry.getLanguages()) {
                    // The match ignores case on either the native or the English name. An empty
                    // text matches every language.
                    if (!language.nativeName.contains(newText, true) && !language.englishName.contains(newText, true)) {
                        continue
                    }
                    matches.add(language)
                }
                adapter.submitList(matches)
                // The empty view is shown exactly when no language matched.
                activity.binding.emptyView.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
                // The result is always Unit, because the lambda type requires Any?.
                return Unit
    }
}
