/*
 * Reads what an upload needs from a content URI through a ContentResolver. Display name and size
 * come from ImageUris.queryDisplayInfo, the MIME type comes from the resolver, and the content
 * comes as a stream.
 */
package app.upload.source;

import android.content.ContentResolver;
import android.net.Uri;

import app.db.ImageUris;

import java.io.IOException;
import java.io.InputStream;

public class UriReader {
    UriReader() { }

    public String getDisplayName(Uri uri, ContentResolver contentResolver) {
        // Name and size each run a separate queryDisplayInfo call.
        return ImageUris.queryDisplayInfo(contentResolver, uri).getName();
    }

    public long getSize(Uri uri, ContentResolver contentResolver) {
        return ImageUris.queryDisplayInfo(contentResolver, uri).getSize();
    }

    public String getMimeType(Uri uri, ContentResolver contentResolver) {
        // Null when the resolver knows no type; ProgressRequestBody then uses
        // application/octet-stream.
        return contentResolver.getType(uri);
    }

    public InputStream openStream(Uri uri, ContentResolver contentResolver) throws IOException {
        InputStream stream = contentResolver.openInputStream(uri);
        // openInputStream can return null. That case is turned into an IOException so callers fail
        // instead of receiving a null stream.
        if (stream == null) {
            throw new IOException("Couldn't open the input stream.");
        }
        return stream;
    }
}
