package app.task.draft.save

import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.task.creator.DraftTask

/**
 * Always sends the view a new empty draft with default params, whatever draft is current.
 */
internal object DraftTaskUpdateLambda : (DraftTaskContract.PeopleInfoView) -> Unit {
    override fun invoke(view: DraftTaskContract.PeopleInfoView) {
        view.onData(DraftTask.createEmpty(), DataParams.FACTORY.defaultParams())
    }
}
