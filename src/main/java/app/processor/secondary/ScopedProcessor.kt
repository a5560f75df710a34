/*
 * Turns load events into callbacks tagged with a fixed processor id and settings. Each callback is
 * optional and can be replaced, and while one is unset its event is ignored. onLoaded passes on
 * only the id and drops the model.
 */
package app.processor.secondary

import entity.repository.Repository.LoadListener

class ScopedProcessor<M>(
  private val processorId: String,
  private val settings: ProcessingSettings
) : LoadListener<M> {

  private var onSuccessCallback: ((String, ProcessingSettings, Long) -> Unit)? = null
  private var onErrorCallback: ((String, ProcessingSettings, Long, Throwable) -> Unit)? = null

  override fun onLoaded(id: Long, model: M) {
    onSuccessCallback?.invoke(processorId, settings, id)
  }

  override fun onError(id: Long, throwable: Throwable) {
    onErrorCallback?.invoke(processorId, settings, id, throwable)
  }

  fun setOnSuccess(onSuccess: ((String, ProcessingSettings, Long) -> Unit)?) {
    onSuccessCallback = onSuccess
  }

  fun setOnError(onError: ((String, ProcessingSettings, Long, Throwable) -> Unit)?) {
    onErrorCallback = onError
  }


}
