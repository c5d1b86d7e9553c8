/*
 * Selection handler for a quiz setup screen: it reports the chosen mode together with the level's
 * name to analytics, then writes the matching QuizType into the shared state. Mode 0 selects TEST,
 * 1 selects FIND_IN_GRID, 2 selects TRUE_FALSE, and any other value selects MATCH_PAIRS.
 */
package app.academy.ui3;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import academy.analytics.AcademyAnalytics;

import properties.Level2;
import properties.QuizType;

public final class SetGameModeAction implements Function0 {
    public final int mode;
    public final Level2 level;
    public final MutableState state;

    public SetGameModeAction(Level2 level, MutableState state, int mode) {
        this.mode = mode;
        this.level = level;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Logging runs before setValue, so the event is sent even if the state already
                // holds this type.
                AcademyAnalytics.INSTANCE.logSetupModeSelected(this.level.name(), QuizType.TEST);
                state.setValue(QuizType.TEST);
                break;
            }
            case 1: {
                AcademyAnalytics.INSTANCE.logSetupModeSelected(this.level.name(), QuizType.FIND_IN_GRID);
                state.setValue(QuizType.FIND_IN_GRID);
                break;
            }
            case 2: {
                AcademyAnalytics.INSTANCE.logSetupModeSelected(this.level.name(), QuizType.TRUE_FALSE);
                state.setValue(QuizType.TRUE_FALSE);
                break;
            }
            default: {
                AcademyAnalytics.INSTANCE.logSetupModeSelected(this.level.name(), QuizType.MATCH_PAIRS);
                state.setValue(QuizType.MATCH_PAIRS);
                break;
            }
        }
        // Returns Unit, as a Kotlin () -> Unit callback expects.
        return Unit.INSTANCE;
    }
}
