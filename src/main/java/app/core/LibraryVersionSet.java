/*
 * Flattens a set of LibraryVersion entries into one fixed, space-separated string of name/version
 * tokens at construction, and keeps it beside a VersionSource.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String libraryVersions;
    public final VersionSource provider;

    public LibraryVersionSet(Set list, VersionSource provider) {
        this.libraryVersions = joinLibraryVersions(list);
        this.provider = provider;
    }

    /**
     * Uses the set's own iteration order: entries (a,1) then (b,2) give "a/1 b/2", and an empty
     * set gives "". The space goes only between entries, so there is none at the end.
     */
    public static String joinLibraryVersions(Set list) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
