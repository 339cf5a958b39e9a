/*
 * Supplies field-visibility settings and task details for inspecting a task, both taken from the
 * InspectTaskRepo singleton. Field visibility is fetched once and cached for the life of this
 * ViewModel, while task details go back to the repository on every call.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.repo.InspectTaskRepo

import org.json.JSONObject

class InspectTaskVm:ViewModel() {

    private var fieldsVisibility: MutableLiveData<TaskFieldVisibilityResponse>? = null
    val progressBar = MutableLiveData<Boolean>()

    /**
     * Only the first call reaches the repository; later calls return the cached LiveData even if
     * jsonObject or header differ.
     */
    fun getTaskFieldsVisibility(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<TaskFieldVisibilityResponse>? {
        if (fieldsVisibility == null) {
            fieldsVisibility = MutableLiveData()
            fieldsVisibility = InspectTaskRepo.getInstance().hitTaskFieldsAPI(jsonObject, header)
        }
        return fieldsVisibility
    }

    fun getTaskDetails(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<InspectTaskResponse>>{
       return InspectTaskRepo.getInstance().hitTaskDetailsAPI(jsonObject, header)
    }

}
