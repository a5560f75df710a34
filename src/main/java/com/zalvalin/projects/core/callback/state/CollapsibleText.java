/*
 * Supplies label, hint and accessibility text, takes an Android Context and reports whether it is
 * ready.
 */
package com.zalvalin.projects.core.callback.state;

import android.content.Context;

public interface CollapsibleText {

    CharSequence getContentDescription();

    void bindContext(Context context);

    CharSequence getLabel();

    CharSequence getHint();

    boolean isReady();
}
