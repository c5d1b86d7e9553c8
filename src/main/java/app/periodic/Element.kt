package app.periodic

/** A chemical element of the periodic table. */
data class Element(
    val index: Int,
    val symbol: String,
    val name: String,
    val atomicNumber: Int,
    val atomicMassApprox: Double?,
    val atomicMassText: String?,
    val group: Int? = null,
    val period: Int? = null
    )
