/*
 * A value pairing a String id with an int answerTitle, compared and hashed on both.
 */
package app.navigation;

public final class QuestionEntry {
    public final String id;

    public final int answerTitle;

    public QuestionEntry(String answer, int title) {
        this.id = answer;
        this.answerTitle = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionEntry)) {
            return false;
        }
        QuestionEntry that = (QuestionEntry) other;
        if (!this.id.equals(that.id)) {
            return false;
        }
        if (this.answerTitle != that.answerTitle) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id must be non-null, since its methods are called directly; for example, an id hash of h
        // and a title of 5 give h*31+5.
        int hashCode = this.id.hashCode() * 31;
        return Integer.hashCode(this.answerTitle) + hashCode;
    }

    @Override
    public final String toString() {
        // The output reads QuestionsDataModel(id=..., answerTitle=...), a prefix that differs from
        // the class name.
        return "QuestionsDataModel(id=" + this.id + ", answerTitle=" + this.answerTitle + ')';
    }
}
