/*
 * Holds an element index, a reaction text and its potential value.
 */
package ui

data class StandardData(
	val elementIndex: Int,
	val reaction: String,
	val potential: Float
)
