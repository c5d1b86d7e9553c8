/*
 * Bundles everything a game screen needs, including context, view model, level, category, topic,
 * three optional limits and two callbacks, and on invoke hands them in the same order to the
 * screen composable chosen by mode, with the composer taken from the first argument. The second
 * argument is ignored and Unit is returned.
 */
package app.sync;

import android.content.Context;

import androidx.lifecycle.z0;

import app.game.matchpairs.MatchPairsViewModel;
import app.lazy.Unit;
import app.util2.ViewExtensions;
import app.viewmodel.QuizViewModel;

import screens.QuizScreens;

import widgets.MailUtils;

import compose.Composer;
import compose.ComposerKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import properties.Difficulty;
import properties.Level2;

import yesno.YesNoViewModel;

/**
 * Composable lambda that renders a game screen with the captured arguments.
 *
 * {@code mode} selects the screen and the type that {@code owner} is cast to:
 * 0 the yes/no screen, 1 the match pairs screen, otherwise the quiz screen.
 */
public final class ScreenInvoker implements Function2 {
    public final Context context;
    public final z0 owner;
    public final Level2 difficulty;
    public final Difficulty category;
    public final String topic;
    public final Integer minCount;
    public final Integer maxCount;
    public final Integer durationLimit;
    public final Function0 callback;

    public final Function1 finisher;

    public final int mode;

    /**
     * The eleventh argument is not stored; owner is kept as z0 and only narrowed to a concrete
     * view model inside invoke.
     */
    public ScreenInvoker(Context context, z0 owner, Level2 difficulty, Difficulty category, String topic, Integer minCount, Integer maxCount, Integer durationLimit, Function0 callback, Function1 finisher, int unused, int mode) {
        this.mode = mode;
        this.context = context;
        this.owner = owner;
        this.difficulty = difficulty;
        this.category = category;
        this.topic = topic;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.durationLimit = durationLimit;
        this.callback = callback;
        this.finisher = finisher;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast must match the mode: mode 1 with a QuizViewModel, for example, throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                MailUtils.YesNoScreen(context, (YesNoViewModel) owner, difficulty, category, topic, minCount, maxCount, durationLimit, callback, finisher, (Composer) p1, ComposerKt.changedFlags(1));
                break;
            }
            case 1: {
                // This screen gets flags from 65 while the other two use 1.
                ViewExtensions.MatchPairsScreen(context, (MatchPairsViewModel) owner, difficulty, category, topic, minCount, maxCount, durationLimit, callback, finisher, (Composer) p1, ComposerKt.changedFlags(65));
                break;
            }
            default: {
                // Any mode besides 0 and 1, such as 2, lands here.
                QuizScreens.QuizScreen(context, (QuizViewModel) owner, difficulty, category, topic, minCount, maxCount, durationLimit, callback, finisher, (Composer) p1, ComposerKt.changedFlags(1));
            }
        }

        return Unit.INSTANCE;
    }
}
