/*
 * Sends three POST requests for inspecting a pending task through AllVolleyRequest. Each method
 * returns a MutableLiveData that starts without a value and is filled when the listener is called
 * back. The field visibility and task detail calls take only the payload out of their status
 * envelope. The approval status update returns the whole CommonResponse. One shared instance comes
 * from getInstance, and the repository keeps no state between calls.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.CommonResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.InspectTaskModel
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility.TaskFieldVisibilityModel
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class InspectTaskRepo {
    companion object {
        private var inspectTaskRepoInstance: InspectTaskRepo? = null
        /**
         * Builds the instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): InspectTaskRepo
            {
                if (inspectTaskRepoInstance == null)
                    inspectTaskRepoInstance = InspectTaskRepo()
                return inspectTaskRepoInstance as InspectTaskRepo
            }
    }


    fun hitTaskFieldsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<TaskFieldVisibilityResponse> {
        // Returned at once, so observers must wait for a later value, which is null for every
        // failure.
        val data = MutableLiveData<TaskFieldVisibilityResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.TASK_FIELDS_VISIBILITY,
            jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, TaskFieldVisibilityModel::class.java)
                        // Both a true status and a non-null payload are needed; for example,
                        // status true with no response key still posts null.
                        if (model.status && model.response != null) {
                            data.value = model.response
                        } else data.value = null
                    } catch (e: Exception) {
                        data.value = null
                    }

                }

                override fun errorResponse(error: String) {
                    // data.value uses LiveData.setValue, which only works on the main thread, so
                    // these callbacks must arrive there.
                    data.value = null
                }
            }
        )
        return data
    }



    fun hitTaskDetailsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectTaskResponse>> {
        val data = MutableLiveData<ArrayList<InspectTaskResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.INSPECT_TASK_DETAILS,
            jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, InspectTaskModel::class.java)
                        // Same rule as the visibility call: a value is posted only when status is
                        // true and the list is present.
                        if (model.status && model.inspectTaskResponse != null) {
                            data.value = model.inspectTaskResponse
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

    fun hitUpdateApprovalStatusAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        val data = MutableLiveData<CommonResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.UPDATE_TASK_APPROVAL_STATUS,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val commonResponse = Gson().fromJson(response, CommonResponse::class.java)
                            // Posted without checking status, so observers must read its status
                            // themselves.
                            data.value = commonResponse
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        // Unlike the other two calls, a request error posts a non-null response
                        // with status false and the error text as message, so observers can show
                        // it. A parse failure still posts null.
                        val response = CommonResponse()
                        response.status = false
                        response.message = error
                        data.value = response
                    }

                })
        return data
    }
}
