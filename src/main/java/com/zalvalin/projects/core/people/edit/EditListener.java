package com.zalvalin.projects.core.people.edit;

/**
 * Редактируемые данные изменены
 */
public interface EditListener {

	/**
	 * Идентификатор данных изменен
	 */
	void onIdChanged(final long itemId);
}
