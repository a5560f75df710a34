/*
 * Cache key for recent-search requests that holds only a limit. Two instances with the same limit
 * are equal and hash alike, because hashCode returns the limit itself, so a limit of 10 hashes to
 * 10.
 */
package app.search3;

import app.cache.key2.CacheKeyMarker;

public final class RecentSearchParams implements CacheKeyMarker {

    private final int limit;

    /**
     * Any int is accepted, including zero or a negative number, because the constructor checks
     * nothing.
     */
    public RecentSearchParams(int limit) {
        this.limit = limit;
    }

    public final int getLimit() {
        return this.limit;
    }

    public boolean equals(Object obj) {
        // The identity case returns true at once. Otherwise only another RecentSearchParams with
        // the same limit matches, and null fails the instanceof test.
        if (this != obj) {
            return (obj instanceof RecentSearchParams) && this.limit == ((RecentSearchParams) obj).limit;
        }
        return true;
    }

    public int hashCode() {
        return this.limit;
    }

    public String toString() {
        return "RecentSearchParams(limit=" + this.limit + ')';
    }
}
