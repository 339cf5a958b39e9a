/*
 * Gives a screen the task-field visibility settings and the task details, each fetched through the
 * InspectTaskRepo singleton. Visibility is cached for the life of the ViewModel, but details are
 * requested again on every call.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.repo.InspectTaskRepo

import org.json.JSONObject

class InspectTaskVm : ViewModel() {

    /**
     * Stays null until the first getTaskFieldsVisibility call, then keeps the LiveData that the
     * repo returned.
     */
    private var fieldsVisibility: MutableLiveData<TaskFieldVisibilityResponse>? = null
    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only the first call passes its jsonObject and header to the repo. Later calls ignore their
     * arguments and return the same cached LiveData.
     */
    fun getTaskFieldsVisibility(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<TaskFieldVisibilityResponse>? {
        if (fieldsVisibility == null) {
            fieldsVisibility = MutableLiveData()
            fieldsVisibility = InspectTaskRepo.getInstance().hitTaskFieldsAPI(jsonObject, header)
        }
        return fieldsVisibility
    }

    /**
     * Not cached: each call makes a new repo request and returns a new LiveData that observers
     * must subscribe to.
     */
    fun getTaskDetails(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<InspectTaskResponse>> =
        InspectTaskRepo.getInstance().hitTaskDetailsAPI(jsonObject, header)

}
