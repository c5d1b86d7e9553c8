/*
 * Holds one shared ComposableLambda, created once when the class initializes.
 */
package app.keys;

import composition.ComposableLambda;

import hashing.HashSeed;

public abstract class HasherHolder {

    public static final ComposableLambda composable = new ComposableLambda(false, 1696509663, new HashSeed(16));
}
