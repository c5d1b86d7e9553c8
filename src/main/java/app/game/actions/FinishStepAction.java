/*
 * Holds the inputs of a quiz result screen plus two callbacks, and forwards them in a fixed
 * argument order to ResultCards.showQuizResult each time it is invoked with a composer and an
 * Integer. Field names do not match the constructor's parameter names, so the constructor shows
 * which value lands where.
 */
package app.game.actions;

import properties.QuizType;
import properties.Level2;
import properties.Difficulty;
import app.viewmodel.EndReason;
import app.viewmodel.TestingResult;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImplKt;
import app.lazy.Unit;

public final class FinishStepAction implements Function2 {
    public final ResultCards runner;
    public final EndReason stage;
    public final String key;
    public final int mode;
    public final Difficulty progress;
    public final TestingResult result;
    public final QuizType levelState;
    public final int round;
    public final Level2 session;
    public final Function0 first;
    public final Function0 second;

    /**
     * The quiz type is stored as levelState, the level as session and the difficulty as progress.
     * first and second reach showQuizResult as its eighth and ninth arguments, right after round.
     */
    public FinishStepAction(ResultCards runner, String key, QuizType quizType, Level2 level, Difficulty difficulty, EndReason stage, TestingResult testingResult, int round, Function0 first, Function0 second, int mode) {
        this.runner = runner;
        this.key = key;
        this.levelState = quizType;
        this.session = level;
        this.progress = difficulty;
        this.stage = stage;
        this.result = testingResult;
        this.round = round;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        this.runner.showQuizResult(this.key, this.levelState, this.session, this.progress, this.stage, this.result, this.round, this.first, this.second, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
