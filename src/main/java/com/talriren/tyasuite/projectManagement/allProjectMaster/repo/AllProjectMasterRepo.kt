/*
 * Requests the project master list by POSTing the caller's JSON body and headers through
 * AllVolleyRequest. It returns a MutableLiveData that later receives the whole parsed model, or
 * null on failure. A single shared instance is handed out by the companion's instance getter.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList.AllProjectMasterModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AllProjectMasterRepo
{
    companion object
    {
        // Stays null until instance is first read, then holds the one repo reused by later
        // callers.
        private var allProjectMasterMasterRepoInstance: AllProjectMasterRepo? = null

        //Lazily creates the single shared instance of the "AllProjectMasterRepo" class on first use
        val instance : AllProjectMasterRepo get()
        {
            if (allProjectMasterMasterRepoInstance == null)
            {
                allProjectMasterMasterRepoInstance  = AllProjectMasterRepo()
            }

            return allProjectMasterMasterRepoInstance!!
        }
    }

    // Each call makes its own LiveData and returns it right away, before the response arrives.
    fun hitAllProjectMasterAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<AllProjectMasterModel>
    {
        val data : MutableLiveData<AllProjectMasterModel> = MutableLiveData<AllProjectMasterModel>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_PROJECT_LIST, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val allProjectMasterModel = Gson().fromJson(response, AllProjectMasterModel::class.java)
                    // Unlike the filter repo, only null is rejected here. A true status with an
                    // empty project list still publishes the model, so observers must handle empty
                    // content themselves.
                    if (allProjectMasterModel.status && allProjectMasterModel.allProjectMasterResponse != null)
                        data.value = allProjectMasterModel
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    // Parse errors and request errors both publish null.
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }
}
