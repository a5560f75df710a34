/*
 * Page of Task items that can also act as a paging source; items, page number, size and total pass
 * unchanged to Page.
 */
package com.zalvalin.projects.business.entity.task;

import app.core.paging.Page;
import app.core.paging.PageSource;

import java.util.List;

public class TasksPage extends Page<Task> implements PageSource {
    public TasksPage(List<Task> items, int pageNumber, int pageSize, int total) {
        super(items, pageNumber, pageSize, total);
    }
}
