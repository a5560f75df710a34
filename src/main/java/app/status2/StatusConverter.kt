/*
 * Maps a StatusResponse to a Status: the HTML body goes through HtmlConverter, the timestamps and
 * the reset and deleted flags are grouped into StatusDetails, and the author's name and avatar go
 * into PersonInfo.
 */
package app.status2

import app.network.mapper.ResponseMapper
import app.suite.projects.data.common.api.query.values.HtmlConverter
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.status.Status
import com.zalvalin.projects.business.entity.status.StatusDetails
import com.zalvalin.projects.data.status.api.response.StatusResponse

class StatusConverter : ResponseMapper<StatusResponse, Status> {

    private fun StatusResponse.toStatusDetails(): StatusDetails {
        return StatusDetails(reset, isDeleted, postedOn, lastChangedOn)
    }

    /**
     * userId is used twice: as the status owner in Status and as the id inside PersonInfo.
     */
    private fun StatusResponse.toPersonInfo(): PersonInfo {
        return PersonInfo(userId, firstName, lastName, avatarUrl)
    }

    override fun mapEntity(response: StatusResponse): Status {
        return Status(
            response.id,
            response.userId,
            HtmlConverter.convert(response.statusHTML),
            response.toStatusDetails(),
            response.toPersonInfo()
        )
    }
}
