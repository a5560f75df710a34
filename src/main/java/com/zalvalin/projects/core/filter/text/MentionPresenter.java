/*
 * Joins an item presenter for a BaseView subtype with the mention view operations, so one object
 * provides both.
 */
package com.zalvalin.projects.core.filter.text;

import com.zalvalin.projects.core.loading.ItemPresenter;
import com.zalvalin.projects.core.ui.mention.MentionView;
import com.zalvalin.projects.core.ui.view.BaseView;

public interface MentionPresenter<View extends BaseView> extends ItemPresenter<View>, MentionView {
}
