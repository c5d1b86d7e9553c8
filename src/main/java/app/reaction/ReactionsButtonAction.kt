/*
 * Maps a button kind to an action on ReactionsActivity: 0 closes it, 1 clears the input, 2 inserts
 * "=", and any other kind inserts "+".
 */
package app.reaction

import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import garsafen.lorrovel.calculators.reactions.ReactionsActivity

class ReactionsButtonAction(
    private val activity: ReactionsActivity,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.binding.input.setText("")
            2 -> ReactionInfoActivity.insertAtCursor(activity.binding.input, "=")
            else -> ReactionInfoActivity.insertAtCursor(activity.binding.input, "+")
        }
    }
}
