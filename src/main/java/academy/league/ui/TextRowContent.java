/*
 * Replays one of two composable calls chosen by mode. It either calls statusBadge on an
 * AcademyComposables target with a modifier argument, or resultCard on a ResultCards target with a
 * text argument. target and argument are stored as Object, so each switch branch casts them to the
 * types its call needs.
 */
package academy.league.ui;

import app.game.actions.ResultCards;

import app.modifier.ValueSource;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowContent implements Function2 {
    public final int mode;
    public final Object target;
    public final Object argument;
    public final int level;
    public final String label;
    public final long color;

    /**
     * Accepts any mode, and modes 0 and 1 expect an AcademyComposables target. A mode of 2 or more
     * here would reach the default branch and throw ClassCastException when casting the
     * ValueSource argument to String.
     */
    public TextRowContent(Object target, ValueSource argument, int level, String label, long color, int changed, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.level = level;
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 make the same statusBadge call with the flag word 24577; every other mode
        // goes to the ResultCards branch.
        switch (this.mode) {
            case 0: {
                AcademyComposables composables = (AcademyComposables) this.target;
                ValueSource modifier = (ValueSource) this.argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                composables.statusBadge(modifier, this.level, this.label, this.color, composer, ComposerKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            }
            case 1: {
                AcademyComposables composables = (AcademyComposables) this.target;
                ValueSource modifier = (ValueSource) this.argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                composables.statusBadge(modifier, this.level, this.label, this.color, composer, ComposerKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            }
            default: {
                ResultCards cards = (ResultCards) this.target;
                String text = (String) this.argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                cards.resultCard(this.level, ComposerKt.updateChangedFlags(24577), this.color, composer, this.label, text);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes mode at 2, so invoke always takes the default branch. There it casts target to
     * ResultCards and argument to String, the same types this constructor takes.
     */
    public TextRowContent(ResultCards target, int level, long color, String label, String argument, int changed) {
        this.mode = 2;
        this.target = target;
        this.level = level;
        this.color = color;
        this.label = label;
        this.argument = argument;
    }
}
