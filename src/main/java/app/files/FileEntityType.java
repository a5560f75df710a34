/*
 * Enumerates four entity kinds: project, message, task and comment.
 */
package app.files;

public enum FileEntityType {
    PROJECT,
    MESSAGE,
    TASK,
    COMMENT
}
