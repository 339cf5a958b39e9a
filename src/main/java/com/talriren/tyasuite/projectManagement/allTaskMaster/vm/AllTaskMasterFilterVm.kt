/*
 * Holds the employee, task head and task status lists for the task filter, each fetched through
 * the AllTaskMasterFilterRepo singleton and cached as LiveData. Each getter asks the repository
 * only on its first call and hands back that same LiveData on every later call, so all observers
 * share one stream per list. A companion singleton gives a second way to get an instance, kept in
 * a static field rather than in any ViewModelStore.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.repo.AllTaskMasterFilterRepo

import org.json.JSONObject

class AllTaskMasterFilterVm : ViewModel() {
    /**
     * Null until the first getEmployeeList call; after that it holds whatever LiveData the
     * repository returned, and it never goes back to null.
     */
    private var assignEmployeeList: MutableLiveData<ArrayList<AssignEmployeeResponse>>? = null
    private var taskHeadList: MutableLiveData<ArrayList<TaskHeadResponse>>? = null
    private var taskStatusList: MutableLiveData<ArrayList<StatusResponse>>? = null

    val progressBar = MutableLiveData<Boolean>()

    fun getEmployeeList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<AssignEmployeeResponse>>? {
        // The null check is the only cache test: jsonObject and header on later calls are never
        // compared, so a changed request body still gets the first result.
        if (assignEmployeeList == null) {
            assignEmployeeList = MutableLiveData()
            assignEmployeeList =
                AllTaskMasterFilterRepo.getInstance().hitEmployeeListAPI(jsonObject, header)
        }
        return assignEmployeeList
    }

    fun getTaskHeadList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<TaskHeadResponse>>? {
        if (taskHeadList == null) {
            taskHeadList = MutableLiveData()
            taskHeadList =
                AllTaskMasterFilterRepo.getInstance().hitTaskHeadListAPI(jsonObject, header)
        }
        return taskHeadList
    }

    fun getTaskStatusList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<StatusResponse>>? {
        if (taskStatusList == null) {
            taskStatusList = MutableLiveData()
            taskStatusList =
                AllTaskMasterFilterRepo.getInstance().hitTaskStatusAPI(jsonObject, header)
        }
        return taskStatusList
    }

    companion object {
        private var allTaskMasterFilterVmInstance: AllTaskMasterFilterVm? = null

        /**
         * Builds the instance on the first call and returns that same object on every later call
         * for the rest of the process.
         */
        fun getInstance(): AllTaskMasterFilterVm {
            if (allTaskMasterFilterVmInstance == null)
                allTaskMasterFilterVmInstance = AllTaskMasterFilterVm()

            return allTaskMasterFilterVmInstance as AllTaskMasterFilterVm
        }
    }
}
