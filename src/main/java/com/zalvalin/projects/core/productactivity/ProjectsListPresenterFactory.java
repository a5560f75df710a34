/*
 * Dagger factory that builds a new ProductActivityConverter on each get call from four providers.
 * The static create method only wraps the providers, and newInstance does the construction. Get
 * pulls one value from each provider and passes them to newInstance by position.
 */
package com.zalvalin.projects.core.productactivity;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

import com.zalvalin.projects.core.people.converter.PersonInfoConverter;
import app.locale.ExtendedContract;
import app.emoji.font.EmojiSource;

public final class ProjectsListPresenterFactory implements Factory<ProductActivityConverter> {
    private final Provider<Resources> resourcesProvider;
    /**
     * The field names do not match the types they hold; the constructor's argument order, not the
     * names, decides which value fills each slot.
     */
    private final Provider<EmojiSource> analyticsProvider;
    private final Provider<ExtendedContract> settingsProvider;
    private final Provider<PersonInfoConverter> repositoryProvider;

    public ProjectsListPresenterFactory(Provider<Resources> resourcesProvider, Provider<EmojiSource> analyticsProvider, Provider<ExtendedContract> settingsProvider, Provider<PersonInfoConverter> repositoryProvider) {
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProjectsListPresenterFactory create(Provider<Resources> resourcesProvider, Provider<EmojiSource> analyticsProvider, Provider<ExtendedContract> settingsProvider, Provider<PersonInfoConverter> repositoryProvider) {
        return new ProjectsListPresenterFactory(resourcesProvider, analyticsProvider, settingsProvider, repositoryProvider);
    }

    /**
     * Lets a caller that already holds all four values build a converter without any providers;
     * nothing is cached.
     */
    public static ProductActivityConverter newInstance(Resources resources, EmojiSource emojiSource, ExtendedContract extendedContract, PersonInfoConverter personInfoConverter) {
        return new ProductActivityConverter(resources, emojiSource, extendedContract, personInfoConverter);
    }

    @Override
    public ProductActivityConverter get() {
        // The providers are queried in field order: resources, emoji source, extended contract,
        // then person info converter. No result is kept, so every call yields a separate
        // converter.
        return newInstance(this.resourcesProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get());
    }
}
