/*
 * Wraps each create-task server endpoint in one method that posts a JSON body and headers through
 * AllVolleyRequest and returns a new MutableLiveData for the outcome. Every method follows the
 * same path: it creates an empty LiveData, registers a ResultListener, parses the success string
 * with Gson into a wrapper model, checks the status flag and payload, and sets either the payload
 * or null. Parse failures, the error callback and exceptions thrown while setting up the request
 * end in null for the lookup methods. The save and update methods instead turn an error callback
 * into a CommonResponse whose status is false. Calls share no state beyond the logging tag, so
 * this class puts no order on them.
 */
package com.talriren.tyasuite.projectManagement.createTask.repo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.projectManagement.createTask.model.CommonResponse
import com.talriren.tyasuite.projectManagement.createTask.model.GenerateTaskCodeModel
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalModel
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeModel
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.InspectTaskModel
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields.MandatoryFieldsModel
import com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields.MandatoryFieldsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneModel
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsModel
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportModel
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesModel
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadModel
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.TaskStatusResponse
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsModel
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility.TaskFieldVisibilityModel
import com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

/**
 * Holds no per-request state apart from the tag, so one instance can serve every caller;
 * getInstance hands out that shared instance.
 */
class CreateTaskRepo {
    /**
     * Tag for every Log.d in this class. Only failure paths log, and hitSaveAttachmentsAPI,
     * hitSaveTaskAPI, hitUpdateTaskAPI and hitTaskStatusAPI do not log at all.
     */
    private var tag = "CreateTaskRepo"


    companion object {
        /**
         * Stays null until the first getInstance call and then keeps the created repository for
         * the rest of the process.
         */
        private var createTaskRepoInstance: CreateTaskRepo? = null
        fun getInstance(): CreateTaskRepo
            {
                // The first call creates the instance; each later call finds it non-null and
                // returns the same object.
                if (createTaskRepoInstance == null) {
                    createTaskRepoInstance = CreateTaskRepo()
                }

                // This cast only narrows the nullable field to the non-null return type, since the
                // branch above has just filled it.
                return createTaskRepoInstance as CreateTaskRepo
            }
    }

