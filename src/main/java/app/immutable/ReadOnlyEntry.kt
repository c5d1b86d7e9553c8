package app.immutable

/**
 * Read-only map entry. Kind 0 compares, hashes and prints by key and value; other kinds
 * keep the default object behaviour.
 */
open class ReadOnlyEntry(
    val kind: Int,
    final override val key: Any?,
    override val value: Any?
): Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean {
        if (kind != 0) return super.equals(other)
        if (other !is Map.Entry<*, *>) return false
        return other.key == key && other.value == value
    }

    /**
     * For kind 0, a null key or value hashes as 0. Equal key and value then give the same hash as
     * any other Map.Entry.
     */
    override fun hashCode(): Int =
        if (kind == 0) key.hashCode() xor value.hashCode() else super.hashCode()

    override fun toString(): String = if (kind == 0) "$key=$value" else super.toString()
}
