package app.core.draft.list;

import app.core.draft.DraftEditor;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.base.DraftEntity;

import g.a.a.e_2;

/**
 * List controller over e_2 of drafts that can also save and delete drafts.
 */
public interface DraftListSource<E extends DraftEntity> extends ListController<e_2<E>, DataCallback<e_2<E>>>, DraftEditor<E> {
}
