/*
 * Specializes the change-aware callback for list models. A list counts as empty exactly when it
 * has no elements, and that flag is what the change gate receives.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback
import app.observable.Identifiable

abstract class ListModelCallback<T : Identifiable>(
        dataDelegate: UploadCallback,
        errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback
) : ChangeAwareModelCallback<List<T>>(dataDelegate, errorScreenDelegate, loadingStateDelegate) {

    override fun isEmptyData(data: List<T>) = data.isEmpty()
}
