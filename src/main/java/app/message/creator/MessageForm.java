package app.message.creator;

import app.core.paging.PageSource;

import java.util.List;

public interface MessageForm extends PageSource {
    String getBody();

    Long getCategoryId();

    String getContentType();

    /**
     * Boolean flags here are boxed and may be null; unboxing null throws.
     */
    Boolean getNotifyCurrentUser();

    List<Long> getPeopleInPrivacyIds();

    List<Long> getPeopleToNotifyIds();

    String getTitle();


    Boolean isPrivate();

    List<String> getAttachmentNames();

}
