package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.ui.html.HtmlAdapter;

public final class TaskDetailsDataSourceFactory implements Factory<HtmlAdapter<RichText>> {
	/**
	 * The module builds the comment RichText renderer from CoreComponent2. The output goes through
	 * Preconditions.checkNotNullFromProvides.
	 */
	public static HtmlAdapter<RichText> provideDataSource(TaskViewerModule instance,
	                                                      CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCommentRenderer(injector));
	}
}
