/*
 * Holds, per view-model instance, the LiveData for a project's details and for its view-visibility
 * settings, both obtained from the InspectProjectRepo singleton. Each getter asks the repository
 * only on its first call and afterwards returns the stored LiveData, so the JSON body and headers
 * passed to later calls are ignored.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility.ProjectViewVisibilityResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.repo.InspectProjectRepo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class InspectProjectVm : ViewModel() {
    val progressBar = MutableLiveData<Boolean>()
    private var projectDetails: MutableLiveData<ArrayList<InspectProjectResponse>>? = null

    fun getProjectDetails(
        jsonObject: JSONObject,
        header: HashMap<String, String>

    ): MutableLiveData<ArrayList<InspectProjectResponse>>? {
        // Once-only fetch: while the field is non-null, a second call with another project's JSON
        // still returns the first result's LiveData, so a new request needs a new view model.
        if (projectDetails == null) {
            projectDetails = MutableLiveData()
            projectDetails =
                InspectProjectRepo.getInstance().hitProjectDetailsAPI(jsonObject, header)
        }
        return projectDetails
    }

    private var viewVisibility: MutableLiveData<ProjectViewVisibilityResponse>? = null

    fun getViewVisibility(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ProjectViewVisibilityResponse>? {
        // Kept apart from the details cache, so the two repository calls happen independently and
        // in whatever order callers invoke the getters.
        if (viewVisibility == null) {
            viewVisibility = MutableLiveData()
            viewVisibility =
                InspectProjectRepo.getInstance().hitViewVisibilityAPI(jsonObject, header)
        }
        return viewVisibility
    }


}
