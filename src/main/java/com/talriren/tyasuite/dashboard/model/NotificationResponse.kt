/*
 * Describes a single notification entry. Every property is a nullable String with a null default,
 * including ids, dates and the read and delete indicators, so an absent value stays null.
 */
package com.talriren.tyasuite.dashboard.model

data class NotificationResponse(
    val fromId:String? = null,
    val deleteIndicator:String? = null,
    val dateUpdated:String? = null,
    val companyId:String? = null,
    val referenceId:String? = null,
    val isAvailableForCopy:String? = null,
    val toId:String? = null,
    val title:String? = null,
    val message:String? = null,
    val type:String? = null,
    val readIndicator:String? = null,
    val target:String? = null,
    val dateAdded:String? = null,
    val isDownloadable:String? = null,
    val id:String? = null,
    val status:String? = null
)
