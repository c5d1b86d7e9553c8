/*
 * Describes a record-shaped schema element by copying the builder's element names, descriptors,
 * annotations and optionality into arrays once at construction, so index lookups afterwards are
 * plain array reads. A name-to-index map and a name set are built from the same names. Equality
 * compares the serial name, the type-parameter descriptors, the element count and each element
 * descriptor's serial name and kind. The hash code is computed lazily once, and toString renders
 * every index through a per-element transform.
 */
package app.schema

import app.academy.ui3.ActionTask
import app.input.text.ActionHandler
import app.serialization.SerialDescriptorBase
import app.serialization.toDescriptorArray
import app.spectre.Navigator
import bindings.CompareActivityBinding

class RecordDescriptor(
    override val serialName: String,
    override val kind: Navigator,
    override val elementCount: Int,
    typeParameters: List<ElementDescriptor>,
    builder: CompareActivityBinding
) : ElementDescriptor, SerialDescriptorBase {

    override val isNullable: Boolean get() = false

    /**
     * A hash set for membership tests; duplicate names collapse into one entry.
     */
    override val elementNameSet = builder.elementNames.toHashSet()

    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors = builder.elementDescriptors.toDescriptorArray()
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    private val elementOptionality = builder.elementOptionality.toBooleanArray()
    private val elementNameIndices: Map<String, Int>

    private val typeParameterDescriptors = typeParameters.toDescriptorArray()

    init {
        val indexed: List<Pair<String, Int>> = elementNames.withIndex().map { it.value to it.index }
        // If a name repeats, toMap keeps the last index, so for names ["a", "b", "a"] the entry
        // for "a" is 2.
        elementNameIndices = indexed.toMap()
    }

    override fun getElementName(index: Int): String = elementNames[index]
    override fun getElementDescriptor(index: Int): ElementDescriptor = elementDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordDescriptor) return false
        if (serialName != other.serialName) return false
        // contentEquals compares the arrays element by element using each descriptor's own equals.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementCount != other.elementCount) return false
        // Only each element's serial name and kind are compared; element names, annotations and
        // optionality do not affect equality.
        for (i in 0 until elementCount) {
            if (elementDescriptors[i].serialName != other.getElementDescriptor(i).serialName) return false
            if (elementDescriptors[i].kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    /**
     * Kotlin's lazy computes the value on the first hashCode call and reuses it after that.
     */
    private val hashCodeLazy = lazy(ActionTask(this, 26))

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String {
        // With zero elements this yields just "serialName()".
        return (0 until elementCount).joinToString(", ", "$serialName(", ")",
            transform = ActionHandler(this, 17)
        )
    }
}
