/*
 * Sends POST requests with a caller-supplied JSON body and headers to two inspect-project
 * endpoints through AllVolleyRequest, parses each reply with Gson and hands the result back in a
 * MutableLiveData. Each method returns its LiveData at once, and the listener fills the value
 * later, so callers must observe it rather than read it straight away. A false status, a missing
 * payload, a parse error and a network error all end in a single assignment of null, so null
 * stands for every failure case. One shared instance is reached through the companion's instance
 * property.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.InspectProjectModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility.ProjectViewVisibilityModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility.ProjectViewVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class InspectProjectRepo {

    /**
     * Fetches field-visibility settings; a reply whose status is false or whose visibility payload
     * is absent yields null, the same as a failed request.
     */
    fun hitViewVisibilityAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ProjectViewVisibilityResponse> {
        val data: MutableLiveData<ProjectViewVisibilityResponse> = MutableLiveData()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.INSPECT_PROJECT_FIELDS_VISIBILITY,
            jsonObject,
            header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val obj =
                            Gson().fromJson(
                                response,
                                ProjectViewVisibilityModel::class.java
                            )
                        if (obj.status && null != obj.projectViewVisibilityResponse) {
                            data.value = obj.projectViewVisibilityResponse
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        // Any Gson parse failure or other exception while reading the reply also
                        // reports null instead of escaping the callback.
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }

    /**
     * Fetches project details as a list; unlike the visibility call, an empty list counts as
     * failure, so observers get either a non-empty list or null.
     */
    fun hitProjectDetailsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectProjectResponse>> {
        val data: MutableLiveData<ArrayList<InspectProjectResponse>> = MutableLiveData()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.INSPECT_PROJECT_DETAILS,
            jsonObject,
            header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val obj =
                            Gson().fromJson(response, InspectProjectModel::class.java)
                        if (obj.status && !obj.inspectProjectResponse.isNullOrEmpty()) {
                            data.value = obj.inspectProjectResponse
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }

    companion object {
        private var inspectProjectRepoInstance: InspectProjectRepo? = null

        /**
         * Creates the repository on first access and returns that same object on every later
         * access, since the field is never reset to null.
         */
        val instance: InspectProjectRepo get() {
            if (null == inspectProjectRepoInstance) {
                inspectProjectRepoInstance = InspectProjectRepo()
            }
            return inspectProjectRepoInstance!!
        }
    }
}
