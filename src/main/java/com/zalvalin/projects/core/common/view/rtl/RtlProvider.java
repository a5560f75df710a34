package com.zalvalin.projects.core.common.view.rtl;

/**
 * Custom <i>RightToLeft</i> provider.
 */
@SuppressWarnings("WeakerAccess")
public interface RtlProvider {

	/**
	 * {@return true if layout x dimension is reversed}
	 *
	 * @see app.ui.util.KeyboardUtils#isRtl(android.content.res.Resources)
	 */
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	boolean isRtl();
}
