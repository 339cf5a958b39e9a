/*
 * Sends task master requests through AllVolleyRequest: loading the task list and updating a task's
 * priority or status. Each method returns a new, still empty MutableLiveData that the Volley
 * listener fills once. The list call emits null on any failure, while both update calls emit a
 * CommonResponse except when a success body cannot be parsed, so observers must check its status
 * and message.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AllTaskMasterRepo {


    /**
     * The whole AllTaskMasterModel is emitted, not just its list, and only when status is true and
     * allTaskMasterResponse is non-empty; anything else gives null.
     */
    fun hitAllTaskMasterAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<AllTaskMasterModel> {
        val data = MutableLiveData<AllTaskMasterModel>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_TASKS_MASTER_LIST, jsonObject, header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, AllTaskMasterModel::class.java)
                        if (model.status && model.allTaskMasterResponse != null && !model.allTaskMasterResponse.isNullOrEmpty()) {
                            data.value = model
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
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
     * Posts to UPDATE_TASK_PRIORITY; a parsed reply is emitted as it is, even with status false,
     * so callers must read its status.
     */
    fun hitUpdateTaskPriorityAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        val data = MutableLiveData<CommonResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.UPDATE_TASK_PRIORITY,
            jsonObject, header, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val response =
                            Gson().fromJson(response, CommonResponse::class.java)
                        data.value = response
                    } catch (ex: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    // A transport error becomes a CommonResponse with status false and the error
                    // text as message, so observers get a reason instead of null.
                    val response = CommonResponse()
                    response.status = false
                    response.message = error
                    data.value = response
                }
            })
        return data
    }



    /**
     * Same contract as hitUpdateTaskPriorityAPI, but posts to UPDATE_TASK_STATUS.
     */
    fun hitUpdateStatusPriorityAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        val data = MutableLiveData<CommonResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.UPDATE_TASK_STATUS,
            jsonObject, header, object : AllVolleyRequest.ResultListener {

                override fun successResponse(response: String) {
                    try {
                        val response =
                            Gson().fromJson(response, CommonResponse::class.java)
                        data.value = response

                    } catch (ex: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    val response = CommonResponse()
                    response.status = false
                    response.message = error
                    data.value = response
                }
            })
        return data
    }


    companion object {
        private var allTaskMasterRepoInstance: AllTaskMasterRepo? = null
        /**
         * Lazily creates the cached repo on the first call and returns that same object
         * afterwards.
         */
        fun getInstance(): AllTaskMasterRepo {
            return allTaskMasterRepoInstance ?: AllTaskMasterRepo().also { allTaskMasterRepoInstance = it }
        }

    }
}
