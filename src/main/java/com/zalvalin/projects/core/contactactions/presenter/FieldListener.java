package com.zalvalin.projects.core.contactactions.presenter;

import com.zalvalin.projects.core.contacts.model.ContactItem;

/**
 * Действия над полем данных
 */
public interface FieldListener {

	/**
	 * Добавить поле данных
	 *
	 * @param model Модель данных
	 */
	void addField(final ContactItem model);

	/**
	 * Удалить поле данных
	 *
	 * @param model Модель данных
	 */
	void removeField(final ContactItem model);

}
