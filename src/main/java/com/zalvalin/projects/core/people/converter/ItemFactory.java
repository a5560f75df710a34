/*
 * Dagger factory for PersonConverter: callers share a single factory, yet create() and get()
 * return a fresh converter each time.
 */
package com.zalvalin.projects.core.people.converter;

import dagger.internal.Factory;

/**
 * Сервис, который осуществляет создание {@link PersonConverter}
 */
public final class ItemFactory implements Factory<PersonConverter> {

	public static ItemFactory getInstance() {
		return Holder.INSTANCE;
	}

	public static PersonConverter create() {
		return new PersonConverter();
	}

	@Override public PersonConverter get() {
		return create();
	}

	// region: Internal

	private static final class Holder {
		/**
		 * The JVM creates this instance on the first access to Holder from getInstance(), and its
		 * class-initialization lock guards that step.
		 */
		private static final ItemFactory INSTANCE = new ItemFactory();
	}

	// endregion
}
