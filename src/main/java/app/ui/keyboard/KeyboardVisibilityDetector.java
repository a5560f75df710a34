/*
 * Judges whether the soft keyboard is open by watching layout passes of a content view and
 * comparing its height with a root view's. A gap larger than 200 dp, converted with
 * KeyboardUtils.dpToPx, counts as shown, anything else as hidden. The listener hears only changes,
 * not every layout. start registers the layout listener; stop removes it and drops the views and
 * listener.
 */
package app.ui.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import app.ui.util.KeyboardUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeyboardVisibilityDetector {

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            KeyboardVisibilityDetector.this::onLayoutChanged;
    /**
     * Compare-and-set turns repeated layout results into single transitions; three layouts with
     * the keyboard open call onShown once.
     */
    private final AtomicBoolean keyboardShown = new AtomicBoolean(false);
    private View rootView;
    private View contentView;
    private KeyboardVisibilityListener listener;

    public KeyboardVisibilityDetector() {
    }

    private void onLayoutChanged() {
        // Covers layouts that arrive after stop cleared the views.
        if (rootView == null || contentView == null) {
            return;
        }

        // If 200 dp came to 600 px, a root of 2000 px over content of 1200 px gives 800 and counts
        // as shown.
        int diff = rootView.getHeight() - contentView.getHeight();
        float keyboardThresholdDp = 200.0f;
        float keyboardHeightDp = keyboardThresholdDp;
        if (diff > KeyboardUtils.dpToPx(contentView.getResources(), keyboardHeightDp)) {
            notifyShown();
        } else {
            notifyHidden();
        }
    }

    private void notifyHidden() {
        if (keyboardShown.compareAndSet(true, false)) {
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    private void notifyShown() {
        if (keyboardShown.compareAndSet(false, true)) {
            if (listener != null) {
                listener.onShown();
            }
        }
    }

    /**
     * Removes the listener from the observer of the content view given to start; a second call
     * finds contentView null and does nothing more.
     */
    public void stop() {
        listener = null;
        rootView = null;

        if (contentView != null) {
            ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
            treeObserver.removeOnGlobalLayoutListener(layoutListener);
            contentView = null;
        }
    }

    public void start(
            @NonNull View rootView,
            @NonNull View contentView,
            @NonNull KeyboardVisibilityListener listener
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.listener = listener;

        ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public interface KeyboardVisibilityListener {

        void onHidden();

        void onShown();
    }
}
