/*
 * Message-listening view that can switch a loading state on or off and hide a shown error.
 */
package com.zalvalin.projects.core.tasklist.tracking;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface TaskDetailOptionsView extends MessageListener {

    void setLoading(boolean loading);

    void hideError();

}
