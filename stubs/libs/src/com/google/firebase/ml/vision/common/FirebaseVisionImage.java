/*
 * Stand-in for firebase-ml-vision's FirebaseVisionImage (see com.google.firebase.ml.vision.FirebaseVision):
 * the image read from a content or file Uri.
 */
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseVisionImage {

    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Reads and decodes the image; throws IOException when the Uri can't be read or holds no image. */
    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("No image at " + uri);
            }
            return new FirebaseVisionImage(bitmap);
        }
    }
}
