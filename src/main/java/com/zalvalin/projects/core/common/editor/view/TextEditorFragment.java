/*
 * Base class for a bottom-sheet text input dialog that sends the user's text to an InputPresenter
 * supplied by subclasses and lets that presenter drive the view through InputTextView. onCreate
 * registers the presenter, onCreateView builds the sheet through BottomSheetDelegate, and
 * onViewCreated looks up the title, edit field and send button, sets them up and then calls
 * onViewReady, which hands this view to the presenter. The injected keyboard delegate follows the
 * fragment lifecycle and restores keyboard state on dismiss. The editText, sendButton and
 * viewDelegate references exist only between view creation and onDestroyView.
 */
package com.zalvalin.projects.core.common.editor.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.ResourceIds2;
import com.zalvalin.projects.core.common.bottomsheet.view.DialogWindowStyler;
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;
import com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate;
import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler;
import com.zalvalin.projects.core.editor2.InputPresenter;
import com.zalvalin.projects.core.editor2.InputTextView;
import com.zalvalin.projects.core.editor.text.TextEditorResult;
import com.zalvalin.projects.core.util.FragmentExtensionsKt;
import com.zalvalin.projects.core.util.ViewUtilsKt;
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.TextChangeListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

abstract public class TextEditorFragment extends BaseProjectsDialogFragment implements InputTextView {

    /**
     * Created with the fragment; onCreate applies its dialog style and onActivityCreated its
     * window animations.
     */
    @NotNull
    private final DialogWindowStyler bottomSheetViewHelper = new DialogWindowStyler(this);

    /**
     * Package-private so TextEditorBinder can inject it; it must be set before onCreate, which
     * adds it as a lifecycle observer, and it is also used in onActivityCreated and onDismiss.
     */
    InitialKeyboardStateRestoreDelegate keyboardStateRestoreDelegate;

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    @Nullable
    private BottomSheetDelegate bottomSheetDelegate;

    /**
     * Wraps the root view from onCreateView; onCancel and onRetry forward to it, so they need a
     * live view.
     */
    @Nullable
    private ParentViewEnabler viewDelegate;

    /**
     * Assigned in onViewCreated and cleared in onDestroyView; getEnteredText, setText and the send
     * click all dereference it.
     */
    @Nullable
    private EditText editText;

    /**
     * Assigned in onViewCreated, released and cleared in onDestroyView; every send-button method
     * of InputTextView dereferences it.
     */
    @Nullable
    private ProjectsSendButton sendButton;

    /**
     * Style passed to BottomSheetDelegate in onCreateView; subclasses may override it.
     */
    @StyleRes
    protected int getStyleResId() {
        return ResourceIds2.BottomSheetInfoBase;
    }

    /**
     * Called again on each use rather than cached; registration in onCreate, onViewCreated in
     * onViewReady, text changes and sends all go to whatever it returns at that moment.
     */
    protected abstract InputPresenter getEditorCallback();

    @Override
    public int getContainerId() {
        return ResourceIdConstants.bottom_sheet_container;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Title text takes the message path with flags -1, wrapped in a TextEditorResult.
        showMessage(charSequence, -1);
    }

    public void showMessage(CharSequence message, int flags) {
        restoreState(new TextEditorResult(message), flags);
    }

    /**
     * Returns the field's live Editable, not a copy, so later edits show through it.
     */
    public CharSequence getEnteredText() {
        return editText.getText();
    }

    @Override
    public void setText(CharSequence charSequence) {
        ViewUtilsKt.setTextWithCaretOnEnd(editText, charSequence);
    }

    @Override
    public void setMaxLength(int i) {
        FragmentExtensionsKt.safeDismiss(this);
    }

    protected abstract int getHintResId();

    protected abstract int getTitleResId();

