package app.sync;

import compose.FloatState;

import app.lazy.Unit;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import functions.Function0;

import quiz.YesNoQuestion;

import yesno.YesNoUiState;
import yesno.YesNoViewModel;

/**
 * Answer button action of the yes/no quiz.
 *
 * Submits the answer (yes for even modes, no for odd ones) to the view model and then
 * launches a {@link HintCheckCoroutine} in the given scope.
 */
public final class DelayedLauncher implements Function0 {
    public final YesNoViewModel viewModel;
    public final CoroutineScope scope;
    // Holds the current YesNoUiState.
    public final FloatState stateFlow;

    public final int mode;

    public DelayedLauncher(YesNoViewModel viewModel, CoroutineScope scope, FloatState stateFlow, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.scope = scope;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 answer yes and modes 1 and 3 answer no; the mode is also handed to
        // HintCheckCoroutine.
        switch (mode) {
            case 0: {
                YesNoQuestion currentQuestion = ((YesNoUiState) stateFlow.getValue()).currentQuestion;
                // A missing question counts as a wrong answer, so it takes the longer delay.
                boolean isCorrect = currentQuestion != null && currentQuestion.answerYesIsRight;

                // Determine the delay interval based on whether the answer is correct.
                long delay = isCorrect ? 100L : 600L;

                // The answer is read and the delay fixed from the state before answer() runs, so
                // the delay matches the question just answered.
                viewModel.answer(true);

                // The final 3 is the defaults mask, so the two null arguments take their default
                // values.
                CoroutineLauncher.launch(scope, null, null, new HintCheckCoroutine(delay, viewModel, null, 0), 3);

                break;
            }
            case 1: {
                YesNoQuestion currentQuestion = ((YesNoUiState) stateFlow.getValue()).currentQuestion;
                boolean isCorrect = currentQuestion != null && !currentQuestion.answerYesIsRight;

                // Determine the delay interval based on whether the answer is correct.
                long delay = isCorrect ? 100L : 600L;

                viewModel.answer(false);

                CoroutineLauncher.launch(scope, null, null, new HintCheckCoroutine(delay, viewModel, null, 1), 3);

                break;
            }
            case 2: {
                YesNoQuestion currentQuestion = ((YesNoUiState) stateFlow.getValue()).currentQuestion;
                boolean isCorrect = currentQuestion != null && currentQuestion.answerYesIsRight;

                // Determine the delay interval based on whether the answer is correct.
                long delay = isCorrect ? 100L : 600L;

                viewModel.answer(true);

                CoroutineLauncher.launch(scope, null, null, new HintCheckCoroutine(delay, viewModel, null, 2), 3);

                break;
            }
            // Any mode above 2, not just 3, answers no and passes 3 to the coroutine.
            default: {
                YesNoQuestion currentQuestion = ((YesNoUiState) stateFlow.getValue()).currentQuestion;
                boolean isCorrect = currentQuestion != null && !currentQuestion.answerYesIsRight;

                // Determine the delay interval based on whether the answer is correct.
                long delay = isCorrect ? 100L : 600L;

                viewModel.answer(false);

                CoroutineLauncher.launch(scope, null, null, new HintCheckCoroutine(delay, viewModel, null, 3), 3);

                break;
            }
        }

        return Unit.INSTANCE;
    }
}
