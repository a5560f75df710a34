package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.ui.html.HtmlAdapter;

public final class TaskDetailsDataSourceFactory implements h.b.c<HtmlAdapter<RichText>> {
	/**
	 * The module builds the comment RichText renderer from CoreComponent2. The output goes through
	 * h.b.e_2.d.
	 */
	public static HtmlAdapter<RichText> provideDataSource(TaskViewerModule instance,
	                                                      CoreComponent2 injector) {
		return h.b.e_2.d(instance.provideCommentRenderer(injector));
	}
}
