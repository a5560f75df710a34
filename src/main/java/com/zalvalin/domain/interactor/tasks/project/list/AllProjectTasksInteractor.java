package com.zalvalin.domain.interactor.tasks.project.list;

import app.telnofen.filter.GlobalTaskView;
import app.telnofen.filter.GlobalView;

/**
 * The interactor of a project's tasks, as the core component hands it out; its label is the
 * named filter that the list's NamedFilterPresenter shows.
 */
public interface AllProjectTasksInteractor extends GlobalView, GlobalTaskView {
}
