/*
 * Shows notification entries in a RecyclerView, one row per entry, each row inflated from
 * child_all_notification and filled with the title, the message and a formatted update date. The
 * adapter reads whichever list it currently holds, and notifyAdapter swaps that list and redraws
 * every row.
 */
package com.talriren.tyasuite.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import com.talriren.tyasuite.utility.CommonFunction

class AllNotificationAd(
    private val context: Context,
    private var notificationList: ArrayList<NotificationResponse>
) : RecyclerView.Adapter<AllNotificationAd.MyViewHolder>() {
    /**
     * Refers to the same list object passed in or given to notifyAdapter rather than a copy, so a
     * caller's later changes to that list are read by the next count or bind.
     */
    private var notificationArrayList = ArrayList<NotificationResponse>()

    init {
        notificationArrayList = notificationList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.child_all_notification, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return notificationArrayList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (notificationArrayList.isNotEmpty()) {
            val allNotificationResponse = notificationArrayList[position]
            // Null fields are written as empty text so that a recycled row never keeps the
            // previous entry's values.
            holder.txtTitle.text = allNotificationResponse.title ?: ""
            holder.txtMessage.text = allNotificationResponse.message ?: ""
            holder.txtDate.text = CommonFunction.convertDateAndTimeFormatForUI(
                allNotificationResponse.dateUpdated ?: ""
            )
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: AppCompatTextView = itemView.findViewById(R.id.txt_title)
        val txtMessage: AppCompatTextView = itemView.findViewById(R.id.txt_message)
        val txtDate: AppCompatTextView = itemView.findViewById(R.id.txt_date)
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds all rows instead
     * of only the changed ones.
     */
    fun notifyAdapter(notificationList: ArrayList<NotificationResponse>) {
        notificationArrayList = notificationList
        notifyDataSetChanged()
    }
}
