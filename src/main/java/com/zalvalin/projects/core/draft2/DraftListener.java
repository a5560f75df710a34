/*
 * Receives the updated draft entity when a draft of type T changes.
 */
package com.zalvalin.projects.core.draft2;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface DraftListener <T extends DraftEntity> {

    void onDraftChanged(T draft);
}
