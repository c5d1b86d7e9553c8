package app.readelement

import garsafen.lorrovel.ui.ChangeLanguageActivity

// kind 0 goes back, any other kind cancels the running language install.
class ChangeLanguageAction(val activity: ChangeLanguageActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> activity.splitManager.cancelInstall(activity.sessionId)
        }
    }
}
