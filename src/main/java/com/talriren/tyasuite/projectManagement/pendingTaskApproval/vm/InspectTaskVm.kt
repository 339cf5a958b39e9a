/*
 * Passes inspect-task requests to the InspectTaskRepo singleton and hands the repo's LiveData back
 * to the UI to observe. Field visibility is fetched once per ViewModel and then cached, while task
 * details and approval-status updates go to the repo again on every call.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.CommonResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.repo.InspectTaskRepo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class InspectTaskVm : ViewModel() {

    /**
     * Holds the field-visibility LiveData; it stays null until the first getTaskFieldsVisibility
     * call.
     */
    private var fieldsVisibility : MutableLiveData<TaskFieldVisibilityResponse> ?= null
    var progressBar: MutableLiveData<Boolean> = MutableLiveData()

    fun getTaskFieldsVisibility(jsonObject : JSONObject, header : HashMap<String,String>) : MutableLiveData<TaskFieldVisibilityResponse>?{
        // Only the first call's JSON and headers reach the repo; later calls get the cached
        // LiveData whatever their arguments.
        if (fieldsVisibility == null) {
            fieldsVisibility = MutableLiveData()
            fieldsVisibility = InspectTaskRepo.getInstance().hitTaskFieldsAPI(jsonObject,header)
        }
        return fieldsVisibility
    }


    fun getTaskDetails(jsonObject : JSONObject, header : HashMap<String,String>) : MutableLiveData<ArrayList<InspectTaskResponse>>{
       return InspectTaskRepo.getInstance().hitTaskDetailsAPI(jsonObject,header)
    }


    fun getUpdateStatusResponse(jsonObject : JSONObject, header : HashMap<String,String>) : MutableLiveData<CommonResponse>{
        return InspectTaskRepo.getInstance().hitUpdateApprovalStatusAPI(jsonObject,header)
    }


}
