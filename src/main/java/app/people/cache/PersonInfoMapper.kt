package app.people.cache

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.people.PersonInfo2

/**
 * Copies the same four fields that PersonResponseMapper.toPersonInfo uses, from the smaller
 * PersonInfo2.
 */
class PersonInfoMapper : ResponseMapper<PersonInfo2, PersonInfo> {

    override fun mapEntity(response: PersonInfo2) = with(response) {
        PersonInfo(
            id = id,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl
        )
    }
}
