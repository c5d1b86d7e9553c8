/*
 * Holds one quiz question: its prompt, its answer choices and the index of the right answer.
 * Equality compares all three by value, and the hash is consistent with it.
 */
package app.quiz

class TestQuestion(
    val prompt: String,
    val rightIndex: Int,
    val answers: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TestQuestion) {
            return false
        }
        if (prompt != other.prompt) {
            return false
        }
        if (answers != other.answers) {
            return false
        }
        return rightIndex == other.rightIndex
    }

    override fun hashCode(): Int {
        // Works out as (prompt hash * 31 + answers hash) * 31 + rightIndex.
        return rightIndex.hashCode() + (prompt.hashCode() * 31 + answers.hashCode()) * 31
    }

    override fun toString(): String {
        return "TestQuestion(prompt=$prompt, answers=$answers, rightIndex=$rightIndex)"
    }
}
