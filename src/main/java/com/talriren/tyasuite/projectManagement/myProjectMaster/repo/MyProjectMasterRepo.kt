/*
 * Fetches the project master list by POSTing the caller's JSON body and headers to
 * MY_PROJECT_MASTER_LIST through AllVolleyRequest. The parsed MyProjectMasterModel is published on
 * a LiveData created for each call, and getInstance hands out one shared repository.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList.MyProjectMasterModel
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class MyProjectMasterRepo {

    companion object {
        private var myProjectMasterRepoInstance: MyProjectMasterRepo? = null

        fun getInstance(): MyProjectMasterRepo {
            if (myProjectMasterRepoInstance == null) {
                myProjectMasterRepoInstance = MyProjectMasterRepo()
            }
            return myProjectMasterRepoInstance!!
        }
    }

    /**
     * Here the whole model is published, not only its list, and an empty response list is
     * accepted. Only status false, a missing response, a parse failure, an error callback or a
     * throw while starting the request give null.
     */
    fun hitMyProjectMasterAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<MyProjectMasterModel?> {
        val data = MutableLiveData<MyProjectMasterModel?>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.MY_PROJECT_MASTER_LIST, jsonObject, header,
                    object : AllVolleyRequest.ResultListener {
                        override fun successResponse(response: String?) {
                            try {
                                val myProjectMasterModel: MyProjectMasterModel = Gson().fromJson(response, MyProjectMasterModel::class.java)
                                if (myProjectMasterModel.status && myProjectMasterModel.myProjectMasterResponse != null)
                                    data.value = myProjectMasterModel
                                else
                                    data.value = null
                            } catch (e: Exception) {
                                data.value = null
                            }
                        }

                        override fun errorResponse(error: String?) {
                            data.value = null
                        }
                    })
        } catch (e: Exception) {
            // An exception while starting the request sets null before the LiveData is returned,
            // so observers see null as soon as they observe.
            data.value = null
        }
        return data
    }
}
