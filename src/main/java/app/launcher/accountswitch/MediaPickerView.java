/*
 * A ListController over Unit whose callbacks are MediaPickerCallbacks; it adds showMedia(Uri).
 * Each callback extends NoOpListener<Unit> and must implement onCancel and onResult(boolean).
 */
package app.launcher.accountswitch;

import android.net.Uri;

import app.base.callbacks.NoOpListener;
import app.data.loader.ListController;
import kotlin.Unit;


public interface MediaPickerView extends ListController<Unit, MediaPickerView.MediaPickerCallbacks> {

    public static abstract class MediaPickerCallbacks extends NoOpListener<Unit> {
        public abstract void onCancel();

        public abstract void onResult(boolean z);
    }

    public void showMedia(Uri v);
}
