/*
 * Dagger factory that yields a new PersonCachedSource per get(), built around a converter fetched
 * from the injected provider.
 */
package com.zalvalin.projects.core.people.source;

import com.zalvalin.projects.core.people.converter.PersonConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Сервис, который осуществляет создание {@link PersonCachedSource}
 */
public final class ItemProvider implements Factory<PersonCachedSource> {

	/**
	 * This provider is read anew for each source, so converter sharing follows the provider's own
	 * scope.
	 */
	private final Provider<PersonConverter> converter;

	public ItemProvider(final Provider<PersonConverter> converter) {
		this.converter = converter;
	}

	public static ItemProvider create(final Provider<PersonConverter> converter) {
		return new ItemProvider(converter);
	}

	/**
	 * Construction point used by get() and by callers that already have a converter.
	 */
	public static PersonCachedSource newInstance(final PersonConverter converter) {
		return new PersonCachedSource(converter);
	}

	@Override
	public PersonCachedSource get() {
		return newInstance(converter.get());
	}
}
