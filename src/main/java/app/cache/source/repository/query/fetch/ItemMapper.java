/*
 * Response mapper that also maps a whole list of responses to a list of entities.
 */
package app.cache.source.repository.query.fetch;

import app.core.paging.PageSource;

import app.network.mapper.ResponseMapper;

import java.util.List;

public interface ItemMapper<Response, Entity extends PageSource> extends ResponseMapper<Response, Entity> {

  List<Entity> mapItems(List<Response> data);
}
