/*
 * Factory that builds a MessageUiConverter, the type TaskItemListPresenter is constructed with,
 * from a tag converter, a person info converter, a RichText HTML adapter and an ExtendedContract.
 * create wraps four providers in a new factory, newInstance constructs from ready objects, and get
 * resolves each provider per call and forwards the results to newInstance.
 */
package com.zalvalin.projects.core.messages.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.ExtendedContract;
import app.ui.html.HtmlAdapter;

import com.zalvalin.projects.core.content.RichText;
import com.zalvalin.projects.core.people.converter.PersonInfoConverter;
import com.zalvalin.projects.core.comparator.name.TagItemConverter;

public final class TaskItemPresenterFactory implements Factory<MessageUiConverter> {
    /**
     * By type, repositoryProvider supplies the TagItemConverter and contextProvider the
     * PersonInfoConverter; these two come first in MessageUiConverter's constructor, followed by
     * the adapter and the ExtendedContract.
     */
    private final Provider<TagItemConverter> repositoryProvider;
    private final Provider<PersonInfoConverter> contextProvider;
    private final Provider<HtmlAdapter<RichText>> itemsProvider;
    private final Provider<ExtendedContract> eventBusProvider;

    public TaskItemPresenterFactory(Provider<TagItemConverter> repositoryProvider, Provider<PersonInfoConverter> contextProvider, Provider<HtmlAdapter<RichText>> itemsProvider, Provider<ExtendedContract> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.itemsProvider = itemsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static TaskItemPresenterFactory create(Provider<TagItemConverter> repositoryProvider, Provider<PersonInfoConverter> contextProvider, Provider<HtmlAdapter<RichText>> itemsProvider, Provider<ExtendedContract> eventBusProvider) {
        return new TaskItemPresenterFactory(repositoryProvider, contextProvider, itemsProvider, eventBusProvider);
    }

    public static MessageUiConverter newInstance(TagItemConverter repository, PersonInfoConverter context, HtmlAdapter<RichText> items, ExtendedContract eventBus) {
        return new MessageUiConverter(repository, context, items, eventBus);
    }

    @Override
    public MessageUiConverter get() {
        return newInstance(this.repositoryProvider.get(), this.contextProvider.get(), this.itemsProvider.get(), this.eventBusProvider.get());
    }
}
