package com.zalvalin.projects.core.imagepicker;

import view.callback.DialogController;
import view.callback.DialogHost;

/**
 * View showing pieces of text at various positions.
 */
public interface TextDisplay extends DialogController, DialogHost, Callbacks {
	/**
	 * getItemText and setItemText address the same positions through the same int index.
	 */
	CharSequence getItemText(int index);
	void setItemText(int index, CharSequence value);
}
