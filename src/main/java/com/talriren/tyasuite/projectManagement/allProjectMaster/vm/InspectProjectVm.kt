/*
 * Supplies project details and view-visibility settings for an inspect-project screen, each cached
 * after the first request made through the InspectProjectRepo singleton. The companion object also
 * offers one shared InspectProjectVm held outside any ViewModelStore.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility.ProjectViewVisibilityResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.repo.InspectProjectRepo

import org.json.JSONObject

class InspectProjectVm : ViewModel() {
    /**
     * Null until first requested; later calls to the matching getter return the same object and
     * ignore their arguments.
     */
    private var projectDetails: MutableLiveData<ArrayList<InspectProjectResponse>>? = null
    private var viewVisibility: MutableLiveData<ProjectViewVisibilityResponse>? = null
    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    fun getProjectDetails(jsonObject: JSONObject,
                          header: HashMap<String, String>): MutableLiveData<ArrayList<InspectProjectResponse>>? {
        if (projectDetails == null) {
            projectDetails = MutableLiveData()
            // Because of ?., a null repository instance leaves the field null, so null is returned
            // and the next call tries again.
            projectDetails = InspectProjectRepo.instance?.hitProjectDetailsAPI(jsonObject, header)
        }
        return projectDetails
    }

    fun getViewVisibility(jsonObject: JSONObject,
                          header: HashMap<String, String>): MutableLiveData<ProjectViewVisibilityResponse>? {
        if (viewVisibility == null) {
            viewVisibility = MutableLiveData()
            viewVisibility = InspectProjectRepo.instance?.hitViewVisibilityAPI(jsonObject, header)
        }
        return viewVisibility
    }

    companion object {
        private var inspectProjectVmInstance: InspectProjectVm? = null

        /**
         * Created on first access and reused afterwards; it is a plain constructor call, so it is
         * a different object from any InspectProjectVm a ViewModelProvider hands out.
         */
        val instance: InspectProjectVm
            get() {
                if (inspectProjectVmInstance == null) {
                    inspectProjectVmInstance = InspectProjectVm()
                }
                return inspectProjectVmInstance as InspectProjectVm
            }
    }
}
