package com.zalvalin.projects.core.taskdetails.di;

import com.zalvalin.projects.core.detail.adapter.ItemsAdapter;
import com.zalvalin.projects.core.content.RichText;

import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public final class TaskDetailsFieldsFactory implements h.b.c<ItemsAdapter> {
	/**
	 * Builds the ItemsAdapter from an HtmlAdapter of RichText, the type
	 * TaskDetailsDataSourceFactory provides, plus an EmojiSource.
	 */
	public static ItemsAdapter provideFields(TaskViewerModule instance,
	                                         HtmlAdapter<RichText> dataSource,
	                                         EmojiSource emojiSource) {
		return h.b.e_2.d(instance.createEmojiPresenter(dataSource, emojiSource));
	}
}
