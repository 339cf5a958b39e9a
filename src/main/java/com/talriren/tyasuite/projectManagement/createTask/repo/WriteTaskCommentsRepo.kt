/*
 * Posts task comments and task attachments to the server through AllVolleyRequest and hands back
 * each result as a MutableLiveData that callers observe. Each hit method returns its LiveData at
 * once and fills it later from the listener callbacks, with either a Gson-parsed reply or a
 * fallback.
 */
package com.talriren.tyasuite.projectManagement.createTask.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.createTask.model.CommonResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class WriteTaskCommentsRepo {
    /**
     * Holds the LiveData of the latest attachment upload; hitSaveAttachmentsAPI assigns it before
     * sending and then returns it.
     */
    private lateinit var commonAttachmentResponse: MutableLiveData<CommonAttachmentResponse>

    fun hitSaveCommentsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        val data: MutableLiveData<CommonResponse> = MutableLiveData()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://api.example/talriren/index.php//project/Task_master/save_task_comment",
            jsonObject,
            header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        // If the body does not parse as a CommonResponse, fromJson throws and the
                        // catch posts null instead.
                        data.setValue(
                            Gson().fromJson(
                                response,
                                CommonResponse::class.java
                            )
                        )
                    } catch (e: Exception) {
                        data.setValue(null)
                    }
                }

                override fun errorResponse(error: String?) {
                    // Builds a failed CommonResponse carrying the error text, so observers can
                    // tell a network error (status false with a message) from a parse failure
                    // (null).
                    val response = CommonResponse()
                    response.status = false
                    response.message = error
                    data.setValue(response)
                }
            })
        return data
    }

    fun hitSaveAttachmentsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {
        try {
            // Stored in the field as well as returned, so the catch below can post null to the
            // same LiveData.
            val data: MutableLiveData<CommonAttachmentResponse> = MutableLiveData()
            commonAttachmentResponse = data
            AllVolleyRequest.volleyPostRequestJsonWithHeader("https://api.example/talriren/index.php//project/Task_master/task_attachment_base64",
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            data.setValue(
                                Gson().fromJson(
                                    response,
                                    CommonAttachmentResponse::class.java
                                )
                            )
                        } catch (e: Exception) {
                            data.setValue(null)
                        }
                    }

                    // Unlike the comments call, an error here posts null, so observers get no
                    // message text.
                    override fun errorResponse(error: String?) {
                        data.setValue(null)
                    }
                })
        } catch (e: Exception) {
            commonAttachmentResponse.value = null
        }
        return commonAttachmentResponse
    }

    companion object {
        private var writeTaskCommentsRepoInstance: WriteTaskCommentsRepo? = null
        /**
         * Created on first access and reused afterward, so both upload methods share one
         * commonAttachmentResponse field.
         */
        val instance: WriteTaskCommentsRepo?
            get() {
                if (writeTaskCommentsRepoInstance == null) {
                    writeTaskCommentsRepoInstance = WriteTaskCommentsRepo()
                }
                return writeTaskCommentsRepoInstance
            }
    }
}
