/*
 * Comparator that hands each comparison the current text; setText, hasText and compare synchronize
 * on the instance, so a comparison sees one consistent text.
 */
package text;

import android.text.TextUtils;

import java.util.Comparator;

public abstract class FilterComparator<T> implements Comparator<T> {

    private CharSequence text;

    public final synchronized void setText(CharSequence text) {
        this.text = text;
    }

    public synchronized boolean hasText() {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public final synchronized int compare(T a, T b) {
        return compareWithText(text, a, b);
    }

    public abstract int compareWithText(CharSequence text, T a, T b);
}
