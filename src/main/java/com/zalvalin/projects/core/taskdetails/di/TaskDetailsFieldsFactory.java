/*
 * Builds an ItemsAdapter from a RichText HtmlAdapter and an EmojiSource through the module's
 * createEmojiPresenter. The HtmlAdapter input is the type TaskDetailsDataSourceFactory supplies,
 * so this factory sits one step after it. Every get() reads both providers, rich text first, and
 * calls the module again.
 */
package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.content.RichText;

import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public final class TaskDetailsFieldsFactory implements Factory<ItemsAdapter> {
	private final TaskViewerModule module;

	private final Provider<HtmlAdapter<RichText>> dataSourceProvider;

	private final Provider<EmojiSource> emojiSourceProvider;

	public TaskDetailsFieldsFactory(TaskViewerModule module, Provider<HtmlAdapter<RichText>> dataSourceProvider, Provider<EmojiSource> emojiSourceProvider) {
		this.module = module;
		this.dataSourceProvider = dataSourceProvider;
		this.emojiSourceProvider = emojiSourceProvider;
	}

	public static TaskDetailsFieldsFactory create(TaskViewerModule module, Provider<HtmlAdapter<RichText>> dataSourceProvider, Provider<EmojiSource> emojiSourceProvider) {
		return new TaskDetailsFieldsFactory(module, dataSourceProvider, emojiSourceProvider);
	}

	/**
	 * Static so ready instances can be passed in directly. Dagger's check throws
	 * NullPointerException if the module returns null.
	 */
	public static ItemsAdapter provideFields(TaskViewerModule instance,
	                                         HtmlAdapter<RichText> dataSource,
	                                         EmojiSource emojiSource) {
		return Preconditions.checkNotNullFromProvides(instance.createEmojiPresenter(dataSource, emojiSource));
	}

	@Override
	public ItemsAdapter get() {
		return provideFields(module, dataSourceProvider.get(), emojiSourceProvider.get());
	}
}
