/*
 * Sends task-master requests over Volley and hands each result back as a LiveData that starts
 * empty and is filled later by that request's callback. Each public method creates its own
 * MutableLiveData, posts the given JSON body and headers to one endpoint, and returns at once. The
 * success callback parses the body with Gson, and the error callback publishes either null or a
 * failure CommonResponse. Callers must observe the returned LiveData rather than read its value
 * right away. Instances come from getInstance, and one object is shared because the class keeps no
 * state between calls.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class MyTaskMasterRepo {

    fun hitMyTaskMasterAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<MyTaskMasterModel> {
        // A fresh LiveData for each call keeps one request's result from reaching observers of an
        // earlier request.
        val myTaskMasterLists = MutableLiveData<MyTaskMasterModel>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.MY_TASK_MASTER_LIST,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            // Gson returns null for a null or empty body, so the property read on
                            // the next line throws and the catch publishes null.
                            val taskMasterModel = Gson().fromJson(response, MyTaskMasterModel::class.java)
                            // Only a true status with a non-null list payload is published. A
                            // false status, a missing payload, a bad body and a network error all
                            // reach observers as the same null.
                            if (taskMasterModel.status && taskMasterModel.myTaskMasterResponse != null)
                                myTaskMasterLists.setValue(taskMasterModel)
                            else
                                myTaskMasterLists.setValue(null)
                        } catch (e: Exception) {
                            myTaskMasterLists.setValue(null)
                        }
                    }

                    override fun errorResponse(error: String?) {
                        myTaskMasterLists.setValue(null)
                    }
                }
            )

        } catch (e: Exception) {
            // Covers failures while building or queueing the request, so the returned LiveData
            // already holds null.
            myTaskMasterLists.setValue(null)
        }


        return myTaskMasterLists
    }

    fun hitUpdateTaskPriorityAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        val updateTaskPriorityResponse = MutableLiveData<CommonResponse>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.UPDATE_TASK_PRIORITY,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val newRes = Gson().fromJson(response, CommonResponse::class.java)
                            // A parsed body is passed on as it is, whatever its status field says;
                            // only a body that cannot be parsed gives null.
                            updateTaskPriorityResponse.setValue(newRes)
                        } catch (e: Exception) {
                            updateTaskPriorityResponse.setValue(null)
                        }
                    }

                    override fun errorResponse(error: String?) {
                        // The error text is wrapped in a response with status false so observers
                        // can show the message, unlike the list call, which reports errors as
                        // null.
                        val response = CommonResponse();
                        response.status = false
                        response.message = error
                        updateTaskPriorityResponse.setValue(response)
                    }
                }
            )

        } catch (e: Exception) {
            updateTaskPriorityResponse.setValue(null)
        }


        return updateTaskPriorityResponse
    }

    fun hitUpdateStatusPriorityAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        val responseLiveData = MutableLiveData<CommonResponse>()
        try {
            // Posts to the task-status endpoint and handles success and errors the same way as the
            // priority update.
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.UPDATE_TASK_STATUS,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val newRes = Gson().fromJson(response, CommonResponse::class.java)
                            responseLiveData.setValue(newRes)
                        } catch (e: Exception) {
                            responseLiveData.setValue(null)
                        }
                    }

                    override fun errorResponse(error: String?) {
                        val response = CommonResponse();
                        response.status = false
                        response.message = error
                        responseLiveData.setValue(response)
                    }
                }
            )

        } catch (e: Exception) {
            responseLiveData.setValue(null)
        }


        return responseLiveData
    }

    companion object {
        private var myTaskMasterRepoInstance: MyTaskMasterRepo? = null
        /**
         * Created on the first call and returned to every later caller.
         */
        fun getInstance(): MyTaskMasterRepo {
            if (myTaskMasterRepoInstance == null)
                myTaskMasterRepoInstance = MyTaskMasterRepo()
            return myTaskMasterRepoInstance!!
        }
    }

}
