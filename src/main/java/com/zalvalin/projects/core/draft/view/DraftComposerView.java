/*
 * Combines, without adding members, the contracts a draft composer presenter must meet: a
 * saved-state lifecycle bound to DraftAttachmentsView, reply and DraftMessage listener callbacks,
 * DraftMessageView input events, activity results and project identification.
 * DraftPresenterProvider returns this type, so an implementation must satisfy all six parents.
 */
package com.zalvalin.projects.core.draft.view;

import com.zalvalin.projects.business.entity.message.creator.DraftMessage;
import com.zalvalin.projects.core.compose.ReplyCallback;
import com.zalvalin.projects.core.draft2.DraftListener;
import com.zalvalin.projects.core.formatting.ActivityResultListener;

import app.lifecycle3.SavedStateLifecycle;
import project.details.ProjectIdentified;

public interface DraftComposerView extends SavedStateLifecycle<DraftAttachmentsView>,
                                                        ReplyCallback,
                                                        DraftListener<DraftMessage>,
                                                        DraftMessageView,
                                                        ActivityResultListener,
                                                        ProjectIdentified {
}
