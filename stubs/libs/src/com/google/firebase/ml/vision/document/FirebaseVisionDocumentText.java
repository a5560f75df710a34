/*
 * Stand-in for firebase-ml-vision's FirebaseVisionDocumentText (see
 * com.google.firebase.ml.vision.FirebaseVision): the text found in a document image.
 */
package com.google.firebase.ml.vision.document;

public class FirebaseVisionDocumentText {

    private final String text;

    public FirebaseVisionDocumentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
