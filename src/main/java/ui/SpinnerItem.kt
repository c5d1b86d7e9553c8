package ui

/** A property of the List tab's spinner; index is its number in ElementListAdapter2. */
data class SpinnerItem(val name: String, val icon: Int, val index: Int, val isPro: Boolean)
