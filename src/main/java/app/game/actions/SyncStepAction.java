/*
 * Replays the quiz results screen with an Android Context. The key, quiz type, level, difficulty,
 * end reason, progress result, counters and two callbacks are stored and forwarded to
 * ResultCards.showQuizResults along with the composer and two change masks.
 */
package app.game.actions;

import android.content.Context;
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

public final class SyncStepAction implements Function2 {
    public final Difficulty first;
    public final EndReason session;
    public final TestingResult progress;
    public final int round;
    public final Integer score;
    public final Integer bonus;
    public final Integer timeLimit;
    public final Function0 first2;
    public final Function0 second;
    public final int flags;
    public final int mode;
    public final ResultCards runner;
    public final Level2 stage;
    public final Context context;
    public final String key;
    public final QuizType levelState;

    /**
     * Field names differ from parameter names: the level goes to stage, the difficulty to first,
     * the end reason to session, onNext to first2 and onBack to second.
     */
    public SyncStepAction(ResultCards runner, Context context, String key, QuizType quizType, Level2 level, Difficulty difficulty, EndReason state, TestingResult progress, int round, Integer score, Integer bonus, Integer timeLimit, Function0 onNext, Function0 onBack, int flags, int mode) {
        this.runner = runner;
        this.context = context;
        this.key = key;
        this.levelState = quizType;
        this.stage = level;
        this.first = difficulty;
        this.session = state;
        this.progress = progress;
        this.round = round;
        this.score = score;
        this.bonus = bonus;
        this.timeLimit = timeLimit;
        this.first2 = onNext;
        this.second = onBack;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets bit 0 forced while mode is passed as is, so flags 4 and mode 2 reach
        // updateChangedFlags as 5 and 2.
        this.runner.showQuizResults(this.context, this.key, this.levelState, this.stage, this.first, this.session, this.progress, this.round, this.score, this.bonus, this.timeLimit, this.first2, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.mode));
        return Unit.INSTANCE;
    }
}