    // Api Call For Getting Task Views Status
    fun hitTaskFieldsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<TaskFieldVisibilityResponse> {
        // A new LiveData is created on each call, so an observer sees only the result of its own
        // request. It starts with no value and gets one only when a listener callback or the outer
        // catch sets it, so callers should observe it rather than read value straight after the
        // return.
        val fieldsVisibility = MutableLiveData<TaskFieldVisibilityResponse>()
        // This outer try covers only exceptions thrown while the request is built and handed to
        // AllVolleyRequest; exceptions inside the callbacks are handled by their own try blocks.
        try {
            // Sends jsonObject with the given headers to the visibility endpoint; the listener
            // below is the only route by which a server answer reaches fieldsVisibility.
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_FIELDS_VISIBILITY, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    // The raw body arrives as a string and is parsed here, so a malformed body
                    // surfaces as a Gson exception in the catch below rather than as an error
                    // callback.
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, TaskFieldVisibilityModel::class.java)
                            // Unlike the list endpoints, this check needs only a non-null response
                            // object and does not test for emptiness. A false status and a missing
                            // response both post null.
                            if (model.status && model.response != null) {
                                // Under LiveData's rules, setting value must happen on the main
                                // thread, and the same holds for every assignment of value in this
                                // class.
                                fieldsVisibility.value = model.response
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_FIELDS_VISIBILITY)
                                fieldsVisibility.value = null
                            }

                        } catch (e: Exception) {
                            // Any exception from parsing or from reading the model, such as a body
                            // that is not JSON, ends here. Observers receive null, the same signal
                            // as a false status.
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_FIELDS_VISIBILITY + " i.e " + e.localizedMessage)
                            fieldsVisibility.value = null

                        }

                    }

                    // Failures reported by AllVolleyRequest arrive as a string that is only
                    // logged, so observers see null with no reason attached.
                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_FIELDS_VISIBILITY + " i.e " + error)
                        fieldsVisibility.value = null
                    }
                })

        } catch (ex: Exception) {
            // Reached when the request setup itself throws. The null is then set before the method
            // returns, and an observer attached afterwards still receives it as the LiveData's
            // latest value.
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_FIELDS_VISIBILITY + " i.e " + ex.localizedMessage)
            fieldsVisibility.value = null
        }

        // Returned at once; the value may still be unset here.
        return fieldsVisibility
    }


    // Api Call For Getting Task Mandatory Fields Status
    fun hitTaskMandatoryFieldsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<MandatoryFieldsResponse> {
        // Follows the same flow as hitTaskFieldsAPI and posts either a MandatoryFieldsResponse or
        // null.
        val mandatoryFields = MutableLiveData<MandatoryFieldsResponse>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.MANDATORY_TASK_FIELDS_FOR_TASK, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, MandatoryFieldsModel::class.java)
                            // Comparing status with true treats anything but true as failure,
                            // which also covers a null status if the model allows one. The payload
                            // must be non-null but may be empty.
                            if (model.status == true && model.mandatoryFieldsResponse != null) {
                                mandatoryFields.value = model.mandatoryFieldsResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.MANDATORY_TASK_FIELDS_FOR_TASK)
                                mandatoryFields.value = null
                            }

                        } catch (e: Exception) {
                            // A parse failure is logged with the exception text and reported to
                            // observers as null.
                            Log.d(tag, "Error Response on URL  " + UrlConstant.MANDATORY_TASK_FIELDS_FOR_TASK + " i.e " + e.localizedMessage)
                            mandatoryFields.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.MANDATORY_TASK_FIELDS_FOR_TASK + " i.e " + error)
                        // A request error is logged and posted as null, the same value used for a
                        // false status.
                        mandatoryFields.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.MANDATORY_TASK_FIELDS_FOR_TASK + " i.e " + ex.localizedMessage)
            // A setup exception sets null before the return, so the observer gets it at once.
            mandatoryFields.value = null
        }

        return mandatoryFields
    }


    // Api Call For Getting Project Name List
    fun hitProjectNameListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<AllProjectsResponse>> {
        // Project list: only a non-empty list is posted, and everything else posts null.
        val projectsNameList = MutableLiveData<ArrayList<AllProjectsResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_PROJECTS_NAME_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, AllProjectsModel::class.java)
                            // The status must be true and the list must hold at least one entry.
                            // For example, a body with status true and two projects posts those
                            // two, while status true with [] posts null, so observers cannot tell
                            // an empty project set from a failure.
                            if (model.status && model.allProjectsResponse != null && !model.allProjectsResponse.isNullOrEmpty()) {
                                projectsNameList.value = model.allProjectsResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_PROJECTS_NAME_LIST)
                                projectsNameList.value = null
                            }

                        } catch (e: Exception) {
                            // A parse error, including a field whose JSON type does not match the
                            // model, ends here and posts null.
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_PROJECTS_NAME_LIST + " i.e " + e.localizedMessage)
                            projectsNameList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_PROJECTS_NAME_LIST + " i.e " + error)
                        // The error text is logged only; observers still get a bare null.
                        projectsNameList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_PROJECTS_NAME_LIST + " i.e " + ex.localizedMessage)
            // A setup exception sets null before the method returns.
            projectsNameList.value = null
        }

        return projectsNameList
    }


    // Api Call For Getting Approver List
    fun hitApproverListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<ApprovalResponse>> {
        // Approver list follows the project-list rule: a true status with at least one entry posts
        // the list, and anything else posts null.
        val approverList = MutableLiveData<ArrayList<ApprovalResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_APPROVAL_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, ApprovalModel::class.java)
                            // An empty approver array posts null, the same as a server error.
                            if (model.status && model.approvalResponse != null && !model.approvalResponse.isNullOrEmpty()) {
                                approverList.value = model.approvalResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_APPROVAL_LIST)
                                approverList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_APPROVAL_LIST + " i.e " + e.localizedMessage)
                            // A parse failure posts null.
                            approverList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_APPROVAL_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        approverList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_APPROVAL_LIST + " i.e " + ex.localizedMessage)
            approverList.value = null
        }

        return approverList
    }


    // Api Call For Getting Assign Employee List
    fun hitAssignEmployeeListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<AssignEmployeeResponse>> {
        // Employee list, with the same rule: the list is posted only when the status is true and
        // the list is non-empty.
        val employeeList = MutableLiveData<ArrayList<AssignEmployeeResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_ASSIGN_EMPLOYEE_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, AssignEmployeeModel::class.java)
                            // The null test and isNullOrEmpty together let only a populated list
                            // through; an empty employee list reaches observers as null.
                            if (model.status && model.assignEmployeeResponse != null
                                && !model.assignEmployeeResponse.isNullOrEmpty()
                            ) {
                                employeeList.value = model.assignEmployeeResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_ASSIGN_EMPLOYEE_LIST)
                                employeeList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(
                                tag,
                                "Error Response on URL  " + UrlConstant.TASK_ASSIGN_EMPLOYEE_LIST + " i.e " + e.localizedMessage
                            )
                            // A parse failure is logged and posted as null.
                            employeeList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_ASSIGN_EMPLOYEE_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        employeeList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_ASSIGN_EMPLOYEE_LIST + " i.e " + ex.localizedMessage)
            employeeList.value = null
        }

        return employeeList
    }


    // Api Call For Getting Task Dependencies List
    fun hitDependenciesListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<TaskDependenciesResponse>> {
        // Dependency list, handled like the other list lookups.
        val taskDependenciesList = MutableLiveData<ArrayList<TaskDependenciesResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_TASK_DEPENDENCIES_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, TaskDependenciesModel::class.java)
                            // An empty dependency list also yields null, so a caller that treats
                            // null as failure will treat "no dependencies" the same way.
                            if (model.status && model.taskDependenciesResponse != null
                                && !model.taskDependenciesResponse.isNullOrEmpty()
                            ) {
                                taskDependenciesList.value = model.taskDependenciesResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_TASK_DEPENDENCIES_LIST)
                                taskDependenciesList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(
                                tag,
                                "Error Response on URL  " + UrlConstant.TASK_TASK_DEPENDENCIES_LIST + " i.e " + e.localizedMessage
                            )
                            // A parse failure is logged and posted as null.
                            taskDependenciesList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_TASK_DEPENDENCIES_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        taskDependenciesList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_TASK_DEPENDENCIES_LIST + " i.e " + ex.localizedMessage)
            taskDependenciesList.value = null
        }

        return taskDependenciesList
    }


    // Api Call For Getting Mile Stone List
    fun hitMileStoneListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<MileStoneResponse>> {
        // Milestone list, handled like the other list lookups.
        val mileStoneList = MutableLiveData<ArrayList<MileStoneResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_MILESTONE_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            // The body is parsed into MileStoneModel, and only its
                            // mileStoneResponse list is passed on to observers.
                            val model = Gson().fromJson(response, MileStoneModel::class.java)
                            // Status true with at least one milestone posts the list; status true
                            // with an empty list posts null.
                            if (model.status && model.mileStoneResponse != null
                                && !model.mileStoneResponse.isNullOrEmpty()
                            ) {
                                mileStoneList.value = model.mileStoneResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_MILESTONE_LIST)
                                mileStoneList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_MILESTONE_LIST + " i.e " + e.localizedMessage)
                            // A parse failure is logged and posted as null.
                            mileStoneList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_MILESTONE_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        mileStoneList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_MILESTONE_LIST + " i.e " + ex.localizedMessage)
            mileStoneList.value = null
        }

        return mileStoneList
    }


    // Api Call For Getting Sent Notification reports List
    fun hitSentNotificationReportAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<NotificationReportResponse>> {
        // Sent-notification report list, handled like the other list lookups.
        val notificationReportList = MutableLiveData<ArrayList<NotificationReportResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_SENT_NOTIFICATION_REPORT_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, NotificationReportModel::class.java)
                            // Observers get the report list only when it is non-empty and the
                            // status is true; otherwise they get null.
                            if (model.status && model.notificationReportResponse != null
                                && !model.notificationReportResponse.isNullOrEmpty()
                            ) {
                                notificationReportList.value = model.notificationReportResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_SENT_NOTIFICATION_REPORT_LIST)
                                notificationReportList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(
                                tag,
                                "Error Response on URL  " + UrlConstant.TASK_SENT_NOTIFICATION_REPORT_LIST + " i.e " + e.localizedMessage
                            )
                            // A parse failure is logged and posted as null.
                            notificationReportList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(
                            tag,
                            "Error Response on URL  " + UrlConstant.TASK_SENT_NOTIFICATION_REPORT_LIST + " i.e " + error
                        )
                        // A request error is logged and posted as null.
                        notificationReportList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(
                tag,
                "Error Response on URL  " + UrlConstant.TASK_SENT_NOTIFICATION_REPORT_LIST + " i.e " + ex.localizedMessage
            )
            // A setup exception sets null before the method returns.
            notificationReportList.value = null
        }

        return notificationReportList
    }


    // Api Call For Generate Task Code
    fun hitGenerateTaskCodeAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<GenerateTaskCodeModel> {
        // Unlike the list lookups, this method posts the whole GenerateTaskCodeModel and not just
        // its payload.
        val generatedTaskCode = MutableLiveData<GenerateTaskCodeModel>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.GENERATE_TASK_CODE, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, GenerateTaskCodeModel::class.java)
                            // The check requires a true status and a response that is neither null
                            // nor empty; observers then read the generated code from
                            // model.response themselves.
                            if (model.status && !model.response.isNullOrEmpty()) {
                                // The model itself is posted, so its other fields also reach the
                                // observer unchanged.
                                generatedTaskCode.value = model
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.GENERATE_TASK_CODE)
                                generatedTaskCode.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(tag, "Error Response on URL  " + UrlConstant.GENERATE_TASK_CODE + " i.e " + e.localizedMessage)
                            // A parse failure is logged and posted as null.
                            generatedTaskCode.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.GENERATE_TASK_CODE + " i.e " + error)
                        // A request error is logged and posted as null.
                        generatedTaskCode.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.GENERATE_TASK_CODE + " i.e " + ex.localizedMessage)
            generatedTaskCode.value = null
        }

        return generatedTaskCode
    }


    // Api Call For Getting Vendors List
    fun hitVendorAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<VendorsResponse>> {
        // Vendor list, handled like the other list lookups.
        val vendorsList = MutableLiveData<ArrayList<VendorsResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_VENDORS_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, VendorsModel::class.java)
                            // Status true with at least one vendor posts the list; an empty or
                            // missing list posts null.
                            if (model.status && model.vendorsResponse != null && !model.vendorsResponse.isNullOrEmpty()) {
                                vendorsList.value = model.vendorsResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_VENDORS_LIST)
                                vendorsList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_VENDORS_LIST + " i.e " + e.localizedMessage)
                            // A parse failure is logged and posted as null.
                            vendorsList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_VENDORS_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        vendorsList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_VENDORS_LIST + " i.e " + ex.localizedMessage)
            vendorsList.value = null
        }

        return vendorsList
    }


    // Api Call For Getting Task Heads List
    fun hitTaskHeadsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<TaskHeadResponse>> {
        // Task-head list, handled like the other list lookups.
        val taskHeadList = MutableLiveData<ArrayList<TaskHeadResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_HEAD_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, TaskHeadModel::class.java)
                            // Only a non-empty task-head list with a true status is posted;
                            // anything else becomes null.
                            if (model.status && model.taskHeadResponse != null && !model.taskHeadResponse.isNullOrEmpty()) {
                                taskHeadList.value = model.taskHeadResponse
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.TASK_HEAD_LIST)
                                taskHeadList.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_HEAD_LIST + " i.e " + e.localizedMessage)
                            // A parse failure is logged and posted as null.
                            taskHeadList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_HEAD_LIST + " i.e " + error)
                        // A request error is logged and posted as null.
                        taskHeadList.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.TASK_HEAD_LIST + " i.e " + ex.localizedMessage)
            taskHeadList.value = null
        }

        return taskHeadList
    }


    // Api Call For Save Attachments
    fun hitSaveAttachmentsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonAttachmentResponse> {
        // Posts the parsed CommonAttachmentResponse when isStatus is true; every failure path
        // posts null without logging.
        val data = MutableLiveData<CommonAttachmentResponse>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.TASK_SAVE_ATTACHMENTS,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            // This local val shadows the callback parameter, so from here on
                            // response means the parsed object, not the raw string.
                            val response = Gson().fromJson(response, CommonAttachmentResponse::class.java)

                            // Only a true isStatus lets the parsed object through, so observers
                            // never receive an attachment response that reports failure.
                            if (response.isStatus) {
                                data.value = response
                            } else {
                                data.value = null
                            }
                        } catch (e: Exception) {
                            // Parse failures are silent: no log entry, only null to observers.
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        // The error text is dropped, and observers cannot tell this null from a
                        // false status or a parse failure.
                        data.value = null
                    }

                })
        } catch (ex: java.lang.Exception) {
            // A setup exception sets null before the method returns.
            data.value = null
        }

        return data
    }


    // Api call For Save Task
    fun hitSaveTaskAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        // Saving differs from the lookups: a parsed response is posted whatever its status, and
        // errors become a failed CommonResponse rather than null.
        val data = MutableLiveData<CommonResponse>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.CREATE_TASK,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            // This local val shadows the string parameter; the raw body is not
                            // used after this line.
                            val response = Gson().fromJson(response, CommonResponse::class.java)
                            // There is no status check here, so a body with status false still
                            // reaches observers as a non-null object; they must read its status
                            // and message.
                            data.value = response
                        } catch (e: Exception) {
                            // A parse failure still posts null, so observers must handle both null
                            // and a response whose status is false.
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        // Builds a CommonResponse through its no-argument constructor, so an error
                        // callback gives observers a non-null object whose message carries the
                        // error text.
                        val res = CommonResponse()
                        // Setting status to false lets observers treat this object like a
                        // server-side rejection.
                        res.status = false
                        res.message = error
                        data.value = res
                    }

                })
        } catch (ex: java.lang.Exception) {
            // A setup exception posts null rather than a failed CommonResponse.
            data.value = null
        }

        return data
    }


    // Api Call For Update Task
    fun hitUpdateTaskAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        // Identical to hitSaveTaskAPI except for the endpoint, so observers get the same mix of
        // parsed response, synthetic failure or null.
        val data = MutableLiveData<CommonResponse>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.UPDATE_TASK,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val response = Gson().fromJson(response, CommonResponse::class.java)
                            // Posted without checking status, as in hitSaveTaskAPI.
                            data.value = response
                        } catch (e: Exception) {
                            // A parse failure posts null.
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        // An error callback becomes a CommonResponse with status false and the
                        // error text as its message.
                        val res = CommonResponse()
                        res.status = false
                        res.message = error
                        data.value = res
                    }

                })
        } catch (ex: java.lang.Exception) {
            // A setup exception posts null.
            data.value = null
        }

        return data
    }


    // Api Call For Get Task Details
    fun hitTaskDetailsAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<InspectTaskResponse>> {
        // Task details arrive as a list, and only a non-empty one is posted.
        val projectDetails = MutableLiveData<ArrayList<InspectTaskResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.INSPECT_TASK_DETAILS, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            val model = Gson().fromJson(response, InspectTaskModel::class.java)
                            // A true status with at least one detail entry is required; an empty
                            // list posts null.
                            if (model.status && model.inspectTaskResponse != null
                                && !model.inspectTaskResponse.isNullOrEmpty()
                            ) {
                                // If inspectTaskResponse is already an ArrayList the cast changes
                                // nothing. Any other list type throws ClassCastException, which
                                // the catch below turns into null.
                                projectDetails.value = model.inspectTaskResponse as ArrayList<InspectTaskResponse>
                            } else {
                                Log.d(tag, "False Response on URL  " + UrlConstant.INSPECT_TASK_DETAILS)
                                projectDetails.value = null
                            }

                        } catch (e: Exception) {
                            Log.d(
                                tag,
                                "Error Response on URL  " + UrlConstant.INSPECT_TASK_DETAILS + " i.e " + e.localizedMessage
                            )
                            // Parse and cast failures are logged and posted as null.
                            projectDetails.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        Log.d(tag, "Error Response on URL  " + UrlConstant.INSPECT_TASK_DETAILS + " i.e " + error)
                        // A request error is logged and posted as null.
                        projectDetails.value = null
                    }
                })

        } catch (ex: Exception) {
            Log.d(tag, "Error Response on URL  " + UrlConstant.INSPECT_TASK_DETAILS + " i.e " + ex.localizedMessage)
            projectDetails.value = null
        }

        return projectDetails
    }


    // Api Call For Getting Task Status List
    fun hitTaskStatusAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<StatusResponse>> {
        // Status list, with the same rule as the other list lookups: a non-empty list with a true
        // status is posted, and every other outcome posts null without logging.
        val taskStatusList = MutableLiveData<ArrayList<StatusResponse>>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.TASK_STATUS_LIST, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        try {
                            // The parsed model shadows the raw response string for the rest of the
                            // block.
                            val response = Gson().fromJson(response, TaskStatusResponse::class.java)
                            if (response.status && response.statusResponse != null && !response.statusResponse.isNullOrEmpty()) {
                                // The list is cast to ArrayList to fit the LiveData type; a cast
                                // failure is caught below and posts null.
                                taskStatusList.value = response.statusResponse as ArrayList<StatusResponse>
                            } else {
                                taskStatusList.value = null
                            }

                        } catch (e: Exception) {
                            // A parse failure posts null silently.
                            taskStatusList.value = null

                        }

                    }

                    override fun errorResponse(error: String) {
                        // The error text is discarded, and observers get null.
                        taskStatusList.value = null
                    }
                })

        } catch (ex: Exception) {
            // A setup exception sets null before the return.
            taskStatusList.value = null
        }

        // Returned at once; the value arrives later through the listener unless setup failed.
        return taskStatusList
    }

}
