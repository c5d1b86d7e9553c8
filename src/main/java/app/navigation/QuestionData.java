/*
 * An immutable value holding three int answer attributes and a question list. Equality, hashing
 * and text all go field by field in the order label, image, color, questions.
 */
package app.navigation;

import java.util.List;

public final class QuestionData {
    public final int answerImage;

    public final int answerColor;

    public final int answerLabel;

    public final List questions;

    /**
     * Parameters do not map by name: answer goes to answerLabel, color to answerImage and image to
     * answerColor, so callers must pass them in that order.
     */
    public QuestionData(int answer, int color, int image, List questions) {
        this.answerLabel = answer;
        this.answerImage = color;
        this.answerColor = image;
        this.questions = questions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionData)) {
            return false;
        }
        QuestionData that = (QuestionData) other;
        if (this.answerLabel != that.answerLabel) {
            return false;
        }
        if (this.answerImage != that.answerImage) {
            return false;
        }
        if (this.answerColor != that.answerColor) {
            return false;
        }
        // questions is compared with its own equals, so it must be non-null.
        if (!this.questions.equals(that.questions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the same fields equals checks, so equal instances hash alike;
        // with label 1, image 2 and color 3 this gives ((1*31+2)*31+3)*31 = 31806, plus the list's
        // hash.
        int hashCode = Integer.hashCode(this.answerLabel) * 31;
        hashCode = (Integer.hashCode(this.answerImage) + hashCode) * 31;
        hashCode = (Integer.hashCode(this.answerColor) + hashCode) * 31;
        return this.questions.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return new StringBuilder("QuestionData(answerLabel=").append(this.answerLabel).append(", answerImage=").append(this.answerImage)
                .append(", answerColor=").append(this.answerColor).append(", questions=").append(this.questions).append(")").toString();
    }
}
