/*
 * Supplies the pending task list to the UI by passing the request body and headers to the
 * PendingTaskListRepo singleton.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList.PendingTaskListModel
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.repo.PendingTaskListRepo

import java.util.HashMap

import org.json.JSONObject

class PendingTaskListVm : ViewModel() {

    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Nothing is cached here; every call goes to the repo and returns whatever LiveData it
     * produces.
     */
    fun getPendingTaskList(jsonObject: JSONObject, header: HashMap<String, String>) : MutableLiveData<PendingTaskListModel> {
        return PendingTaskListRepo.getInstance().hitPendingTaskListAPI(jsonObject,header)
    }

}
