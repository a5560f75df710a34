/*
 * Intercepts the back key before the IME handles it. A back release first closes an open
 * suggestion dropdown; otherwise an optional listener decides. Without a listener, default
 * handling applies.
 */
package com.zalvalin.ui.components.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.zalvalin.autocomplete.view.MultiAutoCompleteEditText;

public class ImeMultiAutoCompleteEditText extends MultiAutoCompleteEditText {

    /**
     * Return true to consume the back press, false to let it continue.
     */
    public interface OnImeBackPressedListener  {
        boolean onImeBackPressed();
    }

    private ImeMultiAutoCompleteEditText.OnImeBackPressedListener listener;

    public ImeMultiAutoCompleteEditText(Context context) {
        super(context);
    }

    public ImeMultiAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeMultiAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isImeBackKey(int keyCode, KeyEvent event) {
        // Only the key-up event matches, so the key-down of the same press still reaches super.
        return (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (isImeBackKey(keyCode, event)) {
            if (isPopupShowing()) {
                dismissDropDown();
                // Consuming the key here means only the dropdown closes on this press.
                return true;
            } else if (listener != null){
                // The listener's result is returned directly, and super is not called on this path
                // even when it returns false.
                return listener.onImeBackPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnImeBackPressedListener(OnImeBackPressedListener listener) {
        this.listener = listener;
    }
}
