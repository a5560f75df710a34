/*
 * Single shared ContainerIdProvider that targets the window's android.R.id.content root with zero
 * insets. The private constructor makes DEFAULT its only instance.
 */
package com.zalvalin.ui.components.view.messages;

public final class DefaultContainerIdProvider implements ContainerIdProvider {

    public static final DefaultContainerIdProvider DEFAULT = new DefaultContainerIdProvider();

    private DefaultContainerIdProvider() {
    }

    @Override
    public int getInsetTop() {
        return 0;
    }

    @Override
    public int getInsetBottom() {
        return 0;
    }

    @Override
    public int getContainerId() {
        return android.R.id.content;
    }
}
