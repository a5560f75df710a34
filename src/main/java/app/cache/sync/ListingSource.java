package app.cache.sync;

import data.access.params.TextFilterable;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.project.input.TitleSetter;

import io.reactivex.annotations.Beta;

/**
 * Beta marks this as not yet stable. Params must implement TextFilterable, and the listing also
 * takes a title through TitleSetter.
 */
@Beta
public interface ListingSource<
        Data,
        Params extends TextFilterable,
        Listener extends DataListener<Data>
> extends LoadableData<Data, Listener>, TitleSetter {

    /**
     * Determines whether the store is empty.
     * @return true if the store is empty, false otherwise.
     */
    boolean isEmpty();

    /**
     * @return true if an additional page exists that can be grabbed, false
     * otherwise.
     */
    boolean canLoadMore();
}
