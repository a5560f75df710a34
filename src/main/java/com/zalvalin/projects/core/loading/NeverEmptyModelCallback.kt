/*
 * A change-aware callback for single models that treats every loaded model as non-empty, so the
 * change gate always receives false as its empty flag.
 */
package com.zalvalin.projects.core.loading

import com.zalvalin.projects.core.progress.ProgressCallback
import com.zalvalin.projects.core.progress.ToggleListener
import com.zalvalin.projects.core.progress.upload.UploadCallback
import app.observable.Identifiable

abstract class NeverEmptyModelCallback<Model : Identifiable>(
        dataDelegate: UploadCallback,
        errorScreenDelegate: ToggleListener,
        loadingStateDelegate: ProgressCallback
) : ChangeAwareModelCallback<Model>(dataDelegate, errorScreenDelegate, loadingStateDelegate) {

    override fun isEmptyData(data: Model) = false
}
