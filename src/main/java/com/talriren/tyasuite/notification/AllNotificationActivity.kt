/*
 * Shows the user's notifications for the current company in a swipe-to-refresh list. The lifecycle
 * hooks build the ViewModel and list and wire the adapter, then start a fetch and observe errors
 * and progress; a swipe refresh repeats the fetch. Each fetch sends a request built from local
 * storage and, when data arrives, swaps the adapter's list and puts the count in the heading. The
 * progress observer picks between the overlay spinner and the swipe spinner, so the user sees one
 * at a time.
 */
package com.talriren.tyasuite.notification

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.activity_all_notifications.*
import org.json.JSONObject

class AllNotificationActivity : BaseActivity() {


    private lateinit var allNotificationVm: AllNotificationVm
    private lateinit var allNotificationAd: AllNotificationAd

    private lateinit var notificationArrayList: ArrayList<NotificationResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_all_notifications)
        super.onCreate(savedInstanceState)
        //Recycle view initialization
        getInitRecyclerView()
        getGetNotificationList()
        getGetErrorResponse()
        getGetProgressBarVisibility()
    }

    override fun initView() {
        txtHeading.text = "Notifications"
        txtCompanyName.text = getLocalSharedStorage().getCompanyTitle()
    }

    override fun initObject() {
        allNotificationVm = ViewModelProvider(this).get(AllNotificationVm::class.java)
        notificationArrayList = ArrayList()
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(rpvBack);finish() }
        rpvSwitchCompany.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(rpvSwitchCompany);switchCompany(this) }
        // A pull to refresh sends the whole request again rather than reusing the last result; the
        // progress observer below then stops the swipe spinner.
        srl_notification.setOnRefreshListener { getGetNotificationList() }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun getInitRecyclerView() {
        allNotificationAd = AllNotificationAd(mContext, notificationArrayList)
        rcv_notification.layoutManager = LinearLayoutManager(this)
        rcv_notification.setHasFixedSize(true)
        rcv_notification.adapter = allNotificationAd
    }

    private fun getGetNotificationList() {
        val jsonObject = JSONObject()
        // The same user id is sent under both userid and user_id.
        jsonObject.put("company_id", getLocalSharedStorage().getCompanyId().toInt())
        jsonObject.put("userid", getLocalSharedStorage().getUserId())
        jsonObject.put("user_id", getLocalSharedStorage().getUserId())
        jsonObject.put("is_vendor", getLocalSharedStorage().isVendor())
        jsonObject.put("source", "android")
        jsonObject.put("device_info", getDeviceInfoJSON)
        // The heading drops any earlier count while the new request is in flight.
        txtHeading.text = "Notifications"
        val notificationList = allNotificationVm.getNotificationList(jsonObject, apiHeader)
        notificationList?.observe(this, Observer { notificationListTemp ->
            if (notificationListTemp != null) {
                // With an empty result the adapter is cleared and the heading shows no count.
                if (notificationListTemp.isEmpty()) {
                    renderView(txt_notification_count, false)
                    notificationArrayList = ArrayList()
                    allNotificationAd.notifyAdapter(notificationArrayList)
                    return@Observer
                }
                // The result is cast to ArrayList before being kept; with three items, the heading
                // reads Notifications (3).
                notificationArrayList = notificationListTemp as ArrayList<NotificationResponse>
                txtHeading.text = "Notifications (" + notificationArrayList.size + ")"
                allNotificationAd.notifyAdapter(notificationArrayList)
            }
        })
    }

    private fun getGetErrorResponse() {
        // Every error posted by the ViewModel is shown as a toast, and nothing else on the screen
        // changes.
        allNotificationVm.getError().observe(this, Observer { error ->
            UiUtils.showErrorToast(this, error)
        })
    }

    private fun getGetProgressBarVisibility() {
        allNotificationVm.getProgressBarVisibility().observe(this, Observer { isVisible ->
            if (isVisible!!) {
                if (!srl_notification.isRefreshing) startProgress(cdProgressBar, rlProgressBar)
            } else {
                // Hiding stops whichever spinner is active: the swipe spinner if a refresh is
                // running, otherwise the overlay.
                if (srl_notification.isRefreshing) srl_notification.isRefreshing = false
                else stopProgress(cdProgressBar, rlProgressBar)
            }
        })
    }
}
