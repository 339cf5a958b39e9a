/*
 * Forwards comment and attachment saves to the WriteTaskCommentsRepo singleton and returns its
 * LiveData for the screen to observe; nothing is cached, so each call passes its own body and
 * header through.
 */
package com.talriren.tyasuite.projectManagement.createTask.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.createTask.model.CommonResponse
import com.talriren.tyasuite.projectManagement.createTask.repo.WriteTaskCommentsRepo

import java.util.HashMap

import org.json.JSONObject

class WriteTaskCommentsVm: ViewModel() {

    /**
     * Loading flag that nothing in this class writes; the screen sets and observes it.
     */
    val progressBar = MutableLiveData<Boolean>()

    fun getSaveCommentsResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        // The !! requires the repository instance to exist; if it is null the call throws
        // NullPointerException.
        return WriteTaskCommentsRepo.instance!!.hitSaveCommentsAPI(jsonObject, header)
    }

    fun getAttachmentResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {
        return WriteTaskCommentsRepo.instance!!.hitSaveAttachmentsAPI(jsonObject, header)
    }

}
