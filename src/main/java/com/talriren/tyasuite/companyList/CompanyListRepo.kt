/*
 * Fetches the company list by posting the given JSON to the company-details URL through the shared
 * Volley helper, then parsing the reply with Gson. Each call returns its own MutableLiveData,
 * which the callback fills later: with the empdata part when status is true, otherwise with null.
 * One lazily created repo is handed out through the companion.
 */
package com.talriren.tyasuite.companyList

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.companyList.companyListModel.CompanyListModel
import com.talriren.tyasuite.companyList.companyListModel.Empdata
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class CompanyListRepo {

    /** For making single instance of Repo  class **/
    companion object {
        private var companyListRepoInstance: CompanyListRepo? = null
        /**
         * Creates the repo on the first read and returns that same object on every later read.
         */
        val instance: CompanyListRepo
            get() {
                var repo = companyListRepoInstance
                if (repo == null) {
                    repo = CompanyListRepo()
                    companyListRepoInstance = repo
                }
                return repo
            }
    }

    /** Method to populate data from server using volley library **/
    fun hitCompanyListAPI(jsonObject: JSONObject): MutableLiveData<Empdata> {
        // A new LiveData for each call, so each caller sees only its own request's result; it
        // holds no value until a callback sets one.
        val companyListData = MutableLiveData<Empdata>()
        AllVolleyRequest.volleyPostRequestJsonWithoutHeader(
            UrlConstant.COMPANY_DETAILS, jsonObject, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val companyListModel: CompanyListModel = Gson().fromJson(
                            response, CompanyListModel::class.java
                        )
                        if (companyListModel.status) {
                            companyListData.value = companyListModel.empdata
                        } else {
                            companyListData.value = null
                        }
                    } catch (e: Exception) {
                        // A false status, a parse failure and a network error all end as null, so
                        // callers cannot tell these cases apart.
                        companyListData.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    companyListData.value = null
                }
            })
        return companyListData
    }
}
