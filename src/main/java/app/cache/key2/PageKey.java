/*
 * Immutable key for a page range, compared by both bounds, so keys built from the same start and
 * end pages match in hash-based lookups.
 */
package app.cache.key2;

import java.util.Objects;

/**
 * Cache key holding a start and an end page.
 */
public class PageKey extends BaseCacheKey implements CacheKeyMarker {
    public final int startPage;
    public final int endPage;

    public PageKey(int startPage, int endPage) {
        this.startPage = startPage;
        this.endPage = endPage;
    }

    @Override
    public boolean equals(Object dataKey) {
        if (this == dataKey) return true;
        if (!(dataKey instanceof PageKey)) return false;
        PageKey pageKey = (PageKey) dataKey;
        return startPage == pageKey.startPage && endPage == pageKey.endPage;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys land in the same bucket.
        return Objects.hash(startPage, endPage);
    }
}
