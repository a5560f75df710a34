/*
 * Variant of TimeLogDateHeaderViewFactory that only changes the reported layout resource,
 * returning ResourceIds2.timeEntryTypeItemLayout.
 */
package com.zalvalin.projects.core.timelog.list;

import com.zalvalin.projects.core.ResourceIds2;

public final class TimeEntryTypeItem extends TimeLogDateHeaderViewFactory {

    @Override
    public int getLayoutRes() {
        return ResourceIds2.timeEntryTypeItemLayout;
    }
}
