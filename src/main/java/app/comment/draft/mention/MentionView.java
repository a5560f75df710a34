/*
 * Draft listener for comment drafts that also receives two lists of people: those already
 * mentioned and those suggested.
 */
package app.comment.draft.mention;

import app.cache.draft.listener.DraftListener;

import com.zalvalin.projects.business.entity.comment.Comment;
import com.zalvalin.projects.business.entity.comment.creator.DraftComment;
import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

public interface MentionView extends DraftListener<DraftComment, Long, Comment> {
    void setMentioned(List<Person> mentioned);

    void setSuggested(List<Person> suggestions);
}
