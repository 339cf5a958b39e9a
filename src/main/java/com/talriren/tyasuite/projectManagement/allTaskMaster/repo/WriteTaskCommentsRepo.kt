/*
 * Sends a task comment or a task attachment to the server as a JSON POST and returns a new
 * MutableLiveData that is filled when the request completes. The comment call passes the parsed
 * response through whatever its status, and uses null for both transport errors and parse
 * failures. The attachment call differs: a transport error becomes a response object with status
 * false and the error text as its message, so the observer can show the reason. Only parse
 * failures and exceptions thrown while starting that request give null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class WriteTaskCommentsRepo {

    companion object {
        private var writeTaskCommentsRepoInstance: WriteTaskCommentsRepo? = null

        fun getInstance(): WriteTaskCommentsRepo {
            if (writeTaskCommentsRepoInstance == null) {
                writeTaskCommentsRepoInstance = WriteTaskCommentsRepo()
            }
            return writeTaskCommentsRepoInstance!!
        }
    }

    /**
     * The parsed CommonResponse is delivered as is, with no status check, so callers must read its
     * status themselves; null means the request failed or the body could not be parsed.
     */
    fun hitSaveCommentsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        val data = MutableLiveData<CommonResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://mt.worksuite.example/talriren/index.php//project/Task_master/save_task_comment", jsonObject, header, object : AllVolleyRequest.ResultListener{
            override fun successResponse(response: String) {
                try {
                    val gson = Gson()
                    val model: CommonResponse = gson.fromJson(response, CommonResponse::class.java)
                    data.value = model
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

    fun hitSaveAttachmentsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonAttachmentResponse> {
        val data = MutableLiveData<CommonAttachmentResponse>()
        // Catches an exception thrown while the request is being started; the LiveData then holds
        // null before it is returned, and an observer attached afterwards still receives that
        // stored null.
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader("https://mt.worksuite.example/talriren/index.php//project/Task_master/task_attachment_base64", jsonObject, header, object : AllVolleyRequest.ResultListener{
                override fun successResponse(response: String) {
                    try {
                        val gson = Gson()
                        val model: CommonAttachmentResponse = gson.fromJson(response, CommonAttachmentResponse::class.java)
                        data.value = model
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    // Builds a failure response locally instead of posting null, so the observer
                    // gets the error text in message alongside a false status.
                    val model = CommonAttachmentResponse()
                    model.isStatus = false
                    model.message = error
                    data.value = model
                }
            })
        } catch (e: Exception) {
            data.value = null
        }
        return data
    }
}
