/*
 * Dagger factory that creates a new PersonInfoLazySource on every get(), passing in a converter
 * obtained from the injected provider.
 */
package com.zalvalin.projects.core.people.source;

import com.zalvalin.projects.core.people.converter.PersonInfoConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Сервис, который осуществляет создание {@link PersonInfoLazySource}
 */
public final class SummaryProvider implements Factory<PersonInfoLazySource> {

	/**
	 * This provider is asked for a converter each time, so the provider's scope decides whether
	 * instances are shared.
	 */
	private final Provider<PersonInfoConverter> converter;

	public SummaryProvider(final Provider<PersonInfoConverter> converter) {
		this.converter = converter;
	}

	public static SummaryProvider create(final Provider<PersonInfoConverter> converter) {
		return new SummaryProvider(converter);
	}

	/**
	 * get() delegates here, and callers holding a converter can call it directly.
	 */
	public static PersonInfoLazySource newInstance(final PersonInfoConverter converter) {
		return new PersonInfoLazySource(converter);
	}

	@Override public PersonInfoLazySource get() {
		return newInstance(converter.get());
	}
}
