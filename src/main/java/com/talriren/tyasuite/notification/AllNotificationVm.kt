/*
 * Forwards notification requests and state to the shared AllNotificationRepo instance. Because of
 * this, the error and progress LiveData are the same objects for every ViewModel, while each
 * getNotificationList call returns a new list LiveData.
 */
package com.talriren.tyasuite.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import org.json.JSONObject

class AllNotificationVm : ViewModel() {
    fun getNotificationList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<NotificationResponse>> {
        return AllNotificationRepo.getInstance().hitNotificationListAPI(jsonObject, header)
    }

    fun getError(): MutableLiveData<String> {
        return AllNotificationRepo.getInstance().getError()
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean> {
        return AllNotificationRepo.getInstance().getProgressBarVisibility()
    }
}
