/*
 * Holds one category record. The id goes to BusinessIdEntity, and the constructor stores the other
 * values once in final fields that are only read afterwards. hasParent tests parentId against the
 * NO_CATEGORY_ID sentinel.
 */
package com.zalvalin.projects.business.entity.category;

import androidx.annotation.Keep;

import com.zalvalin.projects.business.entity.base.BusinessIdEntity;

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
public class Category extends BusinessIdEntity {

    /**
     * Sentinel for no category; a parentId of -1 makes hasParent return false.
     */
    public static final long NO_CATEGORY_ID = -1;

    private final long parentId;
    private final long projectId;
    private final String type;
    private final String name;
    private final String color;
    private final int count;
    private final int elementsCount;

    public Category(
        final long id, final long parentId, final long projectId, final String type,
        final String name, final String color, final int count,
        final int elementsCount) {

        super(id);
        this.parentId = parentId;
        this.projectId = projectId;
        this.type = type;
        this.name = name;
        this.color = color;
        this.count = count;
        this.elementsCount = elementsCount;
    }

    public String getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public int getElementsCount() {
        return elementsCount;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getType() {
        return type;
    }

    public boolean hasParent() {
        // Compares against the sentinel only, so any other value, even 0, counts as having a
        // parent.
        return parentId != Category.NO_CATEGORY_ID;
    }
}
