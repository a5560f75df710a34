/*
 * Supplies a single String label from whatever implements it.
 */
package com.zalvalin.ui.components.view.label;

public interface LabelProvider {
    String getLabel();
}
