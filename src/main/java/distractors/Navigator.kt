package distractors

import app.periodic.Element

object Navigator {
    /** [count] other elements with a mass whose label differs from the asked one's and from each other. */
    fun pickDistractors(elements: List<Element>, index: Int, count: Int, label: (Double) -> String): List<Int> {
        val seen = mutableSetOf(label(elements[index].atomicMassApprox!!))
        return elements.indices.shuffled()
            .filter { it != index && elements[it].atomicMassApprox != null && seen.add(label(elements[it].atomicMassApprox!!)) }
            .take(count)
    }
}
