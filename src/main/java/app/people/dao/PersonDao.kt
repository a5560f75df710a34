/*
 * Room data-access object for cached people. Besides its abstract count, list, key-mapping and
 * delete methods, it builds two raw SQL searches. Both join people with people_info and
 * company_info and skip rows with status_isDeleted set. Both match text terms against name,
 * company name and primary email. Both order owner-company people first, then by company name,
 * first name and last name, ignoring case.
 */
package app.people.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.people.BasePerson
import com.zalvalin.projects.business.entity.people.PeopleMapping
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause

@Dao
abstract class PersonDao : EntityRelationCache<BasePerson, Person>() {

    abstract fun countAll(): Int

    abstract fun countById(id: Long): Int

    abstract fun listPeople(offset: Int, limit: Int): List<Person>

    abstract fun getMappingsByKey(key: String): List<PeopleMapping>

    abstract fun countByKey(key: String): Int

    abstract fun deleteByKey(key: String): Int

    abstract override fun deleteById(id: Long): Int

    /**
     * A mapping that conflicts with an existing row replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMappings(people: Collection<PeopleMapping>)

    fun searchPeople(
        offset: Int,
        limit: Int,
        vararg filterTerms: String
    ): List<Person> {
        // filterTerms are bound to the placeholders in order, so the built clause needs one ? per
        // term; offset and limit are written straight into the SQL text.
        val whereClause = concatTextFilterWhereClause(
            filterTerms,
            "(people_info.firstName || ' ' || people_info.lastName || ' ' || company_info.name || ' ' || profile_contact_details_email_primary LIKE " +
                    " '%' || ? || '%')"
        )
        val searchQuery = "SELECT * FROM people " +
                " INNER JOIN people_info ON people.id = people_info.id" +
                " INNER JOIN company_info ON people.companyId = company_info.companyId" +
                " WHERE status_isDeleted=0 AND $whereClause" +
                " ORDER BY permission_isInOwnerCompany DESC, company_info.name COLLATE NOCASE ASC, people_info.firstName COLLATE NOCASE ASC, people_info.lastName COLLATE NOCASE ASC" +
                " LIMIT $offset,$limit"

        return rawQuery(SimpleSQLiteQuery(searchQuery, filterTerms))
    }

    /**
     * A project's people (its project_people rows), filtered, ordered and paged as searchPeople.
     */
    fun searchProjectPeople(
        projectId: Long,
        offset: Int,
        limit: Int,
        vararg filterTerms: String
    ): List<Person> {
        // Each term adds its own AND clause with one placeholder, so every term must appear
        // somewhere in the joined name, company and email text; with no terms the string is empty.
        val filter = filterTerms.joinToString("") {
            " AND (people_info.firstName || ' ' || people_info.lastName || ' ' || company_info.name || ' ' || profile_contact_details_email_primary LIKE '%' || ? || '%')"
        }
        val query = "SELECT * FROM people " +
                " INNER JOIN people_info ON people.id = people_info.id" +
                " INNER JOIN company_info ON people.companyId = company_info.companyId" +
                " WHERE status_isDeleted=0 AND people.id IN (SELECT personId FROM project_people WHERE projectId = ?)$filter" +
                " ORDER BY permission_isInOwnerCompany DESC, company_info.name COLLATE NOCASE ASC, people_info.firstName COLLATE NOCASE ASC, people_info.lastName COLLATE NOCASE ASC" +
                " LIMIT ?,?"
        // Bind order follows the placeholders: project id, then the terms, then offset and limit
        // for LIMIT ?,?. For example, projectId 9, terms "an" and "co", offset 20 and limit 10
        // bind 9, "an", "co", 20, 10.
        return rawQuery(SimpleSQLiteQuery(query, arrayOf<Any>(projectId, *filterTerms, offset, limit)))
    }

    /**
     * The count is checked first, so getById only runs for an id that has a row; otherwise the
     * result is null.
     */
    open fun findPerson(personId: Long): Person? = if (countById(personId) > 0) {
        getById(personId)
    } else {
        null
    }
}
