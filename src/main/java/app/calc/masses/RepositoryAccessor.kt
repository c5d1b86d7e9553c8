/*
 * Returns the fragment repository's getAll() result for action 0 and getSelected() for any other
 * id, read fresh on each call.
 */
package app.calc.masses

class RepositoryAccessor(private val fragment: CalcMassesFragment, private val actionId: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> return fragment.getRepository().getAll()
            else -> fragment.getRepository().getSelected()
        }
    }
}
