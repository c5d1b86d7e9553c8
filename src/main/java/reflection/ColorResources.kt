package reflection

import java.lang.reflect.Field

object ColorResources {
    /** The text watcher list of a TextView ("mListeners"), looked up through the superclasses. */
    @JvmStatic
    fun findListField(cls: Class<*>): Field? {
        var c: Class<*>? = cls
        while (c != null) {
            // The nearest class's field wins; null when no class up the chain declares one.
            c.declaredFields.firstOrNull { it.name == "mListeners" }?.let { return it }
            c = c.superclass
        }
        return null
    }
}
