/*
 * Dagger factory that produces a new PersonInfoProcessor on each get(), giving it a converter
 * taken from the injected provider.
 */
package com.zalvalin.projects.core.selectedpeople.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Сервис, который осуществляет создание {@link PersonInfoProcessor}
 */
public final class PersonProvider implements Factory<PersonInfoProcessor> {

	/**
	 * This provider is queried once per processor built, so converter reuse depends on how the
	 * provider is scoped.
	 */
	private final Provider<PersonInfoConverter> converter;

	public PersonProvider(
		final Provider<PersonInfoConverter> converter
	) {
		this.converter = converter;
	}

	public static PersonProvider create(final Provider<PersonInfoConverter> converter) {
		return new PersonProvider(converter);
	}

	/**
	 * Shared construction step used by get() and by callers that already hold a converter.
	 */
	public static PersonInfoProcessor newInstance(final PersonInfoConverter converter) {
		return new PersonInfoProcessor(converter);
	}

	@Override public PersonInfoProcessor get() {
		return newInstance(converter.get());
	}
}
