/*
 * Shows dialogs by id, request code and callback, and dismisses content messages by request code.
 */
package view.callback;

public interface DialogHost {

    interface DialogAction {
        void run();
    }

    void showDialog(int dialogId, int requestCode, DialogAction action);

    void dismissContentMessage(int requestCode);
}
