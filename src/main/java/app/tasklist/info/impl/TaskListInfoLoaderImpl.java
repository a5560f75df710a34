/*
 * Final class that joins a DataDispatcher of TaskListInfo lists with the matching DataCallback and
 * TickListener, and declares no members of its own.
 */
package app.tasklist.info.impl;

import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;

import app.cache.holder.DataDispatcher;
import app.cache.holder.TickListener;
import app.loader.callback.DataCallback;

import java.util.List;

public final class TaskListInfoLoaderImpl extends DataDispatcher<List<TaskListInfo>>
        implements DataCallback<List<TaskListInfo>>, TickListener {}
