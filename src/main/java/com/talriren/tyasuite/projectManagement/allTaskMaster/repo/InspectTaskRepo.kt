/*
 * Fetches data for the task inspection screen through two POST requests: one for which task fields
 * should be shown, one for the task's details. Each call returns a new MutableLiveData that starts
 * with no value and is filled once the request callback runs. Both parse the response text with
 * Gson. Every failure (transport error, parse exception, false status or missing payload) becomes
 * a null value, so observers must treat null as "no data" without learning why. One shared
 * instance is obtained through getInstance.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.InspectTaskModel
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility.TaskFieldVisibilityModel
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class InspectTaskRepo {

    companion object {
        /**
         * Created on the first getInstance call and then reused, so all callers share one
         * repository; the class holds no other state.
         */
        private var inspectTaskRepoInstance: InspectTaskRepo? = null

        fun getInstance(): InspectTaskRepo {
            if (inspectTaskRepoInstance == null) {
                inspectTaskRepoInstance = InspectTaskRepo()
            }
            return inspectTaskRepoInstance!!
        }
    }

    /**
     * Posts the JSON body and headers to the field-visibility endpoint and returns at once. The
     * returned LiveData receives one value later: the parsed response when status is true and
     * response is non-null, otherwise null.
     */
    fun hitTaskFieldsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<TaskFieldVisibilityResponse> {
        val data = MutableLiveData<TaskFieldVisibilityResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.TASK_FIELDS_VISIBILITY, jsonObject, header, object : AllVolleyRequest.ResultListener{
            override fun successResponse(response: String) {
                try {
                    val gson = Gson()
                    val model: TaskFieldVisibilityModel = gson.fromJson(response, TaskFieldVisibilityModel::class.java)
                    if (model.status && model.response != null) {
                        data.value = model.response
                    } else {
                        data.value = null
                    }
                } catch (e: Exception) {
                    data.value = null
                }
            }

            override fun errorResponse(error: String) {
                data.value = null
            }
        })
        return data
    }

    /**
     * Unlike the visibility call, an empty list also counts as failure, so the observer gets
     * either a non-empty list or null, never an empty list.
     */
    fun hitTaskDetailsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<InspectTaskResponse>> {
        val data = MutableLiveData<ArrayList<InspectTaskResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.INSPECT_TASK_DETAILS, jsonObject, header, object : AllVolleyRequest.ResultListener{
            override fun successResponse(response: String) {
                try {
                    val gson = Gson()
                    // As with the visibility call, a Gson parse failure yields null.
                    val model: InspectTaskModel = gson.fromJson(response, InspectTaskModel::class.java)
                    if (model.status && model.inspectTaskResponse != null && model.inspectTaskResponse.isNotEmpty()) {
                        data.value = model.inspectTaskResponse
                    } else {
                        data.value = null
                    }
                } catch (e: Exception) {
                    data.value = null
                }
            }

            override fun errorResponse(error: String) {
                data.value = null
            }
        })
        return data
    }
}
