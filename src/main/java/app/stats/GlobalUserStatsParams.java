/*
 * Cache key for global user stats that holds one user id. Equality compares only that id, and
 * hashCode uses Long.hashCode, which XORs the high and low 32 bits, so an id of 5 hashes to 5.
 */
package app.stats;

import app.cache.key2.CacheKeyMarker;

public final class GlobalUserStatsParams implements CacheKeyMarker {

    private final long userId;

    /**
     * The constructor does not check userId, unlike BoardColumnParams, which rejects a bad project
     * id.
     */
    public GlobalUserStatsParams(long userId) {
        this.userId = userId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public boolean equals(Object obj) {
        // Identity returns true first; otherwise only a GlobalUserStatsParams with the same userId
        // matches, and null fails.
        if (this != obj) {
            return (obj instanceof GlobalUserStatsParams) && this.userId == ((GlobalUserStatsParams) obj).userId;
        }
        return true;
    }

    public int hashCode() {
        return Long.hashCode(this.userId);
    }

    public String toString() {
        return "GlobalUserStatsParams(userId=" + this.userId + ')';
    }
}
