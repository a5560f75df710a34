/*
 * Maps each picker display kind to a text style resource: IMAGE uses BodyL, ICON uses BodyM and
 * TEXT uses BodyS.
 */
package com.zalvalin.projects.core.common.picker.view.item;

import androidx.annotation.StyleRes;

import com.zalvalin.projects.core.ResourceIds2;

public enum PickerDisplayType {

    IMAGE(ResourceIds2.BodyL),
    ICON(ResourceIds2.BodyM),
    TEXT(ResourceIds2.BodyS);

    private final int resourceId;

    PickerDisplayType(int resourceId) {
        this.resourceId = resourceId;
    }

    @StyleRes
    public final int getResourceId() {
        return resourceId;
    }
}
