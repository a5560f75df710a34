/*
 * Draft storage for DraftComment entities through DraftRepository's string-keyed save, load and
 * delete requests.
 */
package app.comments.params;

import com.zalvalin.projects.business.entity.comment.creator.DraftComment;

import draft.DraftRepository;

public interface DraftComment2 extends DraftRepository<DraftComment> { }
