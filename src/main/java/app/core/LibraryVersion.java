/*
 * Immutable value pairing a library name with a version string; equality, hashing and text all use
 * both fields.
 */
package app.core;

import unnamed.ErrorCodeFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked here; a null version fails at construction with the message
        // "Null version".
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof LibraryVersion) {
            LibraryVersion libraryVersionVar = (LibraryVersion) other;
            // Both fields must match by String.equals; the same name with a different version is
            // not equal.
            if (this.libraryName.equals(libraryVersionVar.libraryName) && this.version.equals(libraryVersionVar.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so two objects with equal strings get equal hashes.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // The prefix ends in "version="; appendValue receives it together with the version and the
        // closing "}".
        StringBuilder libraryName = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
        return ErrorCodeFormatter.appendValue(libraryName, this.version, "}");
    }
}
