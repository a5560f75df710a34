/*
 * Wires a NotificationUiMapper into SimpleModelCache as its converter from ProductNotification to
 * ProductNotificationUiModel.
 */
package com.zalvalin.projects.core.contract.sort

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.notification.ProductNotification

public class NotificationUiConverter(converter: NotificationUiMapper)
    : SimpleModelCache<ProductNotification, ProductNotificationUiModel>(converter)
