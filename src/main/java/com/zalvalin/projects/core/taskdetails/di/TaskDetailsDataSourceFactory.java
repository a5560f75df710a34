/*
 * Supplies the HtmlAdapter for RichText that TaskDetailsFieldsFactory consumes, built from the
 * CoreComponent2 by the module's provideCommentRenderer. Each get() reads the component provider
 * and calls the module again; the factory caches nothing.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.injection.CoreComponent2;

import app.ui.html.HtmlAdapter;

public final class TaskDetailsDataSourceFactory implements Factory<HtmlAdapter<RichText>> {
	private final TaskViewerModule module;

	private final Provider<CoreComponent2> injectorProvider;

	public TaskDetailsDataSourceFactory(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		this.module = module;
		this.injectorProvider = injectorProvider;
	}

	public static TaskDetailsDataSourceFactory create(TaskViewerModule module, Provider<CoreComponent2> injectorProvider) {
		return new TaskDetailsDataSourceFactory(module, injectorProvider);
	}

	/**
	 * The module builds the comment RichText renderer from CoreComponent2. The output goes through
	 * Preconditions.checkNotNullFromProvides.
	 */
	public static HtmlAdapter<RichText> provideDataSource(TaskViewerModule instance,
	                                                      CoreComponent2 injector) {
		return Preconditions.checkNotNullFromProvides(instance.provideCommentRenderer(injector));
	}

	@Override
	public HtmlAdapter<RichText> get() {
		// The component is resolved before the module method is entered, so if the provider fails,
		// provideCommentRenderer never runs.
		return provideDataSource(module, injectorProvider.get());
	}
}
