/*
 * Immutable grid question whose right answer sits at cells[rightIndex].
 */
package quiz2

data class GridQuestion(
    val prompt: String,
    val cells: List<String>,
    val rightIndex: Int,
    val cellPoolIndices: List<Int?>,
)
