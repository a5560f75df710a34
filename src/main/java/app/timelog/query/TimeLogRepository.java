/*
 * Creates, reads, lists, summarizes, updates and deletes time logs through DataRequest builders;
 * create, update and delete yield a Long, while the reads yield TimeLog data. The initialized
 * field triggers initialize when the interface is initialized, which loads TimeLogRepositoryHolder
 * and its INSTANCE.
 */
package app.timelog.query;

import app.cache.Clearable;
import app.timelog.form.CreateTimeLogPayload;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.time.log.TimeLog;
import com.zalvalin.projects.business.entity.time.log.TimeLogPage;

import java.util.List;

public interface TimeLogRepository extends Clearable {

    DataRequest.DataRequestBuilder<Long> createTimeLog(CreateTimeLogPayload form);

    /**
     * Takes the same params as getTimeLogSummary; this one returns a plain list, the other a
     * TimeLogPage.
     */
    DataRequest.DataRequestBuilder<List<TimeLog>> listTimeLogs(TimeLogParams params);

    DataRequest.DataRequestBuilder<TimeLogPage> getTimeLogSummary(TimeLogParams params);

    DataRequest.DataRequestBuilder<Long> deleteTimeLog(long timeLogId);

    /**
     * Reuses CreateTimeLogPayload for updates, with the target id passed separately.
     */
    DataRequest.DataRequestBuilder<Long> updateTimeLog(long timeLogId, CreateTimeLogPayload form);

    DataRequest.DataRequestBuilder<TimeLog> getTimeLog(
            long timeLogId);


    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        TimeLogRepositoryHolder holder = TimeLogRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class TimeLogRepositoryHolder {
        static final TimeLogRepositoryHolder INSTANCE = new TimeLogRepositoryHolder();

        private TimeLogRepositoryHolder() {
        }
    }
}
