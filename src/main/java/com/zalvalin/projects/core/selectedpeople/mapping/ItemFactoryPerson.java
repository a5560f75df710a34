/*
 * Dagger factory for PersonConverter in this package: the factory itself is a shared singleton,
 * while create() and get() allocate a new converter on each call.
 */
package com.zalvalin.projects.core.selectedpeople.mapping;

import dagger.internal.Factory;

/**
 * Сервис, который осуществляет создание {@link PersonConverter}
 */
public final class ItemFactoryPerson implements Factory<PersonConverter> {

	public static ItemFactoryPerson getInstance() {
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
		 * Initialized only on the first getInstance() call, through the JVM's lazy, locked class
		 * initialization of Holder.
		 */
		private static final ItemFactoryPerson INSTANCE = new ItemFactoryPerson();
	}

	// endregion
}
