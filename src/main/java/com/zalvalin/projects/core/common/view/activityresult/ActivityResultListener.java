/*
 * Declares one callback that receives an activity result: the request code, the result code and an
 * optional data Intent.
 */
package com.zalvalin.projects.core.common.view.activityresult;

import android.content.Intent;

import androidx.annotation.Nullable;

@SuppressWarnings("PMD.ShortMethodName")
public interface ActivityResultListener {

	void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
