package com.zalvalin.projects.core.selectedpeople.mapping;

import com.zalvalin.projects.business.entity.people.PersonInfo;
import com.zalvalin.projects.core.util.PeopleTextUtils;

/**
 * Класс для форматирования имени контакта
 */
public final class PersonNameFormatter {

	/**
	 * Форматировать имя контакта
	 *
	 * @param contact Входное представление данных о сотруднике
	 * @return Отформатированная строка
	 */
	public static final String format(final PersonInfo contact) {
		// A null contact throws NullPointerException; handling of empty or null name parts is left
		// to combineNames.
		return formatFullName(contact);
	}

	// region: Internal

	private static final String formatFullName(final PersonInfo contact) {
		return PeopleTextUtils.combineNames(contact.getFirstName(), contact.getLastName());
	}

	// endregion
}
