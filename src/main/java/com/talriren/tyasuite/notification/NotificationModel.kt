/*
 * Holds the notification list reply, which is a status flag plus its entries.
 */
package com.talriren.tyasuite.notification

data class NotificationModel(
        val response: List<NotificationResponse>? = null,
        val status: Boolean? = null
)
