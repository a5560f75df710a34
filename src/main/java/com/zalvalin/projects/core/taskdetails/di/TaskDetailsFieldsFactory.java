package com.zalvalin.projects.core.taskdetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.content.RichText;

import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public final class TaskDetailsFieldsFactory implements Factory<ItemsAdapter> {
	/**
	 * Builds the ItemsAdapter from an HtmlAdapter of RichText, the type
	 * TaskDetailsDataSourceFactory provides, plus an EmojiSource.
	 */
	public static ItemsAdapter provideFields(TaskViewerModule instance,
	                                         HtmlAdapter<RichText> dataSource,
	                                         EmojiSource emojiSource) {
		return Preconditions.checkNotNullFromProvides(instance.createEmojiPresenter(dataSource, emojiSource));
	}
}
