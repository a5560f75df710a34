/*
 * Factory that assembles a MessageConverter from six dependencies: converters for people, tags,
 * categories, reactions and project files, plus an ExtendedContract. create builds the factory
 * around providers, newInstance constructs the converter from ready objects, and get resolves
 * every provider and forwards the results to newInstance.
 */
package com.zalvalin.projects.core.message.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.ExtendedContract;

import com.zalvalin.projects.core.category.info.CategoryInfoConverter;
import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter;
import com.zalvalin.projects.core.reaction.ReactionUiModelConverter;
import com.zalvalin.projects.core.people.converter.PersonInfoConverter;
import com.zalvalin.projects.core.comparator.name.TagItemConverter;

public final class PresenterFactory implements Factory<MessageConverter> {
    /**
     * By type, configProvider supplies the PersonInfoConverter, sessionProvider the
     * TagItemConverter, storeProvider the CategoryInfoConverter, userProvider the
     * ReactionUiModelConverter, settingsProvider the ProjectsFileInfoConverter and
     * eventBusProvider the ExtendedContract, in the same order MessageConverter's constructor
     * takes them.
     */
    private final Provider<PersonInfoConverter> configProvider;
    private final Provider<TagItemConverter> sessionProvider;
    private final Provider<CategoryInfoConverter> storeProvider;
    private final Provider<ReactionUiModelConverter> userProvider;
    private final Provider<ProjectsFileInfoConverter> settingsProvider;
    private final Provider<ExtendedContract> eventBusProvider;

    public PresenterFactory(Provider<PersonInfoConverter> configProvider, Provider<TagItemConverter> sessionProvider, Provider<CategoryInfoConverter> storeProvider, Provider<ReactionUiModelConverter> userProvider, Provider<ProjectsFileInfoConverter> settingsProvider, Provider<ExtendedContract> eventBusProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static PresenterFactory create(Provider<PersonInfoConverter> configProvider, Provider<TagItemConverter> sessionProvider, Provider<CategoryInfoConverter> storeProvider, Provider<ReactionUiModelConverter> userProvider, Provider<ProjectsFileInfoConverter> settingsProvider, Provider<ExtendedContract> eventBusProvider) {
        return new PresenterFactory(configProvider, sessionProvider, storeProvider, userProvider, settingsProvider, eventBusProvider);
    }

    public static MessageConverter newInstance(PersonInfoConverter config, TagItemConverter session, CategoryInfoConverter store, ReactionUiModelConverter user, ProjectsFileInfoConverter settings, ExtendedContract eventBus) {
        return new MessageConverter(config, session, store, user, settings, eventBus);
    }

    @Override
    public MessageConverter get() {
        // Each of the six providers is resolved once per call, in field order, so every get builds
        // a new MessageConverter from whatever the providers return at that moment.
        return newInstance(this.configProvider.get(), this.sessionProvider.get(), this.storeProvider.get(), this.userProvider.get(), this.settingsProvider.get(), this.eventBusProvider.get());
    }
}
