/*
 * Dagger factory for PersonInfoConverter: one shared factory object is handed out, but create()
 * and get() build a new converter on every call.
 */
package com.zalvalin.projects.core.people.converter;

import dagger.internal.Factory;

/**
 * Сервис, который осуществляет создание {@link PersonInfoConverter}
 */
public final class ContactDetailsFactory implements Factory<PersonInfoConverter> {

	public static ContactDetailsFactory getInstance() {
		return Holder.INSTANCE;
	}

	public static PersonInfoConverter create() {
		return new PersonInfoConverter();
	}

	@Override public PersonInfoConverter get() {
		return create();
	}

	// region: Internal

	private static final class Holder {
		/**
		 * Built only when getInstance() first touches Holder, because the JVM initializes a nested
		 * class lazily and under a lock.
		 */
		private static final ContactDetailsFactory INSTANCE = new ContactDetailsFactory();
	}

	// endregion
}
