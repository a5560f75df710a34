/*
 * Dialog contract: confirmations and action prompts run a Kotlin Function0 callback, messages are
 * shown per ErrorCategory, and setCategory pairs a category with a title resource id.
 */
package view.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface DialogController {
    enum ErrorCategory {
        GENERAL, CONTENT, NETWORK
    }

    void showConfirm(int titleId, int messageId, Function0<Unit> listener);
    void showMessage(ErrorCategory category, String message);
    void setCategory(ErrorCategory category, int titleId);

    void showAction(String message, int actionId, Function0<Unit> listener);
}
