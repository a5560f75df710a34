/*
 * Keeps cached Person rows in the local database and answers paged, filtered and single-id reads
 * from them. SyncRepository does the generic insert and delete work over PersonDao. This class
 * adds insertRelated and insertAllRelated, which store each person's PersonInfo and CompanyInfo
 * only if absent. The delete override also removes the person row by id. PeopleMapping lists
 * stored under string keys are counted, read, removed or replaced through the same PersonDao.
 * Paged reads treat projectId -1 as all people.
 */
package app.people.dao

import app.cache.loader2.CacheLoader
import app.cache.loader2.MultiKeyCacheLoader
import app.company.cache.CompanyCache
import app.entity2.distinctById
import app.paging.computeOffset
import app.people2.PeopleParams
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.people.PeopleMapping
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.business.entity.people.BasePerson
import com.zalvalin.projects.data.cache.database.dao.SyncRepository

class PersonCacheStore(
    database: ProjectsCacheDatabase,
    peopleDao: PersonDao,
    peopleInfoDao: PersonInfoDao,
    companiesDao: CompanyCache
) : SyncRepository<Long, BasePerson, Person>(database, peopleDao),
    MultiKeyCacheLoader<Long, Person, PeopleParams>,
    CacheLoader<Long, Person> {

    private val personDao = peopleDao
    private val personInfoDao = peopleInfoDao
    private val companyDao = companiesDao

    fun countPeople() = personDao.countAll()

    /**
     * Returns the superclass result, but always follows it with evictPerson, which deletes the
     * people row by id through PersonDao.
     */
    override fun delete(id: Long): Boolean {
        val removed = super.delete(id)
        evictPerson(id)
        return removed
    }

    /**
     * Keys are the strings that PeopleMapping rows are stored under; replaceMappings clears a key
     * through the same deleteByKey that removeForKey uses.
     */
    fun countForKey(key: String): Int {
        return personDao.countByKey(key)
    }

    fun removeForKey(key: String): Int {
        return personDao.deleteByKey(key)
    }

    /**
     * Params with a projectId read that project's people. The offset comes from computeOffset and
     * the page size limits the rows.
     */
    override fun loadAll(params: PeopleParams, vararg filterTerms: String): List<Person> {
        val offset = params.computeOffset()
        val limit = params.pageSize
        // A projectId of -1 means no project scope, so the search covers all people; any other
        // value restricts it to that project's rows.
        if (params.projectId != -1L) return personDao.searchProjectPeople(params.projectId, offset, limit, *filterTerms)
        return personDao.searchPeople(offset, limit, *filterTerms)
    }

    fun getMappingsForKey(key: String): List<PeopleMapping> {
        return personDao.getMappingsByKey(key)
    }

    /**
     * Throws CacheItemNotFoundException when no person has this id. The row stays in the cache.
     */
    @Throws(DataRequestProcessor.CacheItemNotFoundException::class)
    override fun load(id: Long): Person {
        return getPersonOrThrow(id)
    }

    private fun evictPerson(id: Long) {
        personDao.deleteById(id)
    }

    override fun insertRelated(item: Person) {
        personInfoDao.insertAllIfAbsent(listOf(item.info))
        companyDao.insertIfAbsent(item.companyInfo)
    }

    /**
     * Companies are de-duplicated by id before inserting, since several people can share one
     * company; person infos are passed on as they are, one per person.
     */
    override fun insertAllRelated(items: Collection<Person>) {
        personInfoDao.insertAllIfAbsent(items.map { it.info })
        companyDao.insertAllIfAbsent(items.map { it.companyInfo }.distinctById())
    }

    fun replaceMappings(key: String, people: List<PeopleMapping>) {
        // Note - This call clears existing mappings
        personDao.deleteByKey(key)
        // Because the old rows are removed first, the key ends up holding exactly the passed list;
        // an empty list leaves no mappings for it.
        personDao.insertMappings(people)
    }

    override fun clear() {
        super.clear()
        countPeople()
    }

    /**
     * Same project scope and paging as loadAll, but with no text filter.
     */
    override fun query(requestParams: PeopleParams): List<Person> {
        val offset = requestParams.computeOffset()
        val limit = requestParams.pageSize
        // Without filter terms the all-people case uses listPeople, while the project case still
        // goes through searchProjectPeople with no terms.
        if (requestParams.projectId != -1L) return personDao.searchProjectPeople(requestParams.projectId, offset, limit)
        return personDao.listPeople(offset, limit)
    }

    override fun onBeforeInsert(item: Person) {

    }

    override fun onBeforeDelete(item: Person) {

    }

    private fun getPersonOrThrow(id: Long) = personDao.findPerson(id) ?: throw DataRequestProcessor.CacheItemNotFoundException(
        "Can't mark as deleted person with id $id"
    )

}
