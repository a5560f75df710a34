/*
 * Declares the link queries that RoomLinkDao implements on top of EntityRelationCache, which
 * writes BaseLink rows and reads them back as Link objects. It adds paging by project, plus
 * reading, deleting and inserting the rows that pair links with tags.
 */
package app.link.cache;

import com.zalvalin.projects.business.entity.link.BaseLink;
import com.zalvalin.projects.business.entity.link.Link;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;
import com.zalvalin.projects.data.link.cache.entity.LinkTag;

import java.util.Collection;
import java.util.List;

public abstract class LinkDao extends EntityRelationCache<BaseLink, Link> {
  public abstract List<Link> listLinksPage(int from, int size, long projectId);

  public abstract List<Tag> listTagsForLink(long linkId);

  public abstract int deleteTagsForLink(long linkId);

  public abstract void insertLinkTags(Collection<LinkTag> linkTagList);
}
