package com.zalvalin.projects.core.common.view.notification;

import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * View-side operations a presenter uses to show messages, actions and dialogs.
 */
public interface PresenterView {

	void showMessage(String message);

	/**
	 * A expanded version of {@link #showMessage(String)} that allows for a callback to be defined
	 *
	 * @param message  A message which will be displayed
	 * @param actionId A resource id for the text to be displayed by the button
	 * @param callback A callback to be run should the button be pressed
	 */
	void showAction(String message, @StringRes int actionId, Function0<Unit> callback);

	/**
	 * Title and message are string resource ids, while the button texts are plain strings.
	 */
	void showDialog(
			String dialogId,
			@StringRes int title,
			@StringRes int message,
			String positiveButtonText,
			String negativeButtonText,
			Function0<Unit> callback);
}
