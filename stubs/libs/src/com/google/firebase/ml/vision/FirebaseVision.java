/*
 * Stand-in for Firebase ML Kit's vision API (com.google.firebase:firebase-ml-vision), which no
 * registry here serves. Text recognition is a device or cloud ML service that is not rebuilt: both
 * recognizers read the image and find no text in it. Only the members the app calls are here.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.document.FirebaseVisionDocumentTextRecognizer;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private final FirebaseVisionTextRecognizer onDeviceTextRecognizer = new FirebaseVisionTextRecognizer();
    private final FirebaseVisionDocumentTextRecognizer cloudDocumentTextRecognizer =
        new FirebaseVisionDocumentTextRecognizer();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return onDeviceTextRecognizer;
    }

    public FirebaseVisionDocumentTextRecognizer getCloudDocumentTextRecognizer() {
        return cloudDocumentTextRecognizer;
    }
}
