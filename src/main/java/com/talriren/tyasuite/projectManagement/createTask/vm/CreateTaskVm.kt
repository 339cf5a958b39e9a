/*
 * Exposes the create-task screen's server data as LiveData by handing each request to the
 * CreateTaskRepo singleton, passing the JSON body and header map through unchanged. Four lookups
 * (field visibility, mandatory fields, project names and task statuses) keep the first LiveData
 * they receive and return it on later calls, so they reach the repository once per ViewModel
 * instance. All other lookups, and the save, update, attachment and task-code calls, go to the
 * repository on every call. Callers observe whichever LiveData a call returns, and progressBar is
 * the only state not tied to a request.
 */
package com.talriren.tyasuite.projectManagement.createTask.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.projectManagement.createTask.model.CommonResponse
import com.talriren.tyasuite.projectManagement.createTask.model.GenerateTaskCodeModel
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields.MandatoryFieldsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.projectManagement.createTask.repo.CreateTaskRepo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class CreateTaskVm : ViewModel() {

    /**
     * Loading flag for the screen; no method here sets it, so callers post to it and observe it
     * themselves.
     */
    var progressBar = MutableLiveData<Boolean>()
    /**
     * These four fields stay null until their getter first runs, then hold the repository's
     * LiveData for the rest of this ViewModel's life, which spans configuration changes.
     */
    private var fieldsVisibility: MutableLiveData<TaskFieldVisibilityResponse>? = null
    private var mandatoryFields: MutableLiveData<MandatoryFieldsResponse>? = null
    private var projectsNameList: MutableLiveData<ArrayList<AllProjectsResponse>>? = null
    private var taskStatusList: MutableLiveData<ArrayList<StatusResponse>>? = null

    /**
     * Only the first call's jsonObject and header reach the repository; a later call with a
     * different body still gets the cached LiveData from the first call.
     */
    fun getTaskFieldsVisibility(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<TaskFieldVisibilityResponse> {

        if (fieldsVisibility == null) {
            fieldsVisibility = MutableLiveData<TaskFieldVisibilityResponse>()
            fieldsVisibility = CreateTaskRepo.getInstance().hitTaskFieldsAPI(jsonObject, header)
        }
        return fieldsVisibility!!

    }

    /**
     * Same cache-once rule as getTaskFieldsVisibility: arguments passed after the first call are
     * ignored.
     */
    fun getMandatoryFieldsVisibility(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<MandatoryFieldsResponse> {

        if (mandatoryFields == null) {
            mandatoryFields = MutableLiveData<MandatoryFieldsResponse>()
            mandatoryFields =
                CreateTaskRepo.getInstance().hitTaskMandatoryFieldsAPI(jsonObject, header)
        }
        return mandatoryFields!!

    }

    /**
     * Cached like the other once-only getters, so the project list is requested for the first call
     * only and reused afterwards.
     */
    fun getProjectNameList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<AllProjectsResponse>> {

        if (projectsNameList == null) {
            projectsNameList = MutableLiveData<ArrayList<AllProjectsResponse>>()
            projectsNameList =
                CreateTaskRepo.getInstance().hitProjectNameListAPI(jsonObject, header)
        }
        return projectsNameList!!

    }

    /**
     * This getter and the ones after it up to getTaskHeadsList are uncached: each call passes its
     * own arguments to the repository, so the caller should observe the LiveData from that call,
     * not one kept from an earlier call.
     */
    fun getApproverList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<ApprovalResponse>> {

        return CreateTaskRepo.getInstance().hitApproverListAPI(jsonObject, header)
    }

    fun getAssignEmployeeList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<AssignEmployeeResponse>> {

        return CreateTaskRepo.getInstance().hitAssignEmployeeListAPI(jsonObject, header)

    }

    fun getDependenciesList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<TaskDependenciesResponse>> {

        return CreateTaskRepo.getInstance().hitDependenciesListAPI(jsonObject, header)

    }

    fun getMileStoneList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<MileStoneResponse>> {

        return CreateTaskRepo.getInstance().hitMileStoneListAPI(jsonObject, header)

    }

    fun getSentNotificationReportList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<NotificationReportResponse>> {

        return CreateTaskRepo.getInstance().hitSentNotificationReportAPI(jsonObject, header)

    }

    fun getVendorList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<VendorsResponse>> {

        return CreateTaskRepo.getInstance().hitVendorAPI(jsonObject, header)

    }

    fun getTaskHeadsList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<TaskHeadResponse>> {

        return CreateTaskRepo.getInstance().hitTaskHeadsAPI(jsonObject, header)

    }

    /**
     * Cached once per ViewModel, unlike the list getters just above it.
     */
    fun getTaskStatusList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<StatusResponse>> {

        if (taskStatusList == null) {
            taskStatusList = MutableLiveData<ArrayList<StatusResponse>>()
            taskStatusList =
                CreateTaskRepo.getInstance().hitTaskStatusAPI(jsonObject, header)
        }
        return taskStatusList!!
    }

    /**
     * Task-code generation, attachment saves, task saves and updates are never cached, so each
     * repeated call reaches the repository with its own body and header.
     */
    fun getGenerateTaskCodeResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<GenerateTaskCodeModel> {
        return CreateTaskRepo.getInstance().hitGenerateTaskCodeAPI(jsonObject, header)
    }

    fun getSaveAttachmentsResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {
        return CreateTaskRepo.getInstance().hitSaveAttachmentsAPI(jsonObject, header)
    }

    fun getSaveTaskResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        return CreateTaskRepo.getInstance().hitSaveTaskAPI(jsonObject, header)
    }

    fun getUpdateTaskResponse(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        return CreateTaskRepo.getInstance().hitUpdateTaskAPI(jsonObject, header)
    }

    /**
     * Returns the task's details as a list LiveData; uncached, so each call sends its own
     * arguments to the repository.
     */
    fun getTaskDetails(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectTaskResponse>> {
        return CreateTaskRepo.getInstance().hitTaskDetailsAPI(jsonObject, header)
    }
}
