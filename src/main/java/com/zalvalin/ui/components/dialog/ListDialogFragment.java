/*
 * Shows a themed AlertDialog whose content is a RecyclerView list, with subclasses supplying the
 * adapter and title. onCreateDialog reads the dialog theme from the activity's theme, builds a
 * themed context and inflater, and inflates the view through createDialogView, which must assign
 * recyclerView. It then attaches the adapter from createAdapter and lets configureDialog adjust
 * the builder before creating the dialog. The recyclerView field is shared by these steps and
 * cleared in onDestroyView, so getChildPosition may only be called while the dialog's view exists.
 */
package com.zalvalin.ui.components.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.Attrs;
import app.common.ui.Layouts;
import app.ui.util.ThemeUtils;
import com.zalvalin.ui.components.fragment.BaseTeamworkDialogFragment;
import com.zalvalin.ui.components.view.messages.ContainerIdProvider;
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate;

public abstract class ListDialogFragment extends BaseTeamworkDialogFragment<ContainerIdProvider> {
    protected RecyclerView recyclerView;

    public ListDialogFragment() {
        super(new FragmentMessageDelegate());
    }

    /**
     * Receives the themed inflater and context plus the already assigned recyclerView; returning
     * null leaves the list with neither adapter nor layout manager.
     */
    protected abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(LayoutInflater inflater, Context themeWrapper, RecyclerView recyclerView);
    public abstract String getTitle();

    private void setupRecyclerView(LayoutInflater inflater, Context themeWrapper) {
        final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = createAdapter(inflater, themeWrapper, recyclerView);
        // The layout manager is set in the same branch as the adapter, so a null adapter also
        // skips it.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    private int resolveDialogTheme(Resources.Theme theme) {
        // The integer read for Attrs.dialogTheme is used as the style resource for both the
        // context wrapper and the AlertDialog builder.
        return ThemeUtils.resolveAttrInt(theme, Attrs.dialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() must return the attached activity here; a detached fragment would fail
        // with a NullPointerException.
        final int theme = resolveDialogTheme(getActivity().getTheme());
        final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getContext(), theme);
        final LayoutInflater layoutInflater = LayoutInflater.from(themeWrapper);
        final View view = createDialogView(layoutInflater);

        // Checked after createDialogView because an override may return its own view without
        // assigning the field, and setupRecyclerView needs it.
        if (recyclerView == null) {
            throw new IllegalStateException("RecyclerView must not be null, did you forget to assign it when overriding onCreateViewForDialog()");
        }

        setupRecyclerView(layoutInflater, themeWrapper);

        // Passing the same theme id to the builder keeps the dialog frame styled like the list
        // inflated inside it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper, theme);
        builder.setTitle(getTitle());
        builder.setView(view);
        configureDialog(builder);

        return builder.create();
    }

    // Hook for subclasses to customise the dialog builder.
    protected void configureDialog(AlertDialog.Builder builder) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A later onCreateDialog assigns the field again through createDialogView.
        recyclerView = null;
    }

    @SuppressLint("InflateParams")
    protected View createDialogView(LayoutInflater inflater) {
        // No parent is given because the dialog supplies the container; the root of
        // Layouts.listDialog must itself be a RecyclerView, otherwise the cast below throws
        // ClassCastException.
        final View view = inflater.inflate(Layouts.listDialog, null);
        recyclerView = (RecyclerView) view;
        return view;
    }

    public int getChildPosition(View view) {
        // Takes a view that is a child of the list and returns its layout position.
        return recyclerView.getChildLayoutPosition(view);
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
        return "ListDialog";
    }
}
