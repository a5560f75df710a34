package app.core.draft.list;

import app.core.draft.DraftEditor;
import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.annimon.stream.Optional;
import com.zalvalin.projects.business.entity.base.DraftEntity;


/**
 * List controller over Optional of drafts that can also save and delete drafts.
 */
public interface DraftListSource<E extends DraftEntity> extends ListController<Optional<E>, DataCallback<Optional<E>>>, DraftEditor<E> {
}
