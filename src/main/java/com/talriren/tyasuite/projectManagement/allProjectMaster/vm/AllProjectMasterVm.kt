/*
 * Passes a request body and headers to the AllProjectMasterRepo singleton and exposes the
 * resulting LiveData, plus a progressBar flag that callers drive.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList.AllProjectMasterModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.repo.AllProjectMasterRepo

import org.json.JSONObject

class AllProjectMasterVm : ViewModel() {
    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * No caching here: every call goes to the repository again and returns whatever LiveData it
     * hands back.
     */
    fun getAllProjectList(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<AllProjectMasterModel> {
        val mutableLiveData =
                AllProjectMasterRepo.instance!!.hitAllProjectMasterAPI(jsonObject, header)
        return mutableLiveData
    }

}
