package com.zalvalin.projects.core.people.edit;

import app.observable.Identifiable;

import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout;
import com.zalvalin.projects.core.contactactions.presenter.AvatarView;

import java.util.List;

import view.callback.DialogController;
import view.callback.ToggleControl;

/**
 * Представление списка данных
 */
public interface ItemsView extends DialogController, ToggleControl, AvatarView, ExpandableTextLayout {

	/**
	 * Args has a private constructor, so this is its only instance.
	 */
	Args ARGS = Args.INSTANCE;

	/**
	 * Показать список данных
	 *
	 * @param models Список данных
	 */
	void showItems(final List<? extends Identifiable> models);

	/**
	 * Установить идентификатор пользователя
	 *
	 * @param userId Идентификатор пользователя
	 */
	void setUserId(final long userId);

	//region: Internal

	final class Args {
		static final Args INSTANCE = new Args();
		/**
		 * Fully qualified interface name plus suffix, e.g.
		 * com.zalvalin.projects.core.people.edit.ItemsView_ARG_user_id.
		 */
		private static final String argUserIdKey = ItemsView.class.getName() + "_ARG_user_id";

		public final String getKey() {
			return argUserIdKey;
		}

		private Args() {}
	}

	//endregion
}
