/*
 * Forwards the captured level, category and three optional counts to AcademyAnalytics.startQuiz
 * and returns its result unchanged; only the quiz type differs between branches.
 */
package app.sync;

import academy.analytics.AcademyAnalytics;

import kotlin.jvm.functions.Function0;

import properties.Difficulty;
import properties.Level2;
import properties.QuizType;

/**
 * Starts a quiz through {@link AcademyAnalytics} with the captured settings;
 * {@code mode} 0 starts a true/false quiz, any other value a test.
 */
public final class ResultProvider implements Function0 {
    public final Level2 difficulty;
    public final Difficulty category;
    public final Integer firstValue;
    public final Integer secondValue;
    public final Integer thirdValue;

    public final int mode;

    /**
     * Nothing is checked here; a null difficulty or category makes invoke throw
     * NullPointerException when name() is called.
     */
    public ResultProvider(Level2 difficulty, Difficulty category, Integer firstValue, Integer secondValue, Integer thirdValue, int mode) {
        this.mode = mode;
        this.difficulty = difficulty;
        this.category = category;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 yields TRUE_FALSE; any other value, for example 1 or 7, selects TEST.
        switch (mode) {
            case 0: {
                // A missing first value is passed as 0.
                return AcademyAnalytics.INSTANCE.startQuiz(
                        QuizType.TRUE_FALSE,
                        difficulty.name(),
                        category.name(),
                        firstValue != null ? firstValue : 0,
                        secondValue,
                        thirdValue
                );
            }

            // As in the first branch, only the first value gets a 0 fallback; secondValue and
            // thirdValue pass through and may be null.
            default: {
                return AcademyAnalytics.INSTANCE.startQuiz(
                        QuizType.TEST,
                        difficulty.name(),
                        category.name(),
                        firstValue != null ? firstValue : 0,
                        secondValue,
                        thirdValue
                );
            }
        }
    }
}
