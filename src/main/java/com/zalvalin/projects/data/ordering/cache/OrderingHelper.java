/*
 * Static helpers for reading paging parameters: getQueryText returns the order-by text from
 * PagedEntityParams with an empty string in place of null, and getEntityIds turns a page order's
 * comma-separated id string into a list of Longs through the shared QueryParams codec.
 */
package com.zalvalin.projects.data.ordering.cache;

import app.api.query.QueryParams;
import data.access.params.PagedEntityParams;

import java.util.List;

public final class OrderingHelper {

    public static final String getQueryText(PagedEntityParams params) {
        return queryTextOrEmpty(params);
    }

    public static final List<Long> getEntityIds(EntityPageOrder order) {
        return parseEntityIds(order);
    }

    private static final String queryTextOrEmpty(PagedEntityParams params) {
        String queryText = params.getOrderBy();
        if (queryText == null) {
            queryText = "";
        }

        return queryText;
    }

    private static final List<Long> parseEntityIds(EntityPageOrder order) {

        return QueryParams.codec.parseIds(order.getCommaSeparatedEntityIds(), false);
    }
}
