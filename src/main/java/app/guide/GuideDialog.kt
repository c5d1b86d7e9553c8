/*
 * Shows the guided tour as a Compose screen inside a Material bottom sheet that opens collapsed
 * and cannot be dragged away. The current step comes from the step_id argument and lives in a
 * lazily built GuideState. The next handler walks the configured steps and, past the last one,
 * completes the tour. Completing sets dismissHandled and runs onCompleteAction before dismissing,
 * so the onDismiss that follows runs onDismissAction only for dismissals started elsewhere.
 */
package app.guide

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GuideDialog : BottomSheetDialogFragment() {

    /**
     * Built on first read, which calls requireArguments, so the fragment must hold arguments with
     * step_id before its content composes.
     */
    val guideState = lazy { GuideState(GuideStep.byId(requireArguments().getInt("step_id"))) }
    /**
     * Both actions are plain fields, not arguments, so a fragment the system recreates starts with
     * both null and runs neither.
     */
    var onDismissAction: GuideStepAction? = null
    var onCompleteAction: GuideStepAction? = null

    // Set when the tour is closed from inside the guide, so onDismiss skips onDismissAction
    var dismissHandled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GuideScreen(
                    state = guideState.value,
                    onClose = { completeTour() },
                    onNext = {
                        val nextTarget = if (
                            guideState.value.currentStep().ordinal < GuideConfig.guideSteps().size - 1
                        ) {
                            guideState.value.advance()
                        } else {
                            null
                        }
                        if (nextTarget != null) {
                            guideState.value.setStep(nextTarget)
                        } else {
                            // A null from advance also lands here and ends the tour.
                            completeTour()
                        }
                    }
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Collapsed, not skipping collapse and not hideable, so the sheet settles at its
            // collapsed height and a drag cannot hide it.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.skipCollapsed = false
            behavior.isHideable = false
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissHandled) {
            onDismissAction?.invoke()
        }
    }

    private fun completeTour() {
        // Set before dismissAllowingStateLoss, because the onDismiss that call triggers reads it.
        dismissHandled = true
        onCompleteAction?.invoke()
        dismissAllowingStateLoss()
    }

}
