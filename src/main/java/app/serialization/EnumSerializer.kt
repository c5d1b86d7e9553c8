/*
 * Supplies an enum's serial descriptor, built lazily once from its serial name and constants.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.DescriptorProvider

class EnumSerializer<T : Enum<T>>(serialName: String, val values: Array<out T>) : DescriptorProvider<T> {

    /**
     * First access runs DispatchFunction kind 0, which adds one element per constant.
     */
    val lazyDescriptor: Lazy<Any?> = lazy(DispatchFunction(0, this, serialName))

    override val descriptor: SerialDescriptor
        get() = lazyDescriptor.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"
}
