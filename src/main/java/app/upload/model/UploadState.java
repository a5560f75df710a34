/*
 * Lists the states an upload can be in.
 */
package app.upload.model;

public enum UploadState {
    IN_PROGRESS,
    FAILED,
    CANCELLED,
    COMPLETED
}
