/*
 * Holds one yes/no question: the shown answer text, the zero-based element position asked about,
 * and whether "yes" is right. Equality and hashing use all three fields, so two questions with the
 * same values compare equal.
 */
package quiz

class YesNoQuestion(
	val correctAnswer: String,
	val questionElementNumber: Int,
	val answerYesIsRight: Boolean
/*True if the shown answer belongs to the asked element
* and false otherwise*/
)
{
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is YesNoQuestion) return false

		if (questionElementNumber != other.questionElementNumber) return false
		if (correctAnswer != other.correctAnswer) return false
		if (answerYesIsRight != other.answerYesIsRight) return false

		return true
	}

	override fun hashCode(): Int {
		// Hash starts from the element number and folds in the other fields with multiplier 31.
		var result = questionElementNumber
		result = 31 * result + correctAnswer.hashCode()
		result = 31 * result + answerYesIsRight.hashCode()
		return result
	}

	override fun toString(): String {
		return "YesNoQuestion(questionElementNumber=$questionElementNumber, correctAnswer=$correctAnswer, answerYesIsRight=$answerYesIsRight)"
	}
}
