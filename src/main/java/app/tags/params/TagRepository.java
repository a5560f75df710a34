/*
 * Declares cache-clearable tag lookups. All but getTagLabels return a DataRequestBuilder, while
 * getTagLabels returns its strings directly and can throw a checked exception.
 */
package app.tags.params;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.tag.Tag;

import app.cache.Clearable;

import java.util.Collection;
import java.util.List;

public interface TagRepository extends Clearable {

    /**
     * Evaluated when the interface is initialised: begin$() reads TagHolder.INSTANCE, which loads
     * the holder class, and always yields true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        TagHolder holder = TagHolder.INSTANCE;
        return true;
    }

    final class TagHolder {
        static final TagHolder INSTANCE = new TagHolder();

        private TagHolder() {}
    }

    DataRequestBuilder<List<Tag>> getTags();

    DataRequestBuilder<List<Tag>> getTagsByIds(Collection<Long> ids);

    DataRequestBuilder<List<Tag>> getTagNames();

    List<String> getTagLabels(Collection<Long> ids) throws Exception;
}
