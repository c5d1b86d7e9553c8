/*
 * Coroutine body that starts loading a game result. It captures a scope, an Android Context, the
 * quiz descriptors, numeric results and three MutableState holders, and when run it launches a
 * GameResultLoader in that scope with the same values. create copies the captures into a new
 * instance bound to a fresh continuation, and invoke builds that copy and runs its body once. The
 * loader receives the same MutableState objects, not copies.
 */
package app.game.actions;

import android.content.Context;
import runtime.MutableState;
import async.CoroutineScope;
import async.CoroutineLauncher;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import app.coroutines.LambdaImpl;
import functions.Function2;
import results.ResultKt;
import properties.QuizType;
import properties.Level2;
import properties.Difficulty;
import app.viewmodel.EndReason;
import app.viewmodel.TestingResult;
import app.lazy.Unit;

public final class LoadLevelCoroutine extends LambdaImpl implements Function2 {
    public final EndReason stage;
    public final int round;
    public final int score;
    public final int bonus;
    public final String key;
    public final int timeLimit;
    public final Integer first;
    public final int second;
    public final int third;
    public final MutableState cacheB;
    public final Difficulty progress;
    public final CoroutineScope scope;
    public final Context context;
    public final QuizType levelState;
    public final Level2 session;
    public final Integer flags;
    public final Integer mode;
    public final int count;
    public final int index;
    public final int total;
    public final TestingResult state;
    public final MutableState cacheA;
    public final MutableState cacheC;

    public LoadLevelCoroutine(CoroutineScope coroutineScope, Context context, String key, QuizType quizType, Level2 level, Difficulty difficulty, EndReason stage, int round, int score, int bonus, int timeLimit, Integer first, int second, int third, Integer flags, Integer mode, int count, int index, int total, TestingResult testingResult, MutableState cacheA, MutableState cacheB, MutableState cacheC, Continuation2 continuation2) {
        super(2, continuation2);
        this.scope = coroutineScope;
        this.context = context;
        this.key = key;
        this.levelState = quizType;
        this.session = level;
        this.progress = difficulty;
        this.stage = stage;
        this.round = round;
        this.score = score;
        this.bonus = bonus;
        this.timeLimit = timeLimit;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.mode = mode;
        this.count = count;
        this.index = index;
        this.total = total;
        this.state = testingResult;
        this.cacheA = cacheA;
        this.cacheB = cacheB;
        this.cacheC = cacheC;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new LoadLevelCoroutine(this.scope, this.context, this.key, this.levelState, this.session, this.progress, this.stage, this.round, this.score, this.bonus, this.timeLimit, this.first, this.second, this.third, this.flags, this.mode, this.count, this.index, this.total, this.state, this.cacheA, this.cacheB, this.cacheC, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException here, even
        // though create ignores it.
        LoadLevelCoroutine loadLevelCoroutine = (LoadLevelCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is discarded, so callers of invoke always get Unit.
        loadLevelCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure runs first, so if it throws, nothing is launched.
        ResultKt.throwOnFailure(obj);
        // The loader gets the captured values in the same order plus a null continuation. This
        // method returns Unit right after the launch call, and nothing here waits for the loader.
        CoroutineLauncher.launch(this.scope, null, null, new GameResultLoader(this.context, this.key, this.levelState, this.session, this.progress, this.stage, this.round, this.score, this.bonus, this.timeLimit, this.first, this.second, this.third, this.flags, this.mode, this.count, this.index, this.total, this.state, this.cacheA, this.cacheB, this.cacheC, null), 3);
        return Unit.INSTANCE;
    }
}
