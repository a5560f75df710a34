/*
 * Factory that builds a PersonUiModelConverter from a PersonConverter and an ExtendedContract,
 * both supplied through providers. create wraps the providers in a new factory, newInstance
 * constructs from ready objects, and get resolves both providers per call before delegating to
 * newInstance.
 */
package com.zalvalin.projects.core.message.detail.person;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.ExtendedContract;

import com.zalvalin.projects.core.people.converter.PersonConverter;

public final class ServiceFactory implements Factory<PersonUiModelConverter> {
    /**
     * contextProvider yields the PersonConverter, passed first to the converter's constructor, and
     * the ExtendedContract follows it.
     */
    private final Provider<PersonConverter> contextProvider;
    private final Provider<ExtendedContract> eventBusProvider;

    public ServiceFactory(Provider<PersonConverter> contextProvider, Provider<ExtendedContract> eventBusProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static ServiceFactory create(Provider<PersonConverter> contextProvider, Provider<ExtendedContract> eventBusProvider) {
        return new ServiceFactory(contextProvider, eventBusProvider);
    }

    public static PersonUiModelConverter newInstance(PersonConverter context, ExtendedContract eventBus) {
        return new PersonUiModelConverter(context, eventBus);
    }

    @Override
    public PersonUiModelConverter get() {
        return newInstance(this.contextProvider.get(), this.eventBusProvider.get());
    }
}
