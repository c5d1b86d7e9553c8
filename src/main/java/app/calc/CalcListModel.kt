/*
 * Holds one list entry's title, description, two colour ints, a pro flag, figure and action;
 * toString labels it AllCalcListModel.
 */
package app.calc

data class CalcListModel(
    val title: String,
    val description: String,
    val mainColor: Int,
    val freeColor: Int,
    val isPro: Boolean,
    val figure: Int,
    val action: () -> Unit,
) {
    override fun toString(): String =
        "AllCalcListModel(title=$title, description=$description, mainColor=$mainColor, " +
            "freeColor=$freeColor, isPro=$isPro, figure=$figure, action=$action)"
}
