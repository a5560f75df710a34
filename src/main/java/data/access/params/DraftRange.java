/*
 * A PageKey for drafts, built by subclasses or same-package code from a page number and a page
 * size.
 */
package data.access.params;

import app.cache.key2.PageKey;

public class DraftRange extends PageKey {

    protected DraftRange(long limitAbsoluteMills, int pageNumber, int pageSize) {
        super(pageNumber, pageSize);
    }
}
