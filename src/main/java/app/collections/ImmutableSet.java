/*
 * Marker interface that joins Set, Collection and a mutable-iterator marker and declares no
 * members of its own.
 */
package app.collections;

import java.util.Collection;
import java.util.Set;

import markers.MutableIteratorMarker;

public interface ImmutableSet extends Set, Collection, MutableIteratorMarker {
}
