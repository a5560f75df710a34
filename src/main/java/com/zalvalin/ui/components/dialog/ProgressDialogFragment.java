/*
 * Hosts a platform ProgressDialog inside a dialog fragment. newInstance stores the title, message
 * and indeterminate flag in the arguments, and onCreateDialog reads them back and builds the
 * dialog through ProgressDialogHelper, with this fragment as the cancel listener. Cancellation
 * therefore arrives in onCancel, which passes it to cancelListener when one is set and then to the
 * base class. findOrCreate reuses a fragment already registered under the tag. showProgress adds
 * the fragment with a commit that tolerates state loss.
 */
package com.zalvalin.ui.components.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvalin.ui.components.fragment.BaseTeamworkDialogFragment;
import com.zalvalin.ui.components.view.messages.ContainerIdProvider;
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate;

import java.util.Objects;

public class ProgressDialogFragment extends BaseTeamworkDialogFragment<ContainerIdProvider> {
    private ProgressDialog progressDialog;
    private DialogInterface.OnCancelListener cancelListener;

    public ProgressDialogFragment() {
        super(new FragmentMessageDelegate());
    }

    /**
     * Values go into the arguments Bundle rather than fields so they are available again when the
     * fragment is recreated.
     */
    public static ProgressDialogFragment newInstance(CharSequence title, CharSequence message, boolean indeterminate) {
        final ProgressDialogFragment dialog = new ProgressDialogFragment();
        final Bundle args = new Bundle();
        args.putCharSequence("args_dialog_title", title);
        args.putCharSequence("args_dialog_message", message);
        args.putBoolean("args_dialog_indeterminate", indeterminate);
        dialog.setArguments(args);
        return dialog;
    }

    public static ProgressDialogFragment findOrCreate(FragmentManager fragmentManager, String tag,
                                                      CharSequence title, CharSequence message, boolean indeterminate) {
        // A fragment found under the tag is returned as is, so the new title, message and flag are
        // ignored for it; a fragment of another type under the same tag makes the cast throw.
        ProgressDialogFragment fragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = newInstance(title, message, indeterminate);
            // Only a newly created fragment is shown; a found one is assumed to be on screen
            // already.
            fragment.show(fragmentManager, tag);
        }

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both requireNonNull calls throw if the fragment is detached or was created without
        // arguments, for example without newInstance.
        final FragmentActivity activity = Objects.requireNonNull(getActivity());
        final Bundle args = Objects.requireNonNull(getArguments());

        // Passing this as the listener sends back-press cancellation to onCancel below.
        progressDialog = ProgressDialogHelper.create(
                activity,
                args.getCharSequence("args_dialog_title"),
                args.getCharSequence("args_dialog_message"),
                args.getBoolean("args_dialog_indeterminate", true), this
        );

        return progressDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The optional listener runs before the base class handles the cancel.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    public void showProgress(FragmentManager fragmentManager, String tag) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss avoids an IllegalStateException when called after the activity
        // saved its state, at the risk that this add is not restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public ContainerIdProvider getCallback() {
        return this;
    }

    @Override
    protected boolean isValidContextName(String tag) {
        // Accepts every tag.
        return true;
    }

    @Override
    public String getLabel() {
        return "ProgressDialog";
    }
}
