/*
 * Sends two POST requests through AllVolleyRequest and turns each JSON reply into LiveData for
 * callers to observe. Each method creates a fresh MutableLiveData, returns it at once, and fills
 * it later from the listener callback. The value is the parsed payload when status is true and a
 * payload is present, and null otherwise. A parse failure, a false status or a network error all
 * reach the observer as the same null, so callers cannot tell them apart.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.InspectProjectModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility.ProjectViewVisibilityModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility.ProjectViewVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class InspectProjectRepo {

    companion object {
        private var inspectProjectRepoInstance: InspectProjectRepo? = null

        /**
         * Creates the shared instance on the first call and returns that same instance on every
         * later call.
         */
        fun getInstance(): InspectProjectRepo {
            if (inspectProjectRepoInstance == null)
                inspectProjectRepoInstance = InspectProjectRepo()

            return inspectProjectRepoInstance!!
        }

    }

    /**
     * Posts to the fields-visibility endpoint; the returned LiveData has no value until the reply
     * arrives, then holds either the response object or null.
     */
    fun hitViewVisibilityAPI(jsonObject: JSONObject, header: HashMap<String, String>) : MutableLiveData<ProjectViewVisibilityResponse>{
        val data = MutableLiveData<ProjectViewVisibilityResponse>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.INSPECT_PROJECT_FIELDS_VISIBILITY, jsonObject, header, object :
            AllVolleyRequest.ResultListener {
            // data.value is set directly, which LiveData allows only on the main thread, so this
            // relies on the listener being called there.
            override fun successResponse(response: String) {
                try {
                    val viewVisibilityModel: ProjectViewVisibilityModel =
                        Gson().fromJson(response, ProjectViewVisibilityModel::class.java)
                    if (viewVisibilityModel.status && viewVisibilityModel.projectViewVisibilityResponse != null) {
                        data.value = viewVisibilityModel.projectViewVisibilityResponse!!
                    } else {
                        data.value = null
                    }
                } catch (e: Exception) {
                    data.value = null
                }
            }

            override fun errorResponse(error: String?) {
                data.value = null
            }
        })

        return data
    }

    /**
     * Same flow as the visibility call but for project details; the published value is the
     * response list itself, not its wrapper.
     */
    fun hitProjectDetailsAPI(jsonObject: JSONObject, header: HashMap<String, String>) : MutableLiveData<ArrayList<InspectProjectResponse>>{

        val data = MutableLiveData<ArrayList<InspectProjectResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.INSPECT_PROJECT_DETAILS, jsonObject, header, object : AllVolleyRequest.ResultListener{
            override fun successResponse(response: String) {

                try {
                    val viewProjectListModel = Gson().fromJson(response, InspectProjectModel::class.java)

                    if(viewProjectListModel.status && viewProjectListModel.inspectProjectResponse!=null){
                        data.value = viewProjectListModel.inspectProjectResponse!!
                    }else{
                        data.value = null
                    }

                }catch (ex: java.lang.Exception){

                    data.value = null

                }
            }

            override fun errorResponse(error: String?) {
                data.value = null
            }
        })


        return data

    }

}
