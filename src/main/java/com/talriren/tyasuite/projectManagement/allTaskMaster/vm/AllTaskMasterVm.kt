/*
 * Passes task-list, priority-update and status-update requests straight to the AllTaskMasterRepo
 * singleton and returns its LiveData. Nothing is cached here, so each call goes back to the
 * repository; whether the LiveData it returns is new each time is decided by the repository.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterModel
import com.talriren.tyasuite.projectManagement.allTaskMaster.repo.AllTaskMasterRepo

import org.json.JSONObject

class AllTaskMasterVm : ViewModel() {

    val progressBar:MutableLiveData<Boolean> = MutableLiveData()

    fun getAllTasksList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<AllTaskMasterModel> {

        return AllTaskMasterRepo.getInstance().hitAllTaskMasterAPI(
            jsonObject,
            header
        )
    }

    fun getUpdateTaskPriorityResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {

        return AllTaskMasterRepo.getInstance().hitUpdateTaskPriorityAPI(
            jsonObject,
            header
        )
    }

    /**
     * The repository method used here is hitUpdateStatusPriorityAPI, while the priority update
     * above uses hitUpdateTaskPriorityAPI; keep the two apart when changing either.
     */
    fun getUpdateTaskStatusResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {

        return AllTaskMasterRepo.getInstance().hitUpdateStatusPriorityAPI(
            jsonObject,
            header
        )
    }
}
