/*
 * Reads a Long from the last path segment of a URI string, e.g. "a/b/42" gives 42. It returns null
 * for null input, a missing segment or text that Long.parseLong rejects.
 */
package app.entity2;

import android.net.Uri;

public final class UriIdParser {
   public static final Long parseLongFromUri(String uriString) {
      if (uriString == null) {
         return null;
      } else {
         try {
            Uri parse = Uri.parse(uriString);
            CharSequence lastPathSegment;
            return parse != null && (lastPathSegment = parse.getLastPathSegment()) != null
                    ? Long.parseLong(String.valueOf(lastPathSegment)) : null;
         } catch (NumberFormatException e) {
            return null;
         }
      }
   }
}
