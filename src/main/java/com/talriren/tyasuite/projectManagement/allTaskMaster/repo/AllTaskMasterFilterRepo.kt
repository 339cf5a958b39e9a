/*
 * Fetches three filter lists, covering assigned employees, task heads and task statuses, by
 * posting the caller's JSON body and headers through AllVolleyRequest. Each method creates a fresh
 * MutableLiveData, returns it at once while still empty, and fills it once from the listener: the
 * parsed list on success, otherwise null. Observers therefore cannot tell a server error from an
 * unparsable or rejected answer. A lazily created shared instance is reached through getInstance.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeModel
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadModel
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.TaskStatusResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AllTaskMasterFilterRepo {

    /**
     * Posts to ALL_ASSIGNED_EMPLOYEE_OF_TASK; the list is emitted only when isStatus is true and
     * it has at least one item, so a true status with [] still yields null.
     */
    fun hitEmployeeListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<AssignEmployeeResponse>> {
        val data = MutableLiveData<ArrayList<AssignEmployeeResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.ALL_ASSIGNED_EMPLOYEE_OF_TASK,
            jsonObject, header, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, AssignEmployeeModel::class.java)
                        if (model.isStatus && model.assignEmployeeResponse != null && !model.assignEmployeeResponse.isNullOrEmpty()) {
                            // This uses setValue, so the listener must run on the main thread, as
                            // LiveData requires.
                            data.value = model.assignEmployeeResponse
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
                        // Any parse or read failure, such as malformed JSON, ends here as null.
                        data.value = null
                    }
                }

                // The error text is dropped; observers only see null.
                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }


    /**
     * Same flow against ALL_TASK_HEAD_OF_TASK, reading status and taskHeadResponse; an empty list
     * is reported as null.
     */
    fun hitTaskHeadListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<TaskHeadResponse>> {
        val data = MutableLiveData<ArrayList<TaskHeadResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_TASK_HEAD_OF_TASK,
            jsonObject, header, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, TaskHeadModel::class.java)
                        if (model.status && model.taskHeadResponse != null && !model.taskHeadResponse.isNullOrEmpty()) {
                            data.value = model.taskHeadResponse
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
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
     * Posts to TASK_STATUS_LIST; only a null statusResponse is rejected here, so an empty list
     * reaches observers as an empty ArrayList instead of null.
     */
    fun hitTaskStatusAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<StatusResponse>> {
        val data = MutableLiveData<ArrayList<StatusResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.TASK_STATUS_LIST,
            jsonObject, header, object : AllVolleyRequest.ResultListener {

                override fun successResponse(response: String) {
                    try {
                        val response =
                            Gson().fromJson(response, TaskStatusResponse::class.java)
                        if (response.status && response.statusResponse != null) {
                            // If the parsed list is not an ArrayList, the cast throws, and the
                            // catch below sets null.
                            data.value = response.statusResponse as ArrayList<StatusResponse>
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }


    companion object {
        private var instance: AllTaskMasterFilterRepo? = null
        /**
         * Returns the cached repo, creating it on the first call; it holds no state, so each
         * method call still builds its own LiveData.
         */
        fun getInstance(): AllTaskMasterFilterRepo {
            return instance ?: AllTaskMasterFilterRepo().also { instance = it }
        }
    }

}
