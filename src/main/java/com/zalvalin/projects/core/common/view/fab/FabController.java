/*
 * Declares control of a floating action button that holds a list of secondary buttons, an open
 * listener and an expanded or open state. SecondaryFab is an immutable value type holding an id, a
 * string resource label and a drawable icon, and two instances are equal when all three ints
 * match.
 */
package com.zalvalin.projects.core.common.view.fab;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface FabController {
	void setSecondaryFabs(List<SecondaryFab> fabs);

	void setOpenListener(Function0<Boolean> listener);

	void setExpanded(boolean expanded);

	boolean isOpen();

	final class SecondaryFab {

		private final int id;
		private final int label;
		private final int icon;

		@SuppressWarnings("WeakerAccess")
		public SecondaryFab(int id, @StringRes int label, @DrawableRes int icon) {
			this.id = id;
			this.label = label;
			this.icon = icon;
		}

		public int getId() {
			return id;
		}

		@StringRes
		public int getLabel() {
			return label;
		}

		@DrawableRes
		public int getIcon() {
			return icon;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}

			// instanceof also rejects null, so equals(null) returns false.
			if (!(o instanceof SecondaryFab)) {
				return false;
			}

			SecondaryFab other = (SecondaryFab) o;
			return id == other.id &&
					label == other.label &&
					icon == other.icon;
		}

		@Override
		public int hashCode() {
			// Folds the three ints with multiplier 31 in the same field order as equals; for
			// example, id 1, label 2 and icon 3 gives (1*31+2)*31+3 = 1026.
			int result = id;
			result = 31 * result + label;
			result = 31 * result + icon;
			return result;
		}

		@Override
		public String toString() {
			return "SecondaryFab" +
					"(" + "id=" + id +
					", label=" + label +
					", icon=" + icon + ")";
		}
	}
}
