/*
 * Holds every server endpoint string the app calls, gathered in one singleton object. Endpoints
 * come in two kinds: lateinit var properties with private setters, which the init block fills by
 * joining BASE_URL to a path, and const val literals written out in full. Kotlin runs an object's
 * init block once, on first access to the object. Outside code can therefore never read a lateinit
 * endpoint before it is set, and only code inside the object can reassign one. A const val is
 * inlined at each call site and does not trigger the init block. Several server actions are
 * reachable through both kinds of member, so changing such a path means editing every copy.
 */
package com.talriren.tyasuite.constants

/**
 * UrlConstant
 *
 * Centralized constants for all API endpoints used in the application.
 * Organized by functional groups (Auth, Projects, Tasks, Invoices, Sales Orders, Sales Invoices).
 */
object UrlConstant {

    /**
     * Private and const, so every lateinit endpoint is derived from it inside init. None of the
     * const val literals use it; each repeats its host itself, so changing BASE_URL moves only the
     * lateinit group.
     */
    private const val BASE_URL = "https://erp.example/talriren/index.php/"

    // --- Auth & Login ---
    lateinit var LOGIN: String private set
    /**
     * Init assigns this the same text that forgotPassword holds as a literal, BASE_URL plus
     * "Login_Exe/ajax_forget_pwd". If the path changes, both must be edited, or callers of the two
     * names will reach different servers.
     */
    lateinit var FORGOT_PASSWORD: String private set
    /**
     * Like every lateinit var here, reading this before init has assigned it would throw
     * UninitializedPropertyAccessException. Deleting its line in init makes every read fail.
     */
    lateinit var COMPANY_DETAILS: String private set
    lateinit var COMPANY_AUTHENTICATION: String private set
    lateinit var USER_PROFILE_PICTURE: String private set
    /**
     * A compile-time literal copied into each caller, so editing BASE_URL or the init block has no
     * effect on it.
     */
    const val forgotPassword = "https://erp.example/talriren/index.php/Login_Exe/ajax_forget_pwd"

    // --- Dashboard & Menus ---
    lateinit var NOTIFICATION_LIST: String private set
    lateinit var DYNAMIC_MENU: String private set
    lateinit var ALL_DASHBOARD_CARDS: String private set
    lateinit var PROJECT_MANAGEMENT_CARDS: String private set

    // --- Project API Endpoints ---
    lateinit var MY_PROJECT_MASTER_LIST: String private set
    /**
     * Init gives this exactly the same path as TASK_PROJECTS_NAME_LIST, so the two names reach one
     * server action.
     */
    lateinit var ALL_APPROVED_PROJECTS: String private set
    lateinit var ALL_MANAGER_OF_PROJECT: String private set
    lateinit var ALL_ASSIGNED_EMPLOYEE_OF_PROJECT: String private set
    lateinit var ALL_HEAD_OF_PROJECT: String private set
    lateinit var ALL_CUSTOMER_OF_PROJECT: String private set
    lateinit var COST_CENTER_OF_PROJECT: String private set
    lateinit var INSPECT_PROJECT_FIELDS_VISIBILITY: String private set
    lateinit var INSPECT_PROJECT_DETAILS: String private set
    lateinit var ALL_PROJECT_LIST: String private set

    // --- Task Master API Endpoints ---
    lateinit var MY_TASK_MASTER_LIST: String private set
    lateinit var UPDATE_TASK_PRIORITY: String private set
    lateinit var UPDATE_TASK_STATUS: String private set
    lateinit var ALL_TASK_HEAD_OF_TASK: String private set
    lateinit var ALL_ASSIGNED_EMPLOYEE_OF_TASK: String private set
    lateinit var TASK_FIELDS_VISIBILITY: String private set
    lateinit var INSPECT_TASK_DETAILS: String private set
    lateinit var ALL_TASKS_MASTER_LIST: String private set
    lateinit var PENDING_TASK_LIST: String private set
    lateinit var UPDATE_TASK_APPROVAL_STATUS: String private set

    // --- Task Master Create/Edit Task Screen API Endpoints ---
    lateinit var TASK_PROJECTS_NAME_LIST: String private set
    lateinit var TASK_APPROVAL_LIST: String private set
    lateinit var TASK_ASSIGN_EMPLOYEE_LIST: String private set
    lateinit var TASK_TASK_DEPENDENCIES_LIST: String private set
    lateinit var TASK_MILESTONE_LIST: String private set
    lateinit var TASK_SENT_NOTIFICATION_REPORT_LIST: String private set
    lateinit var GENERATE_TASK_CODE: String private set
    lateinit var TASK_VENDORS_LIST: String private set
    lateinit var TASK_HEAD_LIST: String private set
    lateinit var TASK_STATUS_LIST: String private set
    lateinit var TASK_SAVE_ATTACHMENTS: String private set
    lateinit var CREATE_TASK: String private set
    lateinit var UPDATE_TASK: String private set
    // Task Comments API Endpoints
    const val SAVE_TASK_COMMENTS = "https://erp.example/talriren/index.php//project/Task_master/save_task_comment"
    /**
     * The task comment endpoints are full literals rather than BASE_URL concatenations, so they
     * sit outside the init block and must be updated by hand.
     */
    const val TASK_COMMENTS_ATTACHMENT = "https://erp.example/talriren/index.php//project/Task_master/task_attachment_base64"

