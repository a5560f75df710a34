/*
 * View-side contract for the event detail screen, combining mention handling bound to
 * EventDetailPresenter with collapse, activity-result, click, HTML text source and action
 * callbacks, plus timestamp and visibility setters.
 */
package com.zalvalin.projects.core.calendar.event.detail;

import app.ui.html.HtmlRenderer;

import com.zalvalin.projects.core.callback.CollapseCallback;
import com.zalvalin.projects.core.formatting.ActivityResultListener;
import com.zalvalin.projects.core.list.listener.ClickListener;
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter;
import com.zalvalin.projects.core.ui.action.ActionListener;

public interface EventDetailView extends MentionsPresenter<EventDetailPresenter>, CollapseCallback, ActivityResultListener, EventDetailListener, ClickListener, HtmlRenderer.TextSource, ActionListener {
	void setTimestamp(long millis);

	void setVisibility(int visibility);

	/**
	 * Empty singleton holder with a private constructor and one package-visible INSTANCE.
	 */
	final class Companion {
		static final Companion INSTANCE = new Companion();

		private Companion() {}
	}
}
