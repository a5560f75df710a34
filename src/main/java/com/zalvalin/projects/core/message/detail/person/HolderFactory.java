/*
 * Factory for PersonUiModelAdapter, built around a single PersonUiModelConverter. create wraps a
 * provider, newInstance constructs from a ready converter, and get resolves the provider on every
 * call and delegates to newInstance, returning a new adapter each time.
 */
package com.zalvalin.projects.core.message.detail.person;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolderFactory implements Factory<PersonUiModelAdapter> {
    private final Provider<PersonUiModelConverter> itemProvider;

    public HolderFactory(Provider<PersonUiModelConverter> itemProvider) {
        this.itemProvider = itemProvider;
    }

    public static HolderFactory create(Provider<PersonUiModelConverter> itemProvider) {
        return new HolderFactory(itemProvider);
    }

    public static PersonUiModelAdapter newInstance(PersonUiModelConverter item) {
        return new PersonUiModelAdapter(item);
    }

    @Override
    public PersonUiModelAdapter get() {
        return newInstance(this.itemProvider.get());
    }
}
