/*
 * Stand-in for firebase-ml-vision's on-device text recognizer (see
 * com.google.firebase.ml.vision.FirebaseVision): the ML model is not rebuilt, so it finds no text.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionTextRecognizer {

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionText(""));
    }
}
