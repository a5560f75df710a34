/*
 * Answers whether layout runs right to left by passing the Resources of the context supplied by
 * ContextProvider to KeyboardUtils.
 */
package com.zalvalin.projects.core.common.view.rtl;

import app.ui.util.KeyboardUtils;

import com.zalvalin.ui.components.view.context.ContextProvider;

/**
 * Custom <b>ContextProvider</b> {@linkplain RtlProvider} implementation.
 */
public class LayoutDirectionView extends ContextProvider implements RtlProvider {

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	@Override
	public boolean isRtl() {
		return KeyboardUtils.isRtl(getContext().getResources());
	}
}
