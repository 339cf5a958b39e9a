/*
 * Pairs a nullable list of NotificationResponse entries with a nullable status flag.
 */
package com.talriren.tyasuite.dashboard.model

data class NotificationModel(
    val response:List<NotificationResponse>? = null,
    val status:Boolean? = null
)
