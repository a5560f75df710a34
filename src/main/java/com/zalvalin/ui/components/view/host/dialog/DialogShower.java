/*
 * Shows a DialogFragment under an integer tag with a state id string.
 */
package com.zalvalin.ui.components.view.host.dialog;

import androidx.fragment.app.DialogFragment;

public interface DialogShower {
    void showDialog(int fragmentTag, DialogFragment fragment, String stateId);
}
