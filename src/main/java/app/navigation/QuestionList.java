/*
 * Wraps an ArrayList of question strings. Equality and hashing defer to the list, and toString
 * prints one numbered line per element.
 */
package app.navigation;

import java.util.ArrayList;

public final class QuestionList {
    public final ArrayList questions;

    public QuestionList(ArrayList questions) {
        super();
        this.questions = questions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionList)) {
            return false;
        }
        if (!this.questions.equals(((QuestionList) other).questions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.questions.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList questions = this.questions;
        ArrayList destination = new ArrayList<String>(questions.size());
        int size = questions.size();
        // index numbers the entries from 0 while position walks the list; both move together, so
        // ["a","b"] prints question_0: a and question_1: b on separate lines.
        int index = 0;
        int position = 0;
        while (position < size) {
            Object item = questions.get(position);
            position++;
            int nextIndex = index + 1;
            // index turns negative only after int overflow, which throws ArithmeticException
            // rather than printing a negative label.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            // Every element is cast to String, so a non-String element throws ClassCastException;
            // an empty list yields an empty string.
            destination.add("question_" + index + ": " + (String) item);
            index = nextIndex;
        }
        return String.join("\n", destination);
    }
}
