package garsafen.lorrovel.tables

import android.os.Bundle
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/** Electrons on each shell of every element, counted from its full electron configuration. */
class ElectronShellActivity : BaseActivity() {

    /**
     * Each row's position is the element's index: atomic number i + 1, and the same i reads
     * symbols and names. The three sources must list elements in the same order, and symbols and
     * names must be at least as long as electronConfigLong.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = resources.getStringArray(R.array.element_name)
        val rows = ElectronConfigTable.electronConfigLong.mapIndexed { i, config ->
            "${i + 1} ${AtomicTypeData.symbols[i]} ${names[i]}" to shells(config).joinToString(", ")
        }
        showTable(getString(R.string.el_config), rows)
    }

    companion object {
        /** "1s2 2s2 2p6 3s1" gives 2, 8, 1: the electrons of the orbitals summed by their shell number. */
        @JvmStatic
        fun shells(config: String): List<Int> {
            val shells = IntArray(7)
            // Orbitals are separated by single spaces. A token with no letter, or one that starts
            // with a letter, is skipped at the next check.
            for (orbital in config.split(' ')) {
                val letter = orbital.indexOfFirst { it.isLetter() }
                if (letter < 1) continue
                // "3d10" gives shell 3 and 10 electrons. Exactly one letter is skipped, and the
                // shell number must be 1 to 7 to fit the array.
                shells[orbital.substring(0, letter).toInt() - 1] += orbital.substring(letter + 1).toInt()
            }
            // Shells with no electrons are dropped, so the list never holds a zero.
            return shells.filter { it > 0 }
        }

        /** "1s2 2s2" gives "1s<sup>2</sup> 2s<sup>2</sup>": each orbital's electron count as a superscript. */
        @JvmStatic
        fun formatElectronConfig(config: String): String = config.replace(Regex("([spdf])(\\d+)"), "$1<sup>$2</sup>")
    }
}
