/*
 * Converts a My Day task response into a MyDayTask by mapping the wrapped task with TaskConverter,
 * applying its tags and files from the inner task, then copying the response's additional info.
 */
package tasks.myday.data

import app.data.request2.TaskConverter
import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.task.MyDayTask
import com.zalvalin.projects.data.task.api.response.MyDayTaskResponse

class MyDayTaskConverter(private val taskConverter: TaskConverter) :
    ResponseMapper<MyDayTaskResponse, MyDayTask> {

    override fun mapEntity(response: MyDayTaskResponse): MyDayTask {
        val wrapResponse = response.task

        val myDayTask = MyDayTask(taskConverter.mapEntity(wrapResponse))
        taskConverter.applyTagsAndFiles(myDayTask, wrapResponse.task)
        myDayTask.additionalInfo = response.additionalInfo
        return myDayTask
    }
}