    /**
     * Applies the hint, then wires each text change to the presenter's setSendButtonText with the
     * field's whole current text.
     */
    protected void setupEditText(@NotNull EditText editText) {
        int resId = getHintResId();

        // A hint id of 0 means no hint and clears it with setHint(null); any other value is loaded
        // as a string resource.
        if (resId == 0) {
            editText.setHint(null);
        } else {
            editText.setHint(resId);
        }

        editText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(@Nullable CharSequence charSequence, int i, int i1, int i2) {
                getEditorCallback().setSendButtonText(charSequence);
            }
        });
    }

    /**
     * Returns Unit.INSTANCE so it fits the Kotlin Function0 passed as this::dismissBottomSheet to
     * BottomSheetDelegate.
     */
    private Unit dismissBottomSheet() {
        FragmentExtensionsKt.safeDismiss(this);

        return Unit.INSTANCE;
    }

    protected void setupTitle(@NotNull TextView titleView) {
        titleView.setText(getTitleResId());
    }

    private void onSendButtonClicked(View view) {
        // Ends any IME composing region before the text is read, then passes the field's current
        // text to the presenter's sendText.
        editText.clearComposingText();
        getEditorCallback().sendText(getEnteredText());
    }

    protected void setupSendButton(@NotNull View sendButton) {
        sendButton.setOnClickListener(view -> {
            onSendButtonClicked(view);
        });
    }

    @Override
    public void setOnSendButtonAnimationCompletedListener(@Nullable Function0<Unit> onAnimationComplete) {
        sendButton.setOnIntroAnimationCompletedListener(onAnimationComplete);
    }

    @Override
    public void hideSendButton() {
        sendButton.resetState();
    }

    @Override
    public void showSendAnimation() {
        sendButton.startIntroAnimation();
    }

    @Override
    public void setSendButtonEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Both onCancel and onRetry forward to the ParentViewEnabler built in onCreateView.
     */
    @Override
    public void onCancel() {
        viewDelegate.onCancel();
    }

    @Override
    protected void onViewReady(@Nullable View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first so the presenter only receives this view afterwards through
        // onViewCreated.
        super.onViewReady(view, savedInstanceState);

        getEditorCallback().onViewCreated(this);
    }

    @Override
    public void onRetry() {
        viewDelegate.onRetry();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bottomSheetViewHelper.applyWindowAnimations();
        // The keyboard delegate gets the host activity here; onDismiss later asks it to restore
        // the keyboard state for the activity.
        keyboardStateRestoreDelegate.attachActivity(requireActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the subclass's presenter under the InputTextView interface before
        // restorePresenters handles savedInstanceState.
        registerPresenter(this, InputTextView.class, getEditorCallback());

        restorePresenters(savedInstanceState);

        bottomSheetViewHelper.applyDialogStyle();
        // Removed again in onDestroyView.
        getLifecycle().addObserver(keyboardStateRestoreDelegate);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Opens the sheet fully: skipCollapsed skips the collapsed stop and 3 is
        // BottomSheetBehavior.STATE_EXPANDED; it returns Unit because it is passed as a Kotlin
        // Function1.
        Function1<BottomSheetBehavior<?>, Unit> setupBehavior = (behavior) -> {
            behavior.setSkipCollapsed(true);
            behavior.setState(3);

            return Unit.INSTANCE;
        };

        // Built anew for each view so it binds to the view lifecycle and to the current
        // getStyleResId value.
        bottomSheetDelegate = new BottomSheetDelegate(
                lifecycleOwner.getLifecycle(),
                getStyleResId(),
                ResourceIds2.ProjectsNavigationView,
                ResourceIds2.BaseProjectsBottomSheetDialog,
                ResourceIds2.BottomSheetInfoView,
                ResourceIdConstants.bottom_sheet_content,
                false,
                this::dismissBottomSheet,
                setupBehavior,
                null,
                false
        );

        View view = bottomSheetDelegate.createView(layoutInflater, viewGroup, savedInstanceState);

        // The root returned by createView is cast to ViewGroup, so a non-group root would throw
        // ClassCastException here.
        viewDelegate = new ParentViewEnabler((ViewGroup) view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The button is released while still referenced, then every view-bound reference is
        // dropped so none outlives the view.
        sendButton.release();
        editText = null;
        sendButton = null;
        bottomSheetDelegate = null;
        viewDelegate = null;
        getLifecycle().removeObserver(keyboardStateRestoreDelegate);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after the base dismissal; requireActivity throws if the fragment is no longer
        // attached at this point.
        keyboardStateRestoreDelegate.restoreKeyboardState(requireActivity());
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks up the three views by fixed ids inside the layout created by BottomSheetDelegate.
        TextView titleView = view.findViewById(ResourceIdConstants.info_bottom_sheet_title);
        EditText editText = view.findViewById(ResourceIdConstants.info_bottom_sheet_edit_text);
        ProjectsSendButton sendButton = view.findViewById(
                ResourceIdConstants.info_bottom_sheet_send_button
        );

        // Fields are stored before setup and before onViewReady attaches the presenter,
        // because presenter callbacks dereference them.
        this.editText = editText;
        this.sendButton = sendButton;

        // Title, edit field and send button are set up first, so onViewReady notifies the
        // presenter only once all three are wired.
        setupTitle(titleView);
        setupEditText(editText);
        setupSendButton(sendButton);
        onViewReady(view, savedInstanceState);
    }
}
