/*
 * Single-method source that hands out one VersionEntry on each request.
 */
package app.versions;

public interface LibraryVersionProvider {
    VersionEntry getLibraryVersion();
}
