package app.task.list.detail

import app.cache.Resource
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataStrategy

/**
 * Ignores the strategy and the payload. Only the final success triggers resetDescription.
 */
fun TaskDetailView.resetTaskDescriptionAction(): DataRequest.FinalSuccessAction<List<Long>> {
    return object : DataRequest.FinalSuccessAction<List<Long>> {
        override fun onFinalSuccess(strategy: DataStrategy, `object`: Resource<List<Long>>) {
            resetDescription()
        }
    }
}

/**
 * Same as the description action, except that it calls resetTitle.
 */
fun TaskDetailView.resetTaskTitleAction(): DataRequest.FinalSuccessAction<List<Long>> {
    return object : DataRequest.FinalSuccessAction<List<Long>> {
        override fun onFinalSuccess(strategy: DataStrategy, `object`: Resource<List<Long>>) {
            resetTitle()
        }
    }
}
