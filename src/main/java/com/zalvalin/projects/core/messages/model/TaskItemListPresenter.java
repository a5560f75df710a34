/*
 * Caches message rows converted to MessageItemUiModel and, before each batch reaches listeners,
 * fills in every row's category from a shared CategoryInfoList. Category data loads separately:
 * setCategories hands categories to the list's getKey, and a ReloadListener registered alongside
 * each item listener reacts when that category data arrives. reset clears both the row cache and
 * the category list, whereas resetItems clears only the rows.
 */
package com.zalvalin.projects.core.messages.model;

import com.annimon.stream.Stream;
import com.zalvalin.projects.business.entity.category.Category;
import com.zalvalin.projects.business.entity.message.Message;
import com.zalvalin.projects.core.category.info.CategoryInfoList;
import com.zalvalin.projects.core.category.info.CategoryInfoUiModel;

import entity.repository.Repository;
import app.processor.reactive.SimpleModelCache;


import java.util.List;
import java.util.Map;

@Deprecated
public class TaskItemListPresenter extends SimpleModelCache<Message, MessageItemUiModel> {
    private final CategoryInfoList filter;

    private class ReloadListener implements Repository.LoadListener<Map<Long, CategoryInfoUiModel>> {
        @Override
        public void onError(long id, Throwable error) {
            TaskItemListPresenter.this.onError(id, error);
        }

        @Override
        public void onLoaded(long id, Map<Long, CategoryInfoUiModel> map) {
            // Acts only when the row cache has no load pending, so category arrival does not
            // interfere with a row load still in progress.
            if (!TaskItemListPresenter.this.hasPending()) {
                TaskItemListPresenter.this.getCount();
            }
        }
    }

    public TaskItemListPresenter(MessageUiConverter messageUiConverter, CategoryInfoList categoryInfoList) {
        super(messageUiConverter);
        this.filter = categoryInfoList;
    }

    // Attaches to each item the category info found under its category id
    private void applyItemMap(List<? extends MessageItemUiModel> list, Map<Long, CategoryInfoUiModel> map) {
        Stream.of(list).forEach(item -> item.setCategory(map.get(item.getCategoryId())));
    }

    private void applyUnlessLocked(List<? extends MessageItemUiModel> list) {
        // While the category list still has a load pending, rows are dispatched without categories
        // rather than held back; a row whose category id has no map entry gets null.
        if (!this.filter.hasPending()) {
            applyItemMap(list, this.filter.getCurrent());
        }
    }

    public void setCategories(List<Category> list) {
        this.filter.getKey(list);
    }

    /**
     * Each list of rows gets its categories before it is delivered.
     */
    @Override
    protected void dispatchUiModels(long id, List<? extends MessageItemUiModel> list) {
        applyUnlessLocked(list);
        super.dispatchUiModels(id, list);
    }

    public void resetItems() {
        super.reset();
    }

    @Override
    public void addLoadListener(Repository.LoadListener<List<MessageItemUiModel>> loadListener) {
        super.addLoadListener(loadListener);
        // A null listener is forwarded as null to the category list as well; otherwise the
        // category list receives a new ReloadListener rather than the caller's listener, because
        // it delivers a category map, not rows.
        if (loadListener == null) {
            this.filter.addLoadListener(null);
        } else {
            this.filter.addLoadListener(new ReloadListener());
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.filter.reset();
    }
}
