/*
 * Binds the generic Page to ProductActivity, so one page of activity records, with its totals and
 * page number, also serves as a PageSource.
 */
package com.zalvalin.projects.business.entity.activity;

import app.core.paging.Page;
import app.core.paging.PageSource;

import java.util.List;

public class ActivityPage extends Page<ProductActivity> implements PageSource {

    public ActivityPage(final List<ProductActivity> pageContent, final int totalRecords, final int recordsOnPage,
        final int page) {
        super(pageContent, totalRecords, recordsOnPage, page);
    }
}
