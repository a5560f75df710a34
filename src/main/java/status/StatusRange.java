package status;

import app.cache.key2.PageKey;

public final class StatusRange extends PageKey {

    /**
     * Shared default range of page 1 with 120 entries per page.
     */
    public static final StatusRange DEFAULT = new StatusRange(1, 120);

    public StatusRange(int pageNumber, int pageSize) {
        super(pageNumber, pageSize);
    }

    /**
     * The page size given to the constructor, kept as the key's end page.
     */
    public int getPageSize() {
        return endPage;
    }
}
