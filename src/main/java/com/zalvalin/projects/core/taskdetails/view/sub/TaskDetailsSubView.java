/*
 * A message listener that also handles close, back and footer visibility.
 */
package com.zalvalin.projects.core.taskdetails.view.sub;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface TaskDetailsSubView extends MessageListener {

	void onClose();

	void hideFooter();

	void onBack();

	void showFooter();
}
