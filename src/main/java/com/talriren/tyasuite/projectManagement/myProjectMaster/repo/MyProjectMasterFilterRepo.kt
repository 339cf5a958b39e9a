/*
 * Fetches six lists (projects, assigned employees, managers, heads, customers and cost centers).
 * Each is a POST of the caller's JSON body and headers through AllVolleyRequest to its own
 * UrlConstant endpoint. Every method creates a new MutableLiveData, passes a listener to the
 * request and returns the LiveData at once; only that listener ever sets a value. The listener
 * parses the body with Gson into a wrapper model and publishes its list only when status is true
 * and the list is present and non-empty. Every other outcome publishes null. Apart from the shared
 * singleton reference, nothing is kept between calls.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

/**
 * The class has no fields, so the shared instance handed out by getInstance carries no state
 * between requests.
 */
class MyProjectMasterFilterRepo {
    companion object {
        /**
         * Stays null until the first getInstance call assigns it.
         */
        private var instance: MyProjectMasterFilterRepo? = null

        fun getInstance(): MyProjectMasterFilterRepo {
            // After the first call assigns it, instance is never reset to null, which is what the
            // !! below relies on.
            if (instance == null) {
                instance = MyProjectMasterFilterRepo()
            }
            return instance!!
        }
    }

    /**
     * Observers receive either a non-empty list of project entries or null. Null stands equally
     * for an error callback, an unparsable body, status false, a missing list and an empty list,
     * so observers cannot tell these cases apart. Each call sends a new request and returns a new
     * LiveData, so repeated calls are not merged.
     */
    fun hitProjectListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectsListResponse>> {
        val data: MutableLiveData<ArrayList<ProjectsListResponse>> = MutableLiveData<ArrayList<ProjectsListResponse>>()
        // LiveData.value may only be set on the main thread, so the listener callbacks must be
        // delivered there.
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_APPROVED_PROJECTS, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            // A null body makes Gson return null, and assigning that to the
                            // non-null declared type throws. The catch then publishes null;
                            // malformed JSON takes the same path.
                            val projectsListModel: ProjectsListModel = Gson().fromJson(response, ProjectsListModel::class.java)
                            // Example: a body with status true and an empty list fails isNotEmpty
                            // and yields null, exactly as status false would.
                            if (projectsListModel.status && projectsListModel.projectsListResponse != null && projectsListModel.projectsListResponse!!.isNotEmpty())
                                data.value = projectsListModel.projectsListResponse
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    // The error text is dropped; observers see the same null as for an empty
                    // result.
                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }

    /**
     * Same flow as hitProjectListAPI against the assigned-employee endpoint. The only non-null
     * result is a non-empty employee list.
     */
    fun hitEmployeeListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<EmployeeListResponse>> {
        val data: MutableLiveData<ArrayList<EmployeeListResponse>> = MutableLiveData<ArrayList<EmployeeListResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_ASSIGNED_EMPLOYEE_OF_PROJECT, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val employeeListModel: EmployeeListModel = Gson().fromJson(response, EmployeeListModel::class.java)
                            // Any of the three failed checks, for example status false with a
                            // filled list, publishes null.
                            if (employeeListModel.status && employeeListModel.employeeListResponse != null && employeeListModel.employeeListResponse!!.isNotEmpty())
                                data.value = employeeListModel.employeeListResponse
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }

    /**
     * Same flow against the manager endpoint, with the list read from the managersListResponse
     * field.
     */
    fun hitManagersListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ManagersListResponse>> {
        val data: MutableLiveData<ArrayList<ManagersListResponse>> = MutableLiveData<ArrayList<ManagersListResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_MANAGER_OF_PROJECT, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val managersListModel: ManagersListModel = Gson().fromJson(response, ManagersListModel::class.java)
                            // The list is published as the same object Gson built, so changes an
                            // observer makes show up in what other observers hold.
                            if (managersListModel.status && managersListModel.managersListResponse != null && managersListModel.managersListResponse!!.isNotEmpty())
                                data.value = managersListModel.managersListResponse
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }

    /**
     * Same flow against the project-head endpoint, with the list read from projectHeadResponse.
     */
    fun hitProjectHeadsListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectHeadResponse>> {
        val data: MutableLiveData<ArrayList<ProjectHeadResponse>> = MutableLiveData<ArrayList<ProjectHeadResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_HEAD_OF_PROJECT, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val projectHeadModel: ProjectHeadModel = Gson().fromJson(response, ProjectHeadModel::class.java)
                            // Status must be true and the list non-empty; otherwise observers get
                            // null.
                            if (projectHeadModel.status && projectHeadModel.projectHeadResponse != null && projectHeadModel.projectHeadResponse!!.isNotEmpty())
                                data.value = projectHeadModel.projectHeadResponse
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }

    /**
     * Same flow against the customer endpoint, with the list read from customerListResponse.
     */
    fun hitCustomerListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<CustomerListResponse>> {
        val data: MutableLiveData<ArrayList<CustomerListResponse>> = MutableLiveData<ArrayList<CustomerListResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_CUSTOMER_OF_PROJECT, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val customerListModel: CustomerListModel = Gson().fromJson(response, CustomerListModel::class.java)
                            // A customer list of zero entries is turned into null, not into an
                            // empty list.
                            if (customerListModel.status && customerListModel.customerListResponse != null && customerListModel.customerListResponse!!.isNotEmpty())
                                data.value = customerListModel.customerListResponse
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }

    /**
     * Same flow against the cost-center endpoint, but CostCenterModel holds its list in a field
     * named response rather than a list-specific name.
     */
    fun hitCostCenterListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<CostCenterResponse>> {
        val data: MutableLiveData<ArrayList<CostCenterResponse>> = MutableLiveData<ArrayList<CostCenterResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.COST_CENTER_OF_PROJECT, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val costCenterModel: CostCenterModel = Gson().fromJson(response, CostCenterModel::class.java)
                            // Example: status true with two cost centers publishes that two-item
                            // list; status true with none publishes null.
                            if (costCenterModel.status && costCenterModel.response != null && costCenterModel.response!!.isNotEmpty())
                                data.value = costCenterModel.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            // A parse failure here also covers a null body, as in the other
                            // methods.
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        return data
    }
}
