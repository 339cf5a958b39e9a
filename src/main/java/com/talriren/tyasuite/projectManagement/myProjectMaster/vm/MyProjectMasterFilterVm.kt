/*
 * Supplies the filter screen's option lists (projects, employees, managers, customers, project
 * heads and cost centres), each as LiveData obtained from the MyProjectMasterFilterRepo singleton.
 * Every list has its own nullable field and a getter that asks the repository on first use only
 * and then hands back that same LiveData object. Because the fields live in the ViewModel, every
 * caller of one instance shares the lists, and the request arguments of whichever call came first
 * decide what each list holds.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.repo.MyProjectMasterFilterRepo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class MyProjectMasterFilterVm : ViewModel() {
    /**
     * Loading flag for observers; no method in this class sets it, so its value comes from whoever
     * holds the instance.
     */
    val progressBar = MutableLiveData<Boolean>()
    /**
     * Null means the list has not yet been requested; the manager, customer and project fields
     * here follow the same rule as the fields declared further down.
     */
    private var managersList: MutableLiveData<ArrayList<ManagersListResponse>>? = null
    private var customerList: MutableLiveData<ArrayList<CustomerListResponse>>?=null
    private var projectsList: MutableLiveData<ArrayList<ProjectsListResponse>>? = null

     fun getProjectsList(
            jsonObject: JSONObject,
            header: HashMap<String, String>

    ): MutableLiveData<ArrayList<ProjectsListResponse>>? {
        // Checked first so repeated calls, for example after a screen re-subscribes, reuse one
        // LiveData instead of calling the repository again; filter values passed later have no
        // effect.
        if (projectsList == null) {
            projectsList = MutableLiveData()
            projectsList = MyProjectMasterFilterRepo.getInstance().hitProjectListAPI(jsonObject, header)
        }
        return projectsList
    }

    private var employeeList: MutableLiveData<ArrayList<EmployeeListResponse>>? = null

     fun getEmployeeList(
            jsonObject: JSONObject,
            header: HashMap<String, String>

    ): MutableLiveData<ArrayList<EmployeeListResponse>>? {
        // Employees follow the same once-only rule; the LiveData stays cached for the life of this
        // ViewModel.
        if (employeeList == null) {
            employeeList= MutableLiveData()
            employeeList = MyProjectMasterFilterRepo.getInstance().hitEmployeeListAPI(jsonObject, header)
        }
        return employeeList
    }

     fun getManagersList(
            jsonObject: JSONObject,
            header: HashMap<String, String>

    ): MutableLiveData<ArrayList<ManagersListResponse>>? {
        // Managers are cached the same way, independently of the other lists, so fetching one list
        // never triggers or resets another.
        if (managersList == null) {
            managersList= MutableLiveData()
            managersList = MyProjectMasterFilterRepo.getInstance().hitManagersListAPI(jsonObject, header)
        }
        return managersList
    }

     fun getCustomerList(
            jsonObject: JSONObject,
            header: HashMap<String, String>
    ): MutableLiveData<ArrayList<CustomerListResponse>>? {
        if (customerList == null) {
            customerList = MutableLiveData()
            customerList = MyProjectMasterFilterRepo.getInstance().hitCustomerListAPI(jsonObject, header)
        }
        return customerList
    }

    private var projectHeadsList: MutableLiveData<ArrayList<ProjectHeadResponse>>? = null

     fun getProjectHeadsList(
            jsonObject: JSONObject,
            header: HashMap<String, String>

    ): MutableLiveData<ArrayList<ProjectHeadResponse>>? {
        if (projectHeadsList == null) {
            projectHeadsList = MutableLiveData()
            projectHeadsList = MyProjectMasterFilterRepo.getInstance().hitProjectHeadsListAPI(jsonObject, header)
        }
        return projectHeadsList
    }

    private var costCenterList: MutableLiveData<ArrayList<CostCenterResponse>>? = null

     fun getConstCenterList(
            jsonObject: JSONObject,
            header: HashMap<String, String>

    ): MutableLiveData<ArrayList<CostCenterResponse>>? {
        // Cost centres follow the same rule; as with every list, a null from the repository leaves
        // the field null, so the next call asks again.
        if (costCenterList == null) {
            costCenterList = MutableLiveData()
            costCenterList = MyProjectMasterFilterRepo.getInstance().hitCostCenterListAPI(jsonObject, header)
        }
        return costCenterList
    }

}
