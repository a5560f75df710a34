/*
 * Multi-value autocomplete text field that reruns filtering when the selection moves, but only if
 * an attached OnSelectionChangedListener approves the new range.
 */
package com.zalvalin.autocomplete.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.lang.reflect.Field;

public class MultiAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView {

    public MultiAutoCompleteEditText(Context context) {
        super(context);
    }

    private OnSelectionChangedListener selectionListener;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selectionListener != null && selectionListener.shouldFilter(selStart, selEnd)) {
            try {
                // Three steps up from the runtime class reach AutoCompleteTextView when the
                // instance is exactly this class. Its private mPopupCanBeUpdated flag is set to
                // true, and any reflection failure is swallowed so that filtering still runs.
                Class<?> cls = getClass().getSuperclass().getSuperclass().getSuperclass();
                Field field = cls.getDeclaredField("mPopupCanBeUpdated");
                field.setAccessible(true);
                field.set(this, true);
            } catch (Exception e) {
                // ignored
            }

            // Filters the whole current text, passing 0 as the key code.
            performFiltering(getText(), 0);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public MultiAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectionChangedListener {

        boolean shouldFilter(int selStart, int selEnd);
    }
}
