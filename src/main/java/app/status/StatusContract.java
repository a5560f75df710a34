/*
 * A loadable source of StatusPage data whose listeners receive page data, ticks, and a notice when
 * a status moves from one id to another.
 */
package app.status;

import app.cache.holder.TickListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.status.StatusPage;

public interface StatusContract extends LoadableData<StatusPage, StatusContract.StatusListener> {

	interface StatusListener extends DataListener<StatusPage>, TickListener {
		void onStatusMoved(long fromId, long toId);
	}
}
