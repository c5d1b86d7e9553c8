/*
 * Marker annotation without elements; default retention hides it from runtime reflection.
 */
package app.lazy;

public @interface Tagged {
}
