/*
 * Passes the request body and headers for saving task comments and attachments to the
 * WriteTaskCommentsRepo singleton. Each call returns that request's LiveData, and nothing is
 * cached between calls.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.repo.WriteTaskCommentsRepo

import org.json.JSONObject

class WriteTaskCommentsVm : ViewModel() {

    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each call sends a new save request and returns a new CommonResponse LiveData.
     */
    fun getSaveCommentsResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> =
        WriteTaskCommentsRepo.getInstance().hitSaveCommentsAPI(jsonObject, header)

    /**
     * Sends the attachment request through hitSaveAttachmentsAPI and returns a
     * CommonAttachmentResponse LiveData; this is a different type from the comment-save result.
     */
    fun getAttachmentResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> =
        WriteTaskCommentsRepo.getInstance().hitSaveAttachmentsAPI(jsonObject, header)

}
