/*
 * Long-keyed draft store for a DraftTime draft and a PageSource entity, with entity and parent id
 * setters and inherited timer and note setters. Its listener must use the same draft and entity
 * types.
 */
package app.settings.draft;

import com.zalvalin.projects.business.entity.time.common.editor.DraftTime;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;
import app.core.paging.PageSource;

public interface DraftTimeEditor<Draft extends DraftTime,Entity extends PageSource,Listener extends DraftTimeEditor.DraftTimeEditorListener<Draft,Entity>> extends DraftStore<Draft,Long,Entity,Listener>, DraftTimeEditorView{

    void setEntityId(long entityId);

    void setParentId(long parentId);

    public interface DraftTimeEditorListener<Draft extends DraftTime,Entity extends PageSource> extends DraftListener<Draft,Long,Entity> {

    }
}
