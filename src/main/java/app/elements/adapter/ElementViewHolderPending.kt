package app.elements.adapter

// The line of ElementViewHolder.kt (first commit) that is not in the build, kept as it was, to come
// back into it: the favourites header's sort button (kind 2), whose SharedClickAction is missing.
import actions.SharedClickAction
import extensions.ViewClicks

// ElementViewHolder.bind, kind 2, after the two tints:
//                ViewClicks.setOnClick(listImage, SharedClickAction(this@ElementViewHolder, 29))
