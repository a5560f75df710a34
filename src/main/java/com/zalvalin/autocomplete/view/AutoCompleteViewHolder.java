/*
 * Base holder returned by AutoCompleteAdapter.createViewHolder; its constructor ignores the item
 * view.
 */
package com.zalvalin.autocomplete.view;

import android.view.View;

import androidx.annotation.NonNull;

public class AutoCompleteViewHolder {

    protected AutoCompleteViewHolder(@NonNull View itemView) { }
}
