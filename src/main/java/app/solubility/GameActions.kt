package app.solubility

/** The temperatures (°C) of the solubility tables' columns, in column order. */
object GameActions {
    /**
     * Thirteen columns. Every SolubleItem row must hold thirteen values in this order.
     */
    val temperatures = listOf(0, 10, 15, 20, 25, 30, 40, 50, 60, 70, 80, 90, 100)
}
