/*
 * Exposes the shared result registry that launchers and observers work against.
 */
package activityresult;

import b.i;

public interface RegistryOwner {
    i getRegistry();
}
