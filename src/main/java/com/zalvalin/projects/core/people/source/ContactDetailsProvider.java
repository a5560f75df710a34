/*
 * Dagger factory that builds a new PersonInfoSource on each get(), wrapping a converter pulled
 * from an injected provider at that moment.
 */
package com.zalvalin.projects.core.people.source;

import com.zalvalin.projects.core.people.converter.PersonInfoConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Сервис, который осуществляет создание {@link PersonInfoSource}
 */
public final class ContactDetailsProvider implements Factory<PersonInfoSource> {

	/**
	 * This provider is queried on every get(), so whether sources share a converter depends on the
	 * provider's scope.
	 */
	private final Provider<PersonInfoConverter> converter;

	public ContactDetailsProvider(
		final Provider<PersonInfoConverter> converter
	) {
		this.converter = converter;
	}

	public static ContactDetailsProvider create(final Provider<PersonInfoConverter> converter) {
		return new ContactDetailsProvider(converter);
	}

	/**
	 * Static path for callers that already hold a converter; get() also goes through here.
	 */
	public static PersonInfoSource newInstance(final PersonInfoConverter converter) {
		return new PersonInfoSource(converter);
	}

	@Override public PersonInfoSource get() {
		return newInstance(converter.get());
	}
}
