package com.zalvalin.projects.core.selectedpeople.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Сервис, который осуществляет создание {@link PersonInfoProcessor}
 */
public final class PersonProvider implements Factory<PersonInfoProcessor> {

	private final Provider<SelectedPersonInfoConverter> converter;

	public PersonProvider(
		final Provider<SelectedPersonInfoConverter> converter
	) {
		this.converter = converter;
	}

	public static PersonProvider create(final Provider<SelectedPersonInfoConverter> converter) {
		return new PersonProvider(converter);
	}

	/**
	 * For callers already holding a converter.
	 */
	public static PersonInfoProcessor newInstance(final SelectedPersonInfoConverter converter) {
		return new PersonInfoProcessor(converter);
	}

	/**
	 * Resolves the provider on every call, so each processor gets the converter yielded at that
	 * moment.
	 */
	@Override public PersonInfoProcessor get() {
		return newInstance(converter.get());
	}
}
