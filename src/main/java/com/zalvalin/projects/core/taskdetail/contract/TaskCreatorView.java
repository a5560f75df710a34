/*
 * A timer presenter view that can also display a board column name.
 */
package com.zalvalin.projects.core.taskdetail.contract;

import com.zalvalin.projects.core.tasklists.timer.TimerPresenterView;

public interface TaskCreatorView extends TimerPresenterView {

	void setBoardColumnName(CharSequence text);
}
