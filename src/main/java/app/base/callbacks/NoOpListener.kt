/*
 * Supplies a DataCallback whose data and error callbacks do nothing, so subclasses override only
 * what they need.
 */
package app.base.callbacks

import app.interactor.params.DataParams
import app.loader.callback.DataCallback

// no operation
open class NoOpListener<T> : DataCallback<T> {

  override fun onData(data: T, params: DataParams) {
  }

  override fun showErrorWithParams(error: Boolean, params: DataParams) {
  }
}
