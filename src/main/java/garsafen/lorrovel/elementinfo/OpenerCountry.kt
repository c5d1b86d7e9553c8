package garsafen.lorrovel.elementinfo

/** A place where an element was discovered: its key in the element table, its flag and its name. */
class OpenerCountry(val code: String, val flag: String, val labelRes: Int)
