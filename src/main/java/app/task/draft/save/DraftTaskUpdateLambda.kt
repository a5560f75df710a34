/*
 * An action that passes DraftTask.empty with default DataParams to the given save callback's
 * onData.
 */
package app.task.draft.save

import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.task.creator.DraftTask

internal object DraftTaskUpdateLambda : (DraftTaskSaver.SaveCallback) -> Unit {
    override fun invoke(view: DraftTaskSaver.SaveCallback) {
        view.onData(DraftTask.empty, DataParams.FACTORY.defaultParams())
    }
}
