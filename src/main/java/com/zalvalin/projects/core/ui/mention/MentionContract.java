/*
 * Joins BaseView with MentionView so one type carries both contracts.
 */
package com.zalvalin.projects.core.ui.mention;

import com.zalvalin.projects.core.ui.view.BaseView;

public interface MentionContract extends BaseView, MentionView {
}
