/*
 * Editor for SavedFilterList data loaded through LoadableData, set up with a project id and a
 * section string; its listener combines data, Long key counting and tick callbacks.
 */
package app.filter.saved;

import com.zalvalin.projects.business.entity.filter.SavedFilterList;

import app.cache.holder.KeyCounter;
import app.cache.holder.TickListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;

public interface FilterEditor extends LoadableData<SavedFilterList, FilterEditor.FilterEditorListener> {

    /**
     * Takes a boxed Long, so null can be passed.
     */
    void setProjectId(Long projectId);
    void setSection(String section);

    interface FilterEditorListener extends DataListener<SavedFilterList>, KeyCounter<Long>, TickListener {}
}
