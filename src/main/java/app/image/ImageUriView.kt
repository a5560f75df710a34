package app.image

import android.net.Uri
import app.data.loader.ListController
import app.interactor.params.DataParams
import app.loader.callback.DataCallback

/**
 * Holds an image [Uri] for its listeners
 */
interface ImageUriView : ListController<Unit, ImageUriView.ImageUriCallback> {

    fun setImageUri(imageUri: Uri)


    /**
     * Listeners get the Uri only through setUri. onData is final and empty because Unit data
     * carries nothing.
     */
    abstract class ImageUriCallback : DataCallback<Unit> {

        abstract fun setUri(uri: Uri)

        final override fun onData(data: Unit, params: DataParams) {
        }
    }
}
