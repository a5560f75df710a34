/*
 * Dagger factory for PersonInfoConverter here: a single factory is shared, but each create() or
 * get() call returns a newly built converter.
 */
package com.zalvalin.projects.core.selectedpeople.mapping;

import dagger.internal.Factory;

/**
 * Сервис, который осуществляет создание {@link PersonInfoConverter}
 */
public final class PersonFactory implements Factory<PersonInfoConverter> {

	public static PersonFactory getInstance() {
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
		 * Created when getInstance() first loads Holder, and the JVM's class-init lock makes this
		 * happen once.
		 */
		private static final PersonFactory INSTANCE = new PersonFactory();
	}

	// endregion
}
