/*
 * Forwards saving a task comment and saving its attachments to the WriteTaskCommentsRepo singleton
 * and returns the repository's LiveData without caching it. A companion singleton offers a shared
 * instance held in a static field, outside any ViewModelStore.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.repo.WriteTaskCommentsRepo

import org.json.JSONObject

class WriteTaskCommentsVm : ViewModel() {

    /**
     * Declared var, so a caller can replace this LiveData; observers attached to the old object
     * would then see no further updates.
     */
    var progressBar = MutableLiveData<Boolean>()

    fun getSaveCommentsResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {

        return WriteTaskCommentsRepo.getInstance().hitSaveCommentsAPI(
            jsonObject,
            header
        )
    }

    fun getAttachmentResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {

        return WriteTaskCommentsRepo.getInstance().hitSaveAttachmentsAPI(
            jsonObject,
            header
        )
    }

    companion object {
        private var writeTaskCommentsVm: WriteTaskCommentsVm? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): WriteTaskCommentsVm {
            if (writeTaskCommentsVm == null)
                writeTaskCommentsVm = WriteTaskCommentsVm()

            return writeTaskCommentsVm as WriteTaskCommentsVm
        }
    }
}
