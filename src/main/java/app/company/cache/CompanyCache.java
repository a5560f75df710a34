/*
 * Binds EntityRelationCache to CompanyInfo as both its entity and relation type.
 */
package app.company.cache;

import com.zalvalin.projects.business.entity.company.CompanyInfo;

import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

public abstract class CompanyCache extends EntityRelationCache<CompanyInfo, CompanyInfo> {

}
