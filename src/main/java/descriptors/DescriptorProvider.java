/*
 * Contract for objects that supply a schema Descriptor on request.
 */
package descriptors;

import schema.Descriptor;

public interface DescriptorProvider {
    Descriptor getDescriptor();
}
