/*
 * Callback receiving an error-visibility flag and secondary data of a generic type.
 */
package app.loader.callback;

public interface StatusCallback<SecondaryData> {
    void showError(boolean show);

    void onSecondaryData(SecondaryData secondary);
}
