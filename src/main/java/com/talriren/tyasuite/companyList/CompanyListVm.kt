/*
 * Holds the progress flag that the screen watches, and passes each company-list request to the
 * single repo, returning the LiveData that request fills.
 */
package com.talriren.tyasuite.companyList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.companyList.companyListModel.Empdata

import org.json.JSONObject

class CompanyListVm : ViewModel() {
    val progressBar = MutableLiveData<Boolean>()

    /** view model class to execute the action **/
    fun getCompanyList(jsonObject: JSONObject): MutableLiveData<Empdata> {
        return CompanyListRepo.instance.hitCompanyListAPI(jsonObject)
    }

}
