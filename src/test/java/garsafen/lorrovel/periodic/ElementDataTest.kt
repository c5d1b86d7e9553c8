package garsafen.lorrovel.periodic

import app.calc.masses.FormulaMassCalculator
import org.junit.Assert.assertEquals
import org.junit.Test

class ElementDataTest {

    @Test
    fun molarMassesComeFromTheElementTables() {
        assertEquals(55.845f, FormulaMassCalculator.getAtomicMass("Fe"), 0.0001f)
        assertEquals(1.008f, FormulaMassCalculator.getAtomicMass("H"), 0.001f)
        assertEquals(294f, FormulaMassCalculator.getAtomicMass("Og"), 0.0001f)
        // Water is 2 × 1.008 + 15.999 = 18.015. The wider 0.01 tolerance absorbs the rounding of
        // the summed masses.
        assertEquals(18.015f, FormulaMassCalculator("H2O", 1f).calculateMass(), 0.01f)
    }
}
