package icons

/** The cell texts of the four solubility groups (1..4), one per legend menu. */
fun List<String>.toIconTexts(): List<String> = drop(1)