    //Invoice Module API Endpoints
    lateinit var INVOICE_LIST: String private set
    /**
     * The invoice group is all lateinit and set in init. Its approval list shares its path with
     * the invoiceApproval constant in the sales order group.
     */
    lateinit var INSPECT_INVOICE: String private set
    lateinit var PENDING_INVOICE_LIST: String private set
    lateinit var UPDATE_INVOICE_APPROVAL_STATUS: String private set
    lateinit var RAISE_INVOICE_LOCATION_LIST: String private set
    lateinit var RAISE_INVOICE_VENDOR_LIST: String private set
    lateinit var RAISE_INVOICE_APPROVAL_LIST: String private set
    lateinit var RAISE_INVOICE_UPLOAD_ATTACHMENT: String private set
    lateinit var RAISE_DIRECT_INVOICE: String private set

    //----------Sales Order Module Endpoints----------//
    //Sales Order
    const val mySalesOrderList = "https://erp.example/talriren/index.php//sales_order/ajax_get_my_sales_order_summary_v1"
    /**
     * The sales order and sales invoice groups are const vals only and have no entry in init.
     * salesOrderNumber and invoiceNumber both end in generate_gstId but sit under different
     * controllers.
     */
    const val salesOrderNumber = "https://erp.example/talriren/index.php//sales_order/generate_gstId"
    const val saveSalesOrder = "https://erp.example/talriren/index.php//sales_order/ajax_save_sales_order_v1"
    const val sellerBillOrShipLocation = "https://erp.example/talriren/index.php//locations/get_all_location_pr_android_v2"
    const val buyerBillOrShipLocation = "https://erp.example/talriren/index.php//Customer_master/getAddressByCustomer"
    const val customerOrBuyer = "https://erp.example/talriren/index.php/Customer_master/getcustomer_dropdown"
    const val salesOrderProductDetails = "https://erp.example/talriren/index.php//companies/andriodgetproductdetails"
    /**
     * Holds the same full URL that RAISE_INVOICE_APPROVAL_LIST gets from init, so the invoice
     * screens and the sales order screens read one approver source through two names.
     */
    const val invoiceApproval = "https://erp.example/talriren/index.php/menus/ajax_get_employeeaprovalcostcenter_new"
    const val inspectSalesOrder = "https://erp.example/talriren/index.php//sales_order/getsalesorderById"
    const val pendingSalesOrderList = "https://erp.example/talriren/index.php//sales_order/ajax_get_pending_sales_order_approval_v1"
    const val updateSalesOrderApprovalStatus = "https://erp.example/talriren/index.php//sales_order/ajax_update_sales_order_approval_status_v1"
    const val updateSalesOrder = "https://erp.example/talriren/index.php/sales_order/ajax_direct_update_salesorder"
    const val fieldVisibility = "https://erp.example/talriren/index.php/sales_order/limited_field_for_sales_order"
    /**
     * Identical to salesInvoiceProductList in the sales invoice group, so sales orders and sales
     * invoices list products from the same action.
     */
    const val salesOrderProductList = "https://erp.example/talriren/index.php//Products/allSalesProductsByCostCenter"
    const val currenciesList = "https://erp.example/talriren/index.php/Account_master/ajax_getallcurrencies"
    const val simplifiedCompanySetup = "https://erp.example/talriren/index.php/Update_company_meta/ajax_getall_bycompany_limited_for_android"

    //Sales Invoice
    const val mySalesInvoiceList = "https://erp.example/talriren/index.php//Sales_invoices/ajax_get_my_sales_summary"
    const val invoiceNumber = "https://erp.example/talriren/index.php//Sales_invoices/generate_gstId"
    const val saveSalesInvoice = "https://erp.example/talriren/index.php/Sales_invoices/ajax_direct_save_sales"
    const val customerList = "https://erp.example/talriren/index.php/Customer_master/ajax_getapprovedcustomer_by_company"
    const val salesInvoiceProductDetails = "https://erp.example/talriren/index.php//companies/get_salesinvoiceproductprice"
    const val salesInvoiceProductList = "https://erp.example/talriren/index.php//Products/allSalesProductsByCostCenter"
    const val uploadSalesInvoiceAttachments = "https://erp.example/talriren/index.php//Invoices/save_invoice_file"
    const val inspectSalesInvoice = "https://erp.example/talriren/index.php/Sales_invoices/getInvoiceById"
    const val updateSalesInvoiceApprovalStatus = "https://erp.example/talriren/index.php//Sales_invoices/ajax_update_sales_approval_status"
    const val pendingSalesInvoiceList = "https://erp.example/talriren/index.php//Sales_invoices/ajax_get_pending_sales_approval"

