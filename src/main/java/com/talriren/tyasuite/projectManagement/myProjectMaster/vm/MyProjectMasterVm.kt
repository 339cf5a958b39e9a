/*
 * Exposes the project master list as LiveData taken straight from the MyProjectMasterRepo
 * singleton, with a loading flag that observers can watch.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList.MyProjectMasterModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.repo.MyProjectMasterRepo

import java.util.HashMap

import org.json.JSONObject

class MyProjectMasterVm : ViewModel() {
    val progressBar = MutableLiveData<Boolean>()

    fun getMyProjectList(
        jsonObject: JSONObject,
        header: HashMap<String, String>

    ): MutableLiveData<MyProjectMasterModel?> {
        // Nothing is stored, so unlike the cached getters elsewhere, every call goes to the
        // repository again with the given body and headers.
        return MyProjectMasterRepo.getInstance().hitMyProjectMasterAPI(jsonObject, header)
    }
}
