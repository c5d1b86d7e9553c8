/*
 * Wraps a serializer so its type admits null, exposing a nullable wrapper around the inner
 * descriptor.
 */
package app.serialization

import descriptors.DescriptorProvider

class SerializerWrapper<T : Any>(val serializer: DescriptorProvider<T>) : DescriptorProvider<T?> {

    override val descriptor: NullableWrapper = NullableWrapper(serializer.descriptor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs exactly this class, not a subclass, plus an equal inner serializer,
        // matching hashCode.
        if (other == null || other::class != SerializerWrapper::class) return false
        return serializer == (other as SerializerWrapper<*>).serializer
    }

    override fun hashCode(): Int = serializer.hashCode()
}
