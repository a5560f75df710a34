/*
 * A cache key for one page of categories, identified by an id and a name and created only through
 * the static factories, because the constructor is private. The factories pair the NO_PROJECT_ID
 * sentinel only with the name "project". equals and hashCode both use id and name, so keys with
 * the same pair match.
 */
package category;

import app.cache.key2.CacheKeyMarker;
import app.cache.key2.PageKey;

import java.util.Objects;

public class Category2 extends PageKey implements CacheKeyMarker {

    private static final long NO_PROJECT_ID = -1;

    public final long id;
    public final String name;

    private Category2(long id, String category) {
        // A project's categories come as one list: the first and only page.
        super(1, 1);
        this.id = id;
        this.name = category;
    }

    public static Category2 noProject() {
        return of(NO_PROJECT_ID, "project");
    }

    public static Category2 of(long id, String name) {
        // Example: of(-1, "task") throws, while of(-1, "project") and of(5, "task") both succeed.
        if (id == NO_PROJECT_ID && !"project".equals(name)) {
            throw new IllegalArgumentException(
                    "Can't specify NO_PROJECT_ID for a category which is not of type 'project'");
        }
        return new Category2(id, name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && Category2.class == o.getClass()) {
            Category2 that = (Category2) o;
            return this.id == that.id && Objects.equals(this.name, that.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
