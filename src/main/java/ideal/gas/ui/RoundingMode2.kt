package ideal.gas.ui

/** The ideal-gas unknown, one tab each, in the tabs' order: pressure, volume, moles, temperature. */
enum class RoundingMode2 { PRESSURE, VOLUME, MOLES, TEMPERATURE }
