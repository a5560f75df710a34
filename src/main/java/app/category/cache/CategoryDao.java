/*
 * Declares the category storage operations on top of a RawRelationStore keyed by Long. They cover
 * whole-row inserts, lookups by id, by project and type, or for project-type categories, and
 * deletes and updates that return a row count.
 */
package app.category.cache;

import com.zalvalin.projects.business.entity.category.Category;

import app.cache.disk.relation.RawRelationStore;

import java.util.Collection;
import java.util.List;

public abstract class CategoryDao implements RawRelationStore<Long, Category> {
    @Override
    public abstract void insertAllIfAbsent(Collection<Category> items);

    public abstract Category findById(Long id);

    public abstract List<Category> findProjectCategories();

    public abstract List<Category> findByProjectAndType(long projectId, String type);

    @Override
    public abstract void insert(Category item);

    public abstract int deleteByProjectAndType(long projectId, String type);

    /**
     * Takes a row id plus the new name and color, and returns how many rows were changed.
     */
    public abstract int updateByProjectAndType(long id, String name, String color);
}
