/*
 * Two conversions of one string: buildPath to a String, buildUrl to a Uri.
 */
package app.url;

import android.net.Uri;

public interface UrlBuilder {
    String buildPath(String v);

    Uri buildUrl(String v);
}
