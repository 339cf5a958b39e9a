/*
 * Fetches the pending task list with one POST through AllVolleyRequest and returns a
 * MutableLiveData that is filled when the listener is called back. It posts the whole
 * PendingTaskListModel, not only its payload. It posts null on a request error, a parse failure or
 * a false status. One shared instance comes from getInstance.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList.PendingTaskListModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.HashMap

import org.json.JSONObject

class PendingTaskListRepo {
    companion object {
        private var pendingTaskListRepoInstance: PendingTaskListRepo? = null
        fun getInstance(): PendingTaskListRepo
            {
                if (pendingTaskListRepoInstance == null)
                    pendingTaskListRepoInstance = PendingTaskListRepo()
                return pendingTaskListRepoInstance as PendingTaskListRepo
            }
    }



    fun hitPendingTaskListAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<PendingTaskListModel> {
        val data = MutableLiveData<PendingTaskListModel>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.PENDING_TASK_LIST,
            jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, PendingTaskListModel::class.java)
                        // The model is posted only when status is true and pendingTaskListResponse
                        // is present, so observers can read that field without a null check.
                        if (model.status && model.pendingTaskListResponse != null) {
                            data.value = model
                        } else data.value = null
                    } catch (e: Exception) {
                        data.value = null
                    }

                }

                override fun errorResponse(error: String) {
                    data.value = null
                }
            }
        )
        return data
    }
}
