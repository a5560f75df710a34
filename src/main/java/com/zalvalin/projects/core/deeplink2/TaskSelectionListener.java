/*
 * Callback that receives the EntityType of whatever item was selected.
 */
package com.zalvalin.projects.core.deeplink2;

import app.entity.EntityType;

public interface TaskSelectionListener {
    void onSelected(EntityType entityType);
}
