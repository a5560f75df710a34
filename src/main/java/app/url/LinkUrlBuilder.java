/*
 * A Unit-typed ListController that adds buildLink, which turns two strings into a Uri.
 */
package app.url;

import android.net.Uri;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import kotlin.Unit;


public interface LinkUrlBuilder extends ListController<Unit, DataCallback<Unit>> {
    Uri buildLink(String v, String v1);
}
