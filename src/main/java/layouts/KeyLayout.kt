package layouts

/**
 * Key rows of the formula keyboard; "!" keys are the keyboard's commands.
 */
object KeyLayout {
    val MAIN = listOf(
        "1 2 3 4 5 6 7 8 9 0",
        "H C N O S P Cl Br I F",
        "Na K Ca Mg Al Fe Cu Zn Ag Ba",
        "( ) + = !5 !2 !0 !1"
    )
    /**
     * The last row is the same as MAIN's, so both layouts end with the same command keys.
     */
    val EXTRA = listOf(
        "Li Be B Si Mn Cr Co Ni Pb Hg",
        "Sn Au Pt Sr Cs Rb Ti Se As Ar",
        "( ) + = !5 !2 !0 !1"
    )
}
