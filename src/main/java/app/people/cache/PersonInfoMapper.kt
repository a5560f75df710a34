package app.people.cache

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.people.PersonInfoResponse

/**
 * Copies the same four fields that PersonResponseMapper.toPersonInfo uses, from the smaller
 * PersonInfoResponse.
 */
internal class PersonInfoMapper : ResponseMapper<PersonInfoResponse, PersonInfo> {

    override fun map(response: PersonInfoResponse) = with(response) {
        PersonInfo(
            id = id,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl
        )
    }
}