    // Mandatory Fields endpoints
    lateinit var MANDATORY_TASK_FIELDS_FOR_TASK: String private set

    // Endpoint for forget password handling of the email
    const val forgotPasswordEndPoint = "https://portal.example/#/reset-password"

    // Update Profile Values
    lateinit var FORGOT_PASSWORD_END_POINT: String private set
    /**
     * The profile picture endpoints exist twice: as these lateinit vars built in init, and as the
     * uploadEmployeeProfilePicture and saveProfilePicture literals below. A path change must be
     * applied to both forms.
     */
    lateinit var UPDATE_EMPLOYEE_PROFILE_PICTURE: String private set
    lateinit var SAVE_PROFILE_PICTURE: String private set
    const val uploadEmployeeProfilePicture = "https://erp.example/talriren/index.php/Employees/update_employee_profile_pic"
    const val saveProfilePicture = "https://erp.example/talriren/index.php//Employees/saveProfileBase64"

    /**
     * Runs once when the object is first touched, after BASE_URL is already available as a
     * compile-time constant. Every lateinit declared above gets exactly one assignment here, and
     * nothing else in the object writes to them afterwards.
     */
    init {

        LOGIN                                           = "${BASE_URL}/login/ajax_login"
        // Each value is plain text concatenation: BASE_URL followed by the path string exactly as
        // written. No separator is added, trimmed or normalised, so the final URL is whatever the
        // two pieces spell together.
        FORGOT_PASSWORD                                 = BASE_URL + "Login_Exe/ajax_forget_pwd"
        COMPANY_DETAILS                                 = BASE_URL + "employees/ajax_getsingemp_companies_details"
        COMPANY_AUTHENTICATION                          = BASE_URL + "Companies/company_get_token"
        USER_PROFILE_PICTURE                            = BASE_URL + "employees/get_employee_profile_picture"

        // Dashboard & Menu endpoints
        NOTIFICATION_LIST                               = BASE_URL + "/notification_employee/ajax_getallnotification"
        DYNAMIC_MENU                                    = BASE_URL + "menus/menu_items"
        ALL_DASHBOARD_CARDS                             = BASE_URL + "/User_Roles/ajax_dashboard_cards_sorted"
        PROJECT_MANAGEMENT_CARDS                        = BASE_URL + "/project/Project_master/get_all_projects_for_chart"

        // My Projects - Project Master endpoints
        MY_PROJECT_MASTER_LIST                          = BASE_URL + "project/Project_master/myProjectsList_android"
        // Same path as TASK_PROJECTS_NAME_LIST further down. Both the project screens and the
        // create task screen resolve to this one action.
        ALL_APPROVED_PROJECTS                           = BASE_URL + "/project/Project_master/get_all_approved_projects_for_all_task"
        ALL_MANAGER_OF_PROJECT                          = BASE_URL + "/project/Project_master/all_manager_of_project"
        ALL_ASSIGNED_EMPLOYEE_OF_PROJECT                = BASE_URL + "/project/Project_master/all_assigned_employee_of_project"
        ALL_HEAD_OF_PROJECT                             = BASE_URL + "/project/Project_master/all_head_of_project"
        ALL_CUSTOMER_OF_PROJECT                         = BASE_URL + "/project/Project_master/all_customer_of_project"
        COST_CENTER_OF_PROJECT                          = BASE_URL + "/project/Project_master/all_costcenter_of_project"
        INSPECT_PROJECT_FIELDS_VISIBILITY               = BASE_URL + "project/Project_master/limited_project_management_fields_for_android"
        INSPECT_PROJECT_DETAILS                         = BASE_URL + "/project/Project_master/get_all_projects_by_id"
        ALL_PROJECT_LIST                                = BASE_URL + "/project/Project_master/get_all_projects_by_company_v2"

        // My Projects - Tasks endpoints
        MY_TASK_MASTER_LIST                             = BASE_URL + "project/Task_master/get_all_tasks_by_user_id_v2"
        UPDATE_TASK_PRIORITY                            = BASE_URL + "project/Task_master/update_task_master_priority"
        UPDATE_TASK_STATUS                              = BASE_URL + "project/Task_master/update_task_status"
        // The task head and task employee lookups here are separate from TASK_HEAD_LIST and
        // TASK_ASSIGN_EMPLOYEE_LIST in the create task group. Each points at its own action name,
        // so changing one does not change the other.
        ALL_TASK_HEAD_OF_TASK                           = BASE_URL + "/project/Task_master/get_all_task_head"
        ALL_ASSIGNED_EMPLOYEE_OF_TASK                   = BASE_URL + "/project/Task_master/get_all_task_assigned_employee"
        TASK_FIELDS_VISIBILITY                          = BASE_URL + "project/Task_master/limited_project_management_task_fields_for_android"
        INSPECT_TASK_DETAILS                            = BASE_URL + "/project/Task_master/get_task_details_by_id"
        ALL_TASKS_MASTER_LIST                           = BASE_URL + "project/Task_master/get_all_tasks_v2"
        PENDING_TASK_LIST                               = BASE_URL + "/project/Task_master/pending_for_approval"
        UPDATE_TASK_APPROVAL_STATUS                     = BASE_URL + "/project/Task_master/update_approval_status"

        // My Projects - Tasks - "Create Task Screen"
        TASK_PROJECTS_NAME_LIST                         = BASE_URL + "/project/Project_master/get_all_approved_projects_for_all_task"
        TASK_APPROVAL_LIST                              = BASE_URL + "/project/Project_master/get_all_projectheads"
        TASK_ASSIGN_EMPLOYEE_LIST                       = BASE_URL + "/project/Task_master/get_all_employees_assigned_for_a_project"
        TASK_TASK_DEPENDENCIES_LIST                     = BASE_URL + "/project/Task_master/get_all_approved_tasks"
        TASK_MILESTONE_LIST                             = BASE_URL + "/project/Project_master/get_milestones_by_project_id"
        // The one create task endpoint that lives under the companies controller rather than
        // project/.
        TASK_SENT_NOTIFICATION_REPORT_LIST              = BASE_URL + "companies/ajax_getempbycmp_for_android"
        GENERATE_TASK_CODE                              = BASE_URL + "project/Task_master/generate_task_code"
        TASK_VENDORS_LIST                               = BASE_URL + "/vendors/ajax_vendors_by_company_android"
        TASK_HEAD_LIST                                  = BASE_URL + "/project/Task_master/get_all_employee_of_project"
        TASK_STATUS_LIST                                = BASE_URL + "project/Task_master/task_status_for_android "
        TASK_SAVE_ATTACHMENTS                           = BASE_URL + "/project/Task_master/task_atachment"
        // CREATE_TASK and UPDATE_TASK target different actions, save_task_master and
        // update_task_master. Callers pick the property by whether the task already exists.
        CREATE_TASK                                     = BASE_URL + "/project/Task_master/save_task_master"
        UPDATE_TASK                                     = BASE_URL + "/project/Task_master/update_task_master"

        // Invoice endpoints
        INVOICE_LIST                                    = BASE_URL + "Invoice_drafts/ajax_get_invoice_for_android"
        INSPECT_INVOICE                                 = BASE_URL + "Invoice_drafts/ajax_get_invoice_for_android_by_id"
        PENDING_INVOICE_LIST                            = BASE_URL + "Invoice_drafts/pending_for_approval_invoice_drafts"
        UPDATE_INVOICE_APPROVAL_STATUS                  = BASE_URL + "Invoice_drafts/update_approval_status"
        RAISE_INVOICE_LOCATION_LIST                     = BASE_URL + "/Locations/getAllLocationsByCompany_v2_by_android"
        RAISE_INVOICE_VENDOR_LIST                       = BASE_URL + "vendors/ajax_getvendor_bycostcenter_android"
        // Same path as the invoiceApproval const. This one is derived from BASE_URL, while that
        // one is a literal, so only this copy follows a BASE_URL change.
        RAISE_INVOICE_APPROVAL_LIST                     = BASE_URL + "menus/ajax_get_employeeaprovalcostcenter_new"
        RAISE_INVOICE_UPLOAD_ATTACHMENT                 = BASE_URL + "/Invoice_drafts/upload_atachment"
        RAISE_DIRECT_INVOICE                            = BASE_URL + "Invoice_drafts/ajax_save_invoice_android"

        // Mandatory Fields endpoints
        MANDATORY_TASK_FIELDS_FOR_TASK                  = BASE_URL + "project/Task_master/Mandatory_task_fields_for_android"

        // Endpoint for forget password handling of the email
        FORGOT_PASSWORD_END_POINT                       = "https://portal.example/#/reset-password"
        // These two are assembled from BASE_URL, while uploadEmployeeProfilePicture and
        // saveProfilePicture name the same Employees actions as full literals. A server path
        // change has to be made in both places.
        UPDATE_EMPLOYEE_PROFILE_PICTURE                 = BASE_URL + "/Employees/update_employee_profile_pic"
        SAVE_PROFILE_PICTURE                            = BASE_URL + "/Employees/saveProfileBase64"

    }
}
