package com.zalvalin.projects.core.ui.view;

/**
 * Returned by ViewFactory.findViewFor; shows an int count, such as a badge number.
 */
public interface CountView {

    /**
     * @param count to be shown, e.g. items count or badge with a number
     */
    void setCount(int count);
}
