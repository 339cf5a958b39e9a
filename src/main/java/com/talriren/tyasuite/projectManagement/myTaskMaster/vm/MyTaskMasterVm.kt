/*
 * Forwards task-list, priority-update and status-update requests to the MyTaskMasterRepo
 * singleton. Each method returns the repo's LiveData directly, and nothing is cached, so every
 * call sends a new request.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.repo.MyTaskMasterRepo

import org.json.JSONObject

class MyTaskMasterVm : ViewModel() {

    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns a new LiveData from hitMyTaskMasterAPI on each call; observers must subscribe to
     * that instance.
     */
    fun getMyTasksList(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<MyTaskMasterModel> =
        MyTaskMasterRepo.getInstance().hitMyTaskMasterAPI(jsonObject, header)


    /**
     * Sends the priority update through the repo and returns its CommonResponse LiveData.
     */
    fun getUpdateTaskPriorityResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> =
        MyTaskMasterRepo.getInstance().hitUpdateTaskPriorityAPI(jsonObject, header)

    /**
     * Routes to the repo's hitUpdateStatusPriorityAPI and returns its CommonResponse LiveData;
     * each call makes a new request.
     */
    fun getUpdateTaskStatusResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> =
        MyTaskMasterRepo.getInstance().hitUpdateStatusPriorityAPI(jsonObject, header)

}
