/*
 * Gives a container view id plus top and bottom inset values.
 */
package com.zalvalin.ui.components.view.messages;

import androidx.annotation.IdRes;

public interface ContainerIdProvider {
    @IdRes
    int getContainerId();
    int getInsetTop();
    int getInsetBottom();
}
