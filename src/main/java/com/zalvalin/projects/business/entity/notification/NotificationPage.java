/*
 * Binds the generic Page to ProductNotification, so one page of notifications, with its totals and
 * page number, also serves as a PageSource.
 */
package com.zalvalin.projects.business.entity.notification;

import app.core.paging.Page;
import app.core.paging.PageSource;

import java.util.List;

public class NotificationPage extends Page<ProductNotification> implements PageSource {

    public NotificationPage(final List<ProductNotification> pageContent, final int totalRecords, final int recordsOnPage,
        final int page) {
        super(pageContent, totalRecords, recordsOnPage, page);
    }
}
