/*
 * Binds a FrameLayout root that must contain a TextScannerButton, exposing that button as
 * scanButton.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.R;
import com.zalvalin.projects.core.textscan.view.TextScannerButton;

public final class ScannerButtonBinding {

	@NonNull
	public final TextScannerButton scanButton;

	private ScannerButtonBinding(@NonNull FrameLayout rootView, @NonNull TextScannerButton scan_button,
			@NonNull FrameLayout root) {
		this.scanButton = scan_button;
	}

	@NonNull
	public static ScannerButtonBinding bind(@NonNull View rootView) {

		// With one required child, no labeled block is needed; the missing case throws directly
		// with the resource entry name.
		final int id = R.id.scan_button;
		final TextScannerButton scanButton = rootView.findViewById(id);
		if (scanButton == null) {
			final String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// The cast follows the lookup, so a missing scan_button is reported even when the root is
		// not a FrameLayout.
		final FrameLayout frameLayout = (FrameLayout) rootView;
		return new ScannerButtonBinding(frameLayout, scanButton, frameLayout);
	}
}
