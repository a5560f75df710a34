/*
 * Stand-in for firebase-ml-vision's cloud document text recognizer (see
 * com.google.firebase.ml.vision.FirebaseVision): the cloud service is not rebuilt, so it finds no text.
 */
package com.google.firebase.ml.vision.document;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

public class FirebaseVisionDocumentTextRecognizer {

    public Task<FirebaseVisionDocumentText> processImage(FirebaseVisionImage image) {
        return Tasks.forResult(new FirebaseVisionDocumentText(""));
    }
}
