/*
 * Fetches six filter option lists from the backend: projects, assigned employees, managers,
 * project heads, customers and cost centers. Every method follows one path: it creates a fresh
 * MutableLiveData, sends a POST with the caller's JSON body and headers through AllVolleyRequest,
 * and returns the LiveData at once. When the response arrives, Gson parses it and the list is
 * published only if the status flag is true and the list is non-empty. Every other outcome
 * publishes null. One shared instance comes from the companion's instance getter and holds no
 * state between calls.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList.CostCenterModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList.ProjectsListModel
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AllProjectMasterFilterRepo
{
    companion object
    {
        // Holds the shared repo. It stays null until the instance getter is first read.
        private var allProjectMasterFilterRepoInstance: AllProjectMasterFilterRepo? = null

        //Lazily creates the single shared instance of the "AllProjectMasterFilterRepo" class on first use
        val instance : AllProjectMasterFilterRepo get() {
            if (allProjectMasterFilterRepoInstance == null)
            {
                allProjectMasterFilterRepoInstance  = AllProjectMasterFilterRepo()
            }

            // Cannot throw here, because the branch above assigns the field whenever it was null.
            return allProjectMasterFilterRepoInstance!!
        }
    }

    // Posts the caller's filter body and headers to the approved-projects endpoint. Observers of
    // the returned LiveData receive either a non-empty project list or null.
    fun hitProjectListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectsListResponse>>
    {
        // A new LiveData is created per call, so two calls never share results and each observer
        // sees only the response to its own request.
        val data: MutableLiveData<ArrayList<ProjectsListResponse>> = MutableLiveData<ArrayList<ProjectsListResponse>>()

        // The anonymous listener captures data. Whichever of its two callbacks runs is the only
        // place the LiveData ever gets a value.
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_APPROVED_PROJECTS, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    // Throws if the body is not valid JSON for the model; the catch below turns
                    // that into null.
                    val projectsListModel = Gson().fromJson(response, ProjectsListModel::class.java)
                    // An empty list is treated like a failure. For example, status true with an
                    // empty project array publishes null, not an empty list, so observers cannot
                    // tell "no results" apart from an error.
                    if (projectsListModel.status && !projectsListModel.projectsListResponse.isNullOrEmpty())
                        // Assigning value calls LiveData.setValue, which LiveData only allows on
                        // the main thread.
                        data.value = projectsListModel.projectsListResponse
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    // Parse failures publish null rather than propagating, so the observer is
                    // still notified.
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                // The error text is dropped. Network or server failures look to observers exactly
                // like an empty or rejected response.
                data.value = null
            }
        })

        // Returned before the request completes. The value stays unset until one of the listener
        // callbacks runs.
        return data
    }

    // Same flow as hitProjectListAPI, against the assigned-employees endpoint, publishing a
    // non-empty employee list or null.
    fun hitEmployeeListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<EmployeeListResponse>>
    {
        val data: MutableLiveData<ArrayList<EmployeeListResponse>> = MutableLiveData<ArrayList<EmployeeListResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_ASSIGNED_EMPLOYEE_OF_PROJECT, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val employeeListModel = Gson().fromJson(response, EmployeeListModel::class.java)
                    if (employeeListModel.status && !employeeListModel.employeeListResponse.isNullOrEmpty())
                        data.value = employeeListModel.employeeListResponse
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }

    // Same flow against the managers endpoint. A false status, an empty list, a bad body or a
    // request error all yield null.
    fun hitManagersListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ManagersListResponse>>
    {
        val data: MutableLiveData<ArrayList<ManagersListResponse>> = MutableLiveData<ArrayList<ManagersListResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_MANAGER_OF_PROJECT, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val managersListModel = Gson().fromJson(response, ManagersListModel::class.java)
                    if (managersListModel.status && !managersListModel.managersListResponse.isNullOrEmpty())
                        data.value = managersListModel.managersListResponse
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }

    // Same flow against the project-heads endpoint, publishing a non-empty head list or null.
    fun hitProjectHeadsListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectHeadResponse>>
    {
        val data: MutableLiveData<ArrayList<ProjectHeadResponse>> = MutableLiveData<ArrayList<ProjectHeadResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_HEAD_OF_PROJECT, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val projectHeadModel = Gson().fromJson(response, ProjectHeadModel::class.java)
                    if (projectHeadModel.status && !projectHeadModel.projectHeadResponse.isNullOrEmpty())
                        data.value = projectHeadModel.projectHeadResponse
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }

    // Same flow against the customers endpoint, publishing a non-empty customer list or null.
    fun hitCustomerListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<CustomerListResponse>>
    {
        val data: MutableLiveData<ArrayList<CustomerListResponse>> = MutableLiveData<ArrayList<CustomerListResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_CUSTOMER_OF_PROJECT, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val customerListModel = Gson().fromJson(response, CustomerListModel::class.java)
                    if (customerListModel.status && !customerListModel.customerListResponse.isNullOrEmpty())
                        data.value = customerListModel.customerListResponse
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }

    // Same flow against the cost-center endpoint, publishing a non-empty cost-center list or null.
    fun hitCostCenterListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<CostCenterResponse>>
    {
        val data: MutableLiveData<ArrayList<CostCenterResponse>> = MutableLiveData<ArrayList<CostCenterResponse>>()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.COST_CENTER_OF_PROJECT, jsonObject, header, object : AllVolleyRequest.ResultListener
        {
            override fun successResponse(response: String)
            {
                try
                {
                    val costCenterModel= Gson().fromJson(response, CostCenterModel::class.java)
                    // This model keeps its list in a field named response, unlike the other
                    // models, which use a type-specific field name.
                    if (costCenterModel.status && !costCenterModel.response.isNullOrEmpty())
                        data.value = costCenterModel.response
                    else
                        data.value = null
                }
                catch (e: Exception)
                {
                    data.value = null
                }
            }

            override fun errorResponse(error: String)
            {
                data.value = null
            }
        })

        return data
    }
}
