package app.url;

import android.net.Uri;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import kotlin.b0;

/**
 * Unlike UrlBuilder, buildLink takes two Strings and returns a Uri.
 */
public interface LinkUrlBuilder extends ListController<b0, DataCallback<b0>> {
    Uri buildLink(String v, String v1);
}
