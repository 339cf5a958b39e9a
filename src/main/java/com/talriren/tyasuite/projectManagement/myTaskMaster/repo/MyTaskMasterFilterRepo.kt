/*
 * Loads three lists, assigned employees, task heads and task statuses, each by POSTing the
 * caller's JSON body and headers through AllVolleyRequest. Every method builds a new
 * MutableLiveData, returns it immediately, and later sets either the parsed list or null from the
 * Volley listener. Null covers an error callback, a false status flag, a parse exception and, for
 * employees and task heads, an empty list. The only shared state is the lazily created instance.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus.TaskStatusResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class MyTaskMasterFilterRepo {

    /* Singleton class    */
    companion object {
        private var myTaskMasterFilterRepoInstance: MyTaskMasterFilterRepo? = null
        /**
         * The first call stores a new instance; later calls return the stored one.
         */
        fun getInstance() : MyTaskMasterFilterRepo
            = if (myTaskMasterFilterRepoInstance != null) myTaskMasterFilterRepoInstance!!
            else {
                myTaskMasterFilterRepoInstance = MyTaskMasterFilterRepo()
                myTaskMasterFilterRepoInstance!!
            }
    }

    /*Get employee list API service call from repository*/
    fun hitEmployeeListAPI(
        jsonObject: JSONObject,
        header: java.util.HashMap<String, String>
    ): MutableLiveData<ArrayList<AssignEmployeeResponse>> {
        val assignEmployeeList = MutableLiveData<ArrayList<AssignEmployeeResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.ALL_ASSIGNED_EMPLOYEE_OF_TASK, jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        // A null or unparsable body makes this line or the status read throw, and
                        // the catch posts null.
                        val assignEmployeeModel = Gson().fromJson(response, AssignEmployeeModel::class.java)
                        if (assignEmployeeModel.isStatus) {
                            // Empty and missing lists both post null, so observers see null rather
                            // than an empty list.
                            if (!assignEmployeeModel.assignEmployeeResponse.isNullOrEmpty()) {
                                assignEmployeeList.value = assignEmployeeModel.assignEmployeeResponse
                            } else { assignEmployeeList.value = null }
                        } else { assignEmployeeList.value = null }
                    }catch (e: Exception) { assignEmployeeList.value = null } }
                // The error text is ignored; observers only receive null.
                override fun errorResponse(error: String?) { assignEmployeeList.value = null } }) ;return assignEmployeeList
    }

    /*Get task head list API service call from repository*/
    fun hitTaskHeadListAPI(jsonObject: JSONObject, header: java.util.HashMap<String, String>
    ): MutableLiveData<ArrayList<TaskHeadResponse>> {
        // Same flow as the employee call, against the task head endpoint.
        val taskHeadList = MutableLiveData<ArrayList<TaskHeadResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.ALL_TASK_HEAD_OF_TASK, jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val taskHeadModel = Gson().fromJson(response, TaskHeadModel::class.java)
                        if (taskHeadModel.status) {
                            if (!taskHeadModel.getTaskHeadResponse().isNullOrEmpty()){
                                taskHeadList.value = taskHeadModel.getTaskHeadResponse()
                            } else { taskHeadList.value = null } } else { taskHeadList.value = null }
                    }catch (e: Exception) { taskHeadList.value = null } }
                override fun errorResponse(error: String?) { taskHeadList.value = null } }) ;return taskHeadList
    }

    /*Get task status list API service call from repository*/
    fun hitTaskStatusAPI(jsonObject: JSONObject, header: java.util.HashMap<String, String>
    ): MutableLiveData<ArrayList<StatusResponse>> {
        // A new holder per call; earlier observers keep their own results.
        val taskStatusList = MutableLiveData<ArrayList<StatusResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.TASK_STATUS_LIST, jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val taskStatusModel = Gson().fromJson(response, TaskStatusResponse::class.java)
                        if (taskStatusModel.status) {
                            // Only null is rejected here: an empty status list passes through and
                            // is set as an empty list, unlike the employee and task head calls.
                            if (null != taskStatusModel.statusResponse) {
                                // The cast throws when the parsed list is not an ArrayList; that
                                // exception lands in the catch and posts null.
                                taskStatusList.value = taskStatusModel.statusResponse as ArrayList<StatusResponse>
                            } else { taskStatusList.value = null }
                        } else { taskStatusList.value = null }
                    }catch (e: Exception) { taskStatusList.value = null} }
                // Returned while still empty; value is assigned directly in the callbacks, which
                // LiveData permits only on the main thread.
                override fun errorResponse(error: String?) { taskStatusList.value = null } }) ;return taskStatusList
    }
}
