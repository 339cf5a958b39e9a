/*
 * Fetches the notification list with a POST request through AllVolleyRequest and exposes the
 * result as LiveData. Each request gets its own list holder, while the error message and progress
 * flag are shared by every call. Callers take the single instance from getInstance, call
 * hitNotificationListAPI, and observe the returned LiveData alongside getError and
 * getProgressBarVisibility.
 */
package com.talriren.tyasuite.notification

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.dashboard.DashBoardRepo
import com.talriren.tyasuite.dashboard.model.NotificationModel
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class AllNotificationRepo {
    private val TAG: String = DashBoardRepo::class.java.simpleName

    private var errorResponse = MutableLiveData<String>()
    private var progressBarVisibility = MutableLiveData<Boolean>()
    /**
     * Replaced on every request, so an observer of an earlier result never receives later ones.
     */
    private lateinit var notificationList: MutableLiveData<List<NotificationResponse>>

    companion object {
        private var allNotificationRepoInstance: AllNotificationRepo? = null
        // Creates the instance on the first call and returns that same one afterwards, so
        // errorResponse and progressBarVisibility persist across all callers.
        fun getInstance(): AllNotificationRepo {
            if (allNotificationRepoInstance == null) {
                allNotificationRepoInstance = AllNotificationRepo()
            }
            return allNotificationRepoInstance!!
        }
    }

    fun hitNotificationListAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<NotificationResponse>> {
        try {
            notificationList = MutableLiveData()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.NOTIFICATION_LIST,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val notificationModel: NotificationModel =
                            Gson().fromJson(response, NotificationModel::class.java)
                        // Any status other than true, including null, posts null, so observers
                        // must treat null as a failure. A true status can still post a null list.
                        if (notificationModel.status == true) {
                            notificationList.value = notificationModel.response
                        } else {
                            notificationList.value = null
                        }
                    }

                    // On a request error only the message is posted, and the list LiveData
                    // receives no value.
                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitNotificationListAPI ${e.localizedMessage}")
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return notificationList
    }

    fun getError(): MutableLiveData<String> {
        return errorResponse
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean> {
        return progressBarVisibility
    }
}
