/*
 * A fragment with no view that runs single-permission requests, while PermissionRequests keeps one
 * callback per request code and chooses the next step. findOrAdd attaches one instance under a
 * fixed tag. Callers register a callback with withCallback and then call requestPermission with
 * the same code. When a rationale is needed, an AlertDialogFragment is shown under
 * "permission_rationale": its positive button starts the system request and its negative button
 * reports denial. System results come back through onRequestPermissionsResult and are passed to
 * PermissionRequests.
 */
package com.zalvalin.ui.components.permissions;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvalin.ui.components.dialog.AlertDialogFragment;

import app.common.ui.Strings;

public class PermissionManager extends Fragment implements PermissionHost {
    private final PermissionRequests requests;
    private AlertDialogFragment rationaleDialog;

    public PermissionManager() {
        // PermissionRequests receives this fragment as its PermissionHost, so permission checks,
        // strings, rationale dialogs and system requests all come back through the fragment.
        this.requests = new PermissionRequests(this);
    }

    /**
     * Tag and extras are ignored; only the button pressed matters.
     */
    private void onDialogResult(int requestCode, String tag, int which, Bundle extras) {
        handleRationaleButton(requestCode, which);
    }

    private AlertDialogFragment.ClickListener createRationaleListener(int requestCode) {
        return (tag, which, extras) -> onDialogResult(requestCode, tag, which, extras);
    }

    /**
     * Any other button value leaves the request without a callback notification.
     */
    private void handleRationaleButton(int requestCode, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                requests.requestPermissionFor(requestCode);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                requests.notifyDenied(requestCode);
                break;
        }
    }

    public static PermissionManager findOrAdd(FragmentManager fragmentManager) {
        // The fixed tag keeps at most one instance per FragmentManager.
        PermissionManager fragment = (PermissionManager) fragmentManager.findFragmentByTag("com.zalvalin.chat.permissions::PermFragment");
        if (fragment == null) {
            fragment = new PermissionManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, "com.zalvalin.chat.permissions::PermFragment");
            // commitNow attaches the fragment before it is returned, so getContext and
            // getFragmentManager work for an immediate requestPermission.
            transaction.commitNow();
        }

        return fragment;
    }

    public PermissionManager withCallback(int requestCode, PermissionCallback callback) {
        requests.registerCallback(requestCode, callback);
        return this;
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, a rationale dialog restored under the same tag gets a new listener,
        // built from the request code stored in the dialog.
        rationaleDialog = (AlertDialogFragment) getFragmentManager().findFragmentByTag("permission_rationale");
        if (rationaleDialog != null) {
            rationaleDialog.withClickListener(createRationaleListener(rationaleDialog.getRequestCode()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on only after the base handling.
        requests.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showRationale(int requestCode, String message, String permission, PermissionCallback callback) {
        // The request code is stored in the dialog so that onCreate can read it back with
        // getRequestCode.
        rationaleDialog = AlertDialogFragment.newInstanceWithExtras(
                getString(Strings.rationaleTitle),
                message,
                getString(Strings.rationalePositive),
                getString(Strings.rationaleNegative),
                null,
                requestCode
        );

        rationaleDialog.withClickListener(createRationaleListener(requestCode));
        // This tag must match the lookup in onCreate.
        rationaleDialog.show(getFragmentManager(), "permission_rationale");
    }

    /**
     * Checks if the permission is granted and requests it if needed.
     * Register a callback with {@link #withCallback(int, PermissionCallback)} to receive the permission result.
     */
    public void requestPermission(String permission, int requestCode) {
        // Does nothing unless a callback was registered for requestCode with withCallback
        // beforehand.
        requests.checkAndRequest(permission, requestCode);
    }

    /**
     * getRationaleId returning null skips the rationale dialog; getPermission supplies the
     * permission requested after the positive rationale button.
     */
    public interface PermissionCallback {
        Integer getRationaleId();
        void onGranted();
        void onDenied();
        String getPermission();
        void onFinished();
    }
}
