package com.zalvalin.domain.interactor.tasks.project.list;

import app.task.board.grid.GridLabel;

/**
 * The interactor of a project's task list, as the core component hands it out; its label is the
 * named filter that the list's NamedFilterPresenter shows.
 */
public interface AllProjectTasksInteractor extends GridLabel {
}
