/*
 * Saves task comments and base64 attachments through Volley POST requests and returns LiveData
 * that the request callbacks fill in later. A comment save reports a parsed CommonResponse, a
 * failure response carrying the error text, or null when the body cannot be parsed. An attachment
 * upload reports a parsed CommonAttachmentResponse, or null for any failure. One shared instance
 * comes from getInstance.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.CommonResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class WriteTaskCommentsRepo {
    /**
     * Replaced on every hitSaveAttachmentsAPI call; each request's callbacks publish into the
     * LiveData created for that request.
     */
    private lateinit var commonAttachmentResponse: MutableLiveData<CommonAttachmentResponse>

    fun hitSaveCommentsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        val commentsResponse = MutableLiveData<CommonResponse>()
        // No try surrounds this call, so an exception while issuing the request reaches the caller
        // instead of becoming a null value.
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://portal.example/app/index.php//project/Task_master/save_task_comment",
            jsonObject,
            header,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val newRes = Gson().fromJson(response, CommonResponse::class.java)
                        commentsResponse.setValue(newRes)
                    } catch (e: Exception) {
                        commentsResponse.setValue(null)
                    }
                }

                override fun errorResponse(error: String?) {
                   // Status false plus the error text lets observers tell a network failure, which
                   // carries a message, from a body that cannot be parsed, which gives null.
                   val response = CommonResponse();
                    response.status = false
                    response.message = error
                    commentsResponse.setValue(response)
                }
            }
        )

        return commentsResponse
    }

    companion object {
        private var writeTaskCommentsRepoInstance: WriteTaskCommentsRepo? = null
        /**
         * The single instance also owns the attachment LiveData field, so every caller shares that
         * field.
         */
        fun getInstance(): WriteTaskCommentsRepo {
            if (writeTaskCommentsRepoInstance == null)
                writeTaskCommentsRepoInstance = WriteTaskCommentsRepo()
            return writeTaskCommentsRepoInstance!!
        }
    }

    fun hitSaveAttachmentsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {
        try {
            commonAttachmentResponse = MutableLiveData<CommonAttachmentResponse>()
            // If a second upload starts before the first one answers, the field already points at
            // the second LiveData; without this local copy, the first upload's result would be
            // published there.
            val attachmentResponse = commonAttachmentResponse
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                "https://portal.example/app/index.php//project/Task_master/task_attachment_base64",
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val newRes = Gson().fromJson(response, CommonAttachmentResponse::class.java)
                            attachmentResponse.setValue(newRes)
                        } catch (e: Exception) {
                            attachmentResponse.setValue(null)
                        }
                    }

                    override fun errorResponse(error: String?) {
                        // The error text is dropped here, unlike in the comment save, so observers
                        // see only null.
                        attachmentResponse.setValue(null)
                    }
                }
            )

        } catch (e: Exception) {
            commonAttachmentResponse.setValue(null)
        }


        // At this point the field holds the LiveData created by this call.
        return commonAttachmentResponse
    }
}
