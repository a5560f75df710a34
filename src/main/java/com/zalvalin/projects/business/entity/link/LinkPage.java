/*
 * Binds the generic Page to Link, so one page of links, with its totals and page number, also
 * serves as a PageSource.
 */
package com.zalvalin.projects.business.entity.link;

import app.core.paging.Page;
import app.core.paging.PageSource;

import java.util.List;

public class LinkPage extends Page<Link> implements PageSource {

    public LinkPage(final List<Link> pageContent, final int totalRecords, final int recordsOnPage,
        final int page) {
        super(pageContent, totalRecords, recordsOnPage, page);
    }
}
