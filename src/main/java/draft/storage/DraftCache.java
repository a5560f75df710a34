/*
 * Adapts DraftDao to KeyValueStore by splitting each DraftKey into its key and type strings.
 * remove reports true only when a row was deleted, and contains performs a full read. write
 * ignores its key argument, because the stored row takes its key and type from the value itself.
 */
package draft.storage;

import app.cache.disk.KeyValueStore;

import com.zalvalin.projects.data.draft.storage.entity.DraftKey;
import com.zalvalin.projects.data.draft.storage.entity.RoomDraft;

public class DraftCache implements KeyValueStore<DraftKey, RoomDraft> {

    private final DraftDao dao;

    public DraftCache(DraftDao dao) {
        this.dao = dao;
    }

    @Override
    public void clear() {
        dao.deleteAll();
    }

    @Override
    public boolean remove(DraftKey key) {
        return dao.deleteByKeyAndType(key.getKey(), key.getType()) > 0;
    }

    @Override
    public boolean contains(DraftKey key) {
        return read(key) != null;
    }

    @Override
    public RoomDraft read(DraftKey key) {
        return dao.findByKeyAndType(key.getKey(), key.getType());
    }

    @Override
    public void write(DraftKey key, RoomDraft value) {
        dao.insert(value);
    }

}
