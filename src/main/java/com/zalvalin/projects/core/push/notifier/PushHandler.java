/*
 * Generic over a PushPayload subtype: handle takes one payload, and clear takes no arguments.
 */
package com.zalvalin.projects.core.push.notifier;

import com.zalvalin.projects.business.entity.push.PushPayload;

public interface PushHandler<T extends PushPayload<?>> {
   void clear();

   void handle(T payload);
}
