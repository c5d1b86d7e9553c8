package gl

import app.dispatch.CoroutineBlock
import android.widget.ProgressBar
import app.auth.AcademyUserRepository
import kotlinx.coroutines.launch
import ra.MaterialDialogBuilder

// The account deletion after "yes" (moved out of SettingsAction): it waits for the academy's
// AcademyUserRepository and the deletion block (CoroutineBlock case 15), which are not built yet.
// Once they build, SettingsAction calls startAccountDeletion() after disabling the row.

fun SettingsFragment.startAccountDeletion() {
    val fragment = this
    // 24 dp converted to pixels; at density 2.0 that is 48 px.
    val padding = (24 * fragment.resources.displayMetrics.density).toInt()
    val builder = MaterialDialogBuilder(fragment.requireContext(), 0)
    // Indeterminate, as the deletion reports no progress.
    val progressBar = ProgressBar(fragment.requireContext())
    progressBar.isIndeterminate = true
    progressBar.setPadding(padding, padding, padding, padding)
    builder.setView(progressBar)
    // A non-cancelable progress dialog keeps the user from dismissing it while
    // deletion runs.
    builder.setCancelable(false)
    // Kept so onDestroyView can dismiss it.
    fragment.dialog = builder.show()
    // requireActivity and requireContext throw IllegalStateException when the fragment is
    // detached, so this must run while it is attached.
    val repository = AcademyUserRepository(fragment.requireActivity())
    // Runs on the companion scope, which this class never cancels, so the work is
    // not stopped when the view is destroyed.
    SettingsFragment.scope.launch(block = CoroutineBlock(repository, fragment, null, 15))
}
