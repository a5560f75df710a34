/*
 * Handler that takes Uri values, reports whether it is enabled, and controls String data whose
 * listener also gets onResolved.
 */
package app.deeplink;

import android.net.Uri;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface DeepLinkHandler extends ListController<String,DeepLinkHandler.DeepLinkHandlerListener> {

    boolean isEnabled();

    void handleUri(Uri uri);

    public interface DeepLinkHandlerListener extends DataCallback<String> {

        void onResolved();
    }
}
