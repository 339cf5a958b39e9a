/*
 * Supplies the filter screen with employee, task-head and task-status lists from the
 * MyTaskMasterFilterRepo singleton. Each list is fetched at most once per ViewModel instance and
 * then cached. The three getters follow the same null-check-then-fetch pattern and are independent
 * of one another, so they can be called in any order.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.repo.MyTaskMasterFilterRepo

import org.json.JSONObject

class MyTaskMasterFilterVm : ViewModel() {

    /**
     * Each of these three fields stays null until its getter first runs, then holds the LiveData
     * that the repo returned.
     */
    private var assignEmployeeList: MutableLiveData<ArrayList<AssignEmployeeResponse>>? = null
    private var taskHeadList: MutableLiveData<ArrayList<TaskHeadResponse>>? = null
    private var taskStatusList: MutableLiveData<ArrayList<StatusResponse>>? = null
    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only the first call's jsonObject and header reach hitEmployeeListAPI. Later calls, even with
     * a different request, return the same cached LiveData.
     */
    fun getEmployeeList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<AssignEmployeeResponse>>? {
        // Null means no request has been made yet. After one is made, the field stays non-null, so
        // the repo is not called again.
        if (assignEmployeeList == null) {
            assignEmployeeList = MutableLiveData()
            assignEmployeeList =
                MyTaskMasterFilterRepo.getInstance().hitEmployeeListAPI(jsonObject, header)
        }
        return assignEmployeeList
    }

    /**
     * Fetches on the first call only. Later calls return the cached taskHeadList and ignore their
     * arguments.
     */
    fun getTaskHeadList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<TaskHeadResponse>>? {
        if (taskHeadList == null) {
            taskHeadList = MutableLiveData()
            taskHeadList =
                MyTaskMasterFilterRepo.getInstance().hitTaskHeadListAPI(jsonObject, header)
        }
        return taskHeadList
    }

    /**
     * Fetches the status list on the first call only. Later calls return the cached taskStatusList
     * and ignore their arguments.
     */
    fun getTaskStatusList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<StatusResponse>>? {
        if (taskStatusList == null) {
            taskStatusList = MutableLiveData()
            taskStatusList =
                MyTaskMasterFilterRepo.getInstance().hitTaskStatusAPI(jsonObject, header)
        }
        return taskStatusList
    }


}
