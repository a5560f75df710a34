package com.zalvalin.ui.components.view.host.screen;

import android.content.Context;

public interface ContextProvider {
    /**
     * Hands out a Context to classes that receive this interface instead of a Context; throws
     * when there is none.
     */
    Context getContextOrThrow();
}
