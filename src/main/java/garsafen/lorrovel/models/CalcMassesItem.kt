package garsafen.lorrovel.models

/** One element row of the mass calculator: its mass in the formula, its atomic mass and its mass percent. */
data class CalcMassesItem(val symbol: String, val mass: Float, val absoluteMass: Float, val percent: Float)
