/*
 * Callbacks for cancelling or retrying after an error.
 */
package view.callback;

public interface ErrorActions {

    void onCancel();

    void onRetry();
}
