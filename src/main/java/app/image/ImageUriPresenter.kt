/*
 * Keeps the last image Uri given to setImageUri and pushes it to the registered callbacks whenever
 * setEnabled3 runs. Setting a new Uri alone notifies nobody.
 */
package app.image

import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType

/**
 * Holds an image [Uri] and passes it to the listeners when enabled.
 */
open class ImageUriPresenter(
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, ImageUriView.ImageUriCallback>(eventManager), ImageUriView {

    /**
     * Starts as Uri.EMPTY, so a setEnabled3 call before any setImageUri posts the empty Uri.
     */
    private var imageUri: Uri = Uri.EMPTY

    private fun postImageUri(uri: Uri) {
        notifyListeners {
            it.setUri(uri)
        }
    }

    /**
     * Only stores the value. Listeners see it on the next setEnabled3 call.
     */
    override fun setImageUri(imageUri: Uri) {
        this.imageUri = imageUri
    }

    override fun setEnabled3(enabled: Boolean) {
        super.setEnabled3(enabled)
        // Runs for true and false alike, so disabling also posts the stored Uri.
        notifyImageUri(imageUri)
    }

    /***************************************************************************
     *
     * PROTECTED METHODS
     *
     ***************************************************************************/

    protected open fun notifyImageUri(imageUri: Uri) {
        // Subclasses may override notifyImageUri to change what is posted. The default hands the
        // Uri to the listeners' setUri.
        postImageUri(imageUri)
    }
}
