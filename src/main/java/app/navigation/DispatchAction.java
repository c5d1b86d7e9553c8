/*
 * One callback class serving four render targets, picked by the variant field: 0 calls
 * ComposeFunction.render, 1 calls QuestionScreen.QuestionIndicators, 2 calls
 * OnboardingScreen.PageIndicators, and any other value calls OnboardingContent.drawIndicators. The
 * receiver, two ints and a third object are kept in shared fields whose names don't describe every
 * use, and invoke casts them to whatever type its branch needs.
 */
package app.navigation;

import app.lazy.Unit;

import app.onboarding.OnboardingScreen;

import app.onboarding2.OnboardingContent;

import functions.Function2;

import modifier.ValueSource;

import runtime.Composer;
import runtime.ComposerKt;

import details.ComposeFunction;

import java.util.ArrayList;

public final class DispatchAction implements Function2 {
    public final int $container;
    public final int $index;
    public final Object $isDark;
    public final int $selectedIndex;
    public final Object $this_AnimatedContent;
    public final int variant;

    /**
     * Fixes variant at 0 so invoke takes the render branch; the modifier is kept in $isDark and
     * changed in $container.
     */
    public DispatchAction(ComposeFunction content, int index, int selectedIndex, ValueSource modifier, int flags, int changed) {
        this.variant = 0;
        this.$this_AnimatedContent = content;
        this.$index = index;
        this.$selectedIndex = selectedIndex;
        this.$isDark = modifier;
        this.$container = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts the receiver and $isDark, so the variant must match the kind of
        // receiver the instance was built with, or invoke throws ClassCastException.
        switch (this.variant) {
            // Variant 0 computes flags from a bare 1 and passes $container as a separate trailing
            // argument.
            case 0:
                ((ComposeFunction) this.$this_AnimatedContent).render(this.$index, this.$selectedIndex, (ValueSource) this.$isDark, (Composer) composerArg, ComposerKt.updateChangedFlags(1), this.$container);
                break;
            // Variants 1 and up OR $container with 1 before updateChangedFlags; for example, a
            // $container of 4 becomes 5.
            case 1:
                ((QuestionScreen) this.$this_AnimatedContent).QuestionIndicators(this.$index, this.$selectedIndex, (ArrayList) this.$isDark, (Composer) composerArg, ComposerKt.updateChangedFlags(this.$container | 1));
                break;
            case 2:
                ((OnboardingScreen) this.$this_AnimatedContent).PageIndicators(this.$index, this.$selectedIndex, (ArrayList) this.$isDark, (Composer) composerArg, ComposerKt.updateChangedFlags(this.$container | 1));
                break;
            default:
                ((OnboardingContent) this.$this_AnimatedContent).drawIndicators(this.$index, this.$selectedIndex, (ArrayList) this.$isDark, (Composer) composerArg, ComposerKt.updateChangedFlags(this.$container | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for the indicator variants: the item list is kept in $isDark and cast back to
     * ArrayList by those branches.
     */
    public DispatchAction(Object receiver, int index, int selectedIndex, ArrayList items, int changed, int variant) {
        this.variant = variant;
        this.$this_AnimatedContent = receiver;
        this.$index = index;
        this.$selectedIndex = selectedIndex;
        this.$isDark = items;
        this.$container = changed;
    }
}
