package com.zalvalin.projects.core.draft;

import android.net.Uri;
import app.lifecycle3.SavedStateLifecycle;
import com.zalvalin.projects.core.imagepicker.TextDisplay;

/**
 * Presenter bound to a TextDisplay through SavedStateLifecycle that shows or clears an image Uri,
 * saves, cancels, and reports an error by int id.
 */
public interface ImagePickerPresenter extends SavedStateLifecycle<TextDisplay> {
	void clearImage();
	void onCancel();
	void onSave();
	void showError(int errorId);
	void showImage(Uri value);
}
