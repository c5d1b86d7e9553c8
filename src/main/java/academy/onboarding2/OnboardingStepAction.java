/*
 * Zero-argument callback bound to an onboarding activity; invoking it runs the primary, secondary
 * or tertiary action picked by the step given at construction, and returns that action's result.
 */
package academy.onboarding2;

import kotlin.jvm.functions.Function0;

import garsafen.lorrovel.ui.onboardingScreenPaywall.OnboardingActivity2Paywall;

public final class OnboardingStepAction implements Function0 {
    public final int step;
    public final OnboardingActivity2Paywall activity;

    public OnboardingStepAction(OnboardingActivity2Paywall activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (step) {
            case 0: {
                return this.activity.onPrimaryAction();
            }
            case 1: {
                return this.activity.onSecondaryAction();
            }
            // Each step other than 0 and 1, negatives included, lands here.
            default: {
                return this.activity.onTertiaryAction();
            }
        }
    }
}
