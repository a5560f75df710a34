package com.zalvalin.projects.core.taskdetail.contract;

import com.zalvalin.projects.core.base.attachment.LoadingView;
import com.zalvalin.projects.core.field.detail.DetailField;

/**
 * Extends LoadingView, so an implementer also provides its members alongside these screen-state
 * calls.
 */
public interface TaskDetailView extends LoadingView {

	void finishScreen();

	void clearContent();

	void showLoading11();

	void refreshContent();

	void hideLoading6();

	void showEmpty();

	void showError();

	void showField(DetailField field);

	void showTitle(CharSequence title);

	void showMessage(CharSequence message);

}
