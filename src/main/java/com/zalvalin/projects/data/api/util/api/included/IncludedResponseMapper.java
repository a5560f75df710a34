/*
 * Maps single responses carrying included data to pageable entities, and splits a multi-item
 * response into a list of single responses for that mapping.
 */
package com.zalvalin.projects.data.api.util.api.included;

import app.network.mapper.ResponseMapper;
import app.core.paging.PageSource;

import java.util.List;

public interface IncludedResponseMapper<Response extends ResponseData.IncludedWrapper<?>, MultipleResponse extends ResponseData.IncludedWrapper<?>, Entity extends PageSource> extends ResponseMapper<Response, Entity> {

    List<Response> mapList(MultipleResponse response);

}
