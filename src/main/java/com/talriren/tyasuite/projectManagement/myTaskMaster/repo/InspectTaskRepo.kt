/*
 * Fetches task-field visibility and inspect-task details by POSTing a JSON body and headers
 * through AllVolleyRequest. Each call makes its own MutableLiveData, returns it at once while
 * still empty, and fills it later from the listener. A parsed payload arrives on success; an error
 * callback, a false status, a missing payload or any parse exception all post null, so observers
 * cannot tell these cases apart. Besides the lazily created shared instance the repo keeps no
 * state.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.InspectTaskModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility.TaskFieldVisibilityModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class InspectTaskRepo {

    /* Singleton class*/
    companion object {
        private var inspectTaskRepoInstance: InspectTaskRepo? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance() : InspectTaskRepo
            = if (inspectTaskRepoInstance != null) inspectTaskRepoInstance!!
            else {
                inspectTaskRepoInstance = InspectTaskRepo()
                inspectTaskRepoInstance!!
            }
    }

    /*Get project task fields visibility API service call from repository*/
    fun hitTaskFieldsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<TaskFieldVisibilityResponse> {
        // A fresh holder per call, so observers of an earlier call never see this result.
        val fieldsVisibility = MutableLiveData<TaskFieldVisibilityResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.TASK_FIELDS_VISIBILITY,
            jsonObject, header, object : AllVolleyRequest.ResultListener {
                // As in hitTaskDetailsAPI, malformed JSON is caught here and posts null.
                override fun successResponse(response: String?) {
                    try {
                    val taskFieldVisibilityModel =
                        Gson().fromJson(response, TaskFieldVisibilityModel::class.java)
                    if (taskFieldVisibilityModel.status) {
                        if (null != taskFieldVisibilityModel.response) {
                            fieldsVisibility.value = taskFieldVisibilityModel.response
                        } else {
                            fieldsVisibility.value = null
                        }
                    } else {
                        fieldsVisibility.value = null
                    }
                    } catch (e: Exception) { fieldsVisibility.value = null }
                }

                // Network or server errors arrive here and also post null; the error text is
                // discarded.
                override fun errorResponse(error: String?) {
                    fieldsVisibility.value = null
                }
            }
        )
        // Returned before the request finishes; the value is set only when a listener callback
        // fires, and assigning value instead of postValue requires that callback to run on the
        // main thread.
        return fieldsVisibility
    }

    /*Get inspect task API service call from repository*/
    fun hitTaskDetailsAPI(jsonObject: JSONObject, header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectTaskResponse>> {
        val projectDetails = MutableLiveData<ArrayList<InspectTaskResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.INSPECT_TASK_DETAILS,
                jsonObject, header, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val projectDetailsModel = Gson().fromJson(response, InspectTaskModel::class.java)
                        if (projectDetailsModel.status) {
                            // Unlike the visibility call, an empty list is treated like a missing
                            // one and posts null.
                            if (!projectDetailsModel.inspectTaskResponse.isNullOrEmpty()) {
                                // The cast throws if Gson produced a list that is not an
                                // ArrayList, and the catch below then posts null.
                                projectDetails.value = projectDetailsModel.inspectTaskResponse as ArrayList<InspectTaskResponse>
                            } else {projectDetails.value = null }
                        } else { projectDetails.value = null }
                    }catch (e: Exception) {projectDetails.value = null }}
                override fun errorResponse(error: String?) {projectDetails.value = null} }) ;return projectDetails
    }
}
