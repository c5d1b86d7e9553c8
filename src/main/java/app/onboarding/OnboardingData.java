/*
 * Holds the five int values of one onboarding screen (title, subtitle, image, color and button
 * title) as an immutable value. Equality, hashing and the string form all read the same five
 * fields, so instances built from the same ints compare equal and print alike.
 */
package app.onboarding;

import e6.FileNames;

import r5.BlockRunner;

import unnamed.ErrorCodeFormatter;

public final class OnboardingData {
    public final int screenTitle;
    public final int screenSubTitle;
    public final int screenImage;
    public final int screenColor;
    public final int btnTitle;

    public OnboardingData(int screenTitle, int screenSubTitle, int screenImage, int screenColor, int btnTitle) {
        this.screenTitle = screenTitle;
        this.screenSubTitle = screenSubTitle;
        this.screenImage = screenImage;
        this.screenColor = screenColor;
        this.btnTitle = btnTitle;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise null or any other type is unequal, and
        // all five ints must match.
        if (this != other) {
            if (!(other instanceof OnboardingData)) {
                return false;
            }
            OnboardingData otherData = (OnboardingData) other;
            if (screenTitle != otherData.screenTitle || screenSubTitle != otherData.screenSubTitle || screenImage != otherData.screenImage || screenColor != otherData.screenColor || btnTitle != otherData.btnTitle) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Feeds screenTitle, screenSubTitle, screenImage and screenColor in that order through
        // combineHash with multiplier 31, then adds btnTitle's hash, using only the fields equals
        // compares.
        return BlockRunner.combineHash(screenColor, BlockRunner.combineHash(screenImage, BlockRunner.combineHash(screenSubTitle, Integer.hashCode(screenTitle) * 31, 31), 31), 31) + Integer.hashCode(btnTitle);
    }

    @Override
    public String toString() {
        // Output reads OnboardingData(screenTitle=…, …, btnTitle=…); across the three helper calls
        // each label comes before its value.
        StringBuilder builder = FileNames.startBuilder("OnboardingData(screenTitle=", ", screenSubTitle=", screenTitle, ", screenImage=", screenSubTitle);
        ErrorCodeFormatter.appendPart(builder, screenImage, ", screenColor=", screenColor, ", btnTitle=");
        return ErrorCodeFormatter.finish(builder, btnTitle, ")");
    }
}
