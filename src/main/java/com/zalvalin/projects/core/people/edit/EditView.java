package com.zalvalin.projects.core.people.edit;

import app.lifecycle3.SavedStateLifecycle;

import com.zalvalin.projects.core.formatting.BetaView;
import com.zalvalin.projects.core.ui.action.ActionListener;
import com.zalvalin.projects.core.person.details.map.ContactDetailsItem;
import com.zalvalin.projects.core.contactactions.presenter.FieldListener;

/**
 * Представление данных редактора данных
 */
public interface EditView extends SavedStateLifecycle<ItemsView>, BetaView<ItemsView>, ActionListener, FieldListener {

	/**
	 * Открыть редактор элемента
	 *
	 * @param model Модель данных
	 */
	void showEditor(final ContactDetailsItem model);

	// Загружает вложенный класс вместе с интерфейсом
	boolean INITIALIZED = initialize();

	/**
	 * Reading Holder.INSTANCE forces Holder's class initialization while the INITIALIZED constant
	 * is being set. The method always returns true.
	 */
	static boolean initialize() {
		Holder holder = Holder.INSTANCE;
		return true;
	}

	//region: Internal

	final class Holder { static final Holder INSTANCE = new Holder(); private Holder() {} }

	//endregion
}
