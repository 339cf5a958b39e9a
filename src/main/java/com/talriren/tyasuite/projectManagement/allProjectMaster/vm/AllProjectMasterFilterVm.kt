/*
 * Holds six lookup lists for a project filter, each obtained once from the
 * AllProjectMasterFilterRepo singleton and handed back as LiveData for the screen to observe.
 * Every getter follows the same path. If its field is still null, it asks the repository for a
 * LiveData and stores it. Every later call returns that stored object without contacting the
 * repository. Because of that, the jsonObject and header passed on later calls are ignored for as
 * long as this ViewModel lives. The progressBar flag is separate state that callers set and
 * observe themselves.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.repo.AllProjectMasterFilterRepo

import org.json.JSONObject

class AllProjectMasterFilterVm : ViewModel() {
    /**
     * A null field means the list has not been requested yet; once set, it is never cleared, so
     * each list is requested at most once per ViewModel.
     */
    private var projectsList: MutableLiveData<ArrayList<ProjectsListResponse>>? = null
    private var employeeList: MutableLiveData<ArrayList<EmployeeListResponse>>? = null
    private var managersList: MutableLiveData<ArrayList<ManagersListResponse>>? = null
    private var customerList: MutableLiveData<ArrayList<CustomerListResponse>>? = null
    private var projectHeadsList: MutableLiveData<ArrayList<ProjectHeadResponse>>? = null
    private var costCenterList: MutableLiveData<ArrayList<CostCenterResponse>>? = null
    /**
     * Loading indicator state; nothing in this class writes to it, so showing and hiding it is up
     * to the callers.
     */
    var progressBar: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Returns the cached project list LiveData, creating it from hitProjectListAPI on the first
     * call; the !! throws a NullPointerException if the repository's instance is null.
     */
    fun getProjectsList(jsonObject: JSONObject,
                        header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectsListResponse>>? {
        if (projectsList == null) {
            projectsList = MutableLiveData()
            projectsList = AllProjectMasterFilterRepo.instance!!.hitProjectListAPI(jsonObject, header)
        }
        return projectsList
    }

    fun getEmployeeList(jsonObject: JSONObject,
                        header: HashMap<String, String>): MutableLiveData<ArrayList<EmployeeListResponse>>? {
        if (employeeList == null) {
            employeeList = MutableLiveData()
            employeeList = AllProjectMasterFilterRepo.instance!!.hitEmployeeListAPI(jsonObject, header)
        }
        return employeeList
    }

    fun getManagersList(jsonObject: JSONObject,
                        header: HashMap<String, String>): MutableLiveData<ArrayList<ManagersListResponse>>? {
        if (managersList == null) {
            managersList = MutableLiveData()
            managersList = AllProjectMasterFilterRepo.instance!!.hitManagersListAPI(jsonObject, header)
        }
        return managersList
    }

    fun getCustomerList(jsonObject: JSONObject,
                        header: HashMap<String, String>): MutableLiveData<ArrayList<CustomerListResponse>>? {
        if (customerList == null) {
            customerList = MutableLiveData()
            customerList = AllProjectMasterFilterRepo.instance!!.hitCustomerListAPI(jsonObject, header)
        }
        return customerList
    }

    fun getProjectHeadsList(jsonObject: JSONObject,
                            header: HashMap<String, String>): MutableLiveData<ArrayList<ProjectHeadResponse>>? {
        if (projectHeadsList == null) {
            projectHeadsList = MutableLiveData()
            projectHeadsList = AllProjectMasterFilterRepo.instance!!.hitProjectHeadsListAPI(jsonObject, header)
        }
        return projectHeadsList
    }

    /**
     * Same caching pattern as the other getters, backed by costCenterList and
     * hitCostCenterListAPI.
     */
    fun getConstCenterList(jsonObject: JSONObject,
                           header: HashMap<String, String>): MutableLiveData<ArrayList<CostCenterResponse>>? {
        if (costCenterList == null) {
            costCenterList = MutableLiveData()
            costCenterList = AllProjectMasterFilterRepo.instance!!.hitCostCenterListAPI(jsonObject, header)
        }
        return costCenterList
    }
}
