/*
 * View contract that shows a list of identifiable field models and resolves strings by id, plus a
 * holder for an argument key.
 */
package com.zalvalin.projects.core.contactactions.presenter;

import app.observable.Identifiable;

import java.util.List;

public interface FieldsListView extends AvatarView {

	Args ARGS = Args.INSTANCE;

	void setFields(List<? extends Identifiable> models);

	String getString(final int id);

	//region: Internal

	final class Args {
		static final Args INSTANCE = new Args();
		/**
		 * The key is the interface's fully qualified name plus a fixed suffix, and callers read it
		 * through getKey().
		 */
		private static final String argUserIdKey = FieldsListView.class.getName() + "_ARG_user_id";

		public final String getKey() {
			return argUserIdKey;
		}

		private Args() {}
	}

	//endregion
}
