package garsafen.lorrovel.models

/** Header colours of an element category: its colour, its name and the colour of that name. */
class InfoHeaderData(val categoryColor: Int, val catText: Int, val catTextColor: Int)
