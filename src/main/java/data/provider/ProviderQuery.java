/*
 * Clearable query source that builds a data request from a content URI, query text, arguments and
 * row count.
 */
package data.provider;

import android.net.Uri;

import com.zalvalin.data.repository.request.DataRequest;

import app.cache.Clearable;

public interface ProviderQuery extends Clearable {
    DataRequest.DataRequestBuilder<Long> query(Uri contentUri, String query, CharSequence args, CharSequence numRows,
                                   String FOREIGN_JOINS_WHEN_NOT_STARRED);
}
