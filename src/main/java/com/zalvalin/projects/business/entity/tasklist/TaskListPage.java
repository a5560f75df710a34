/*
 * Page of TaskList items that can also act as a paging source; items, page number, size and total
 * pass unchanged to Page.
 */
package com.zalvalin.projects.business.entity.tasklist;

import app.core.paging.Page;
import app.core.paging.PageSource;

import java.util.List;

public class TaskListPage extends Page<TaskList> implements PageSource {
    public TaskListPage(List<TaskList> items, int pageNumber, int pageSize, int total) {
        super(items, pageNumber, pageSize, total);
    }
}
