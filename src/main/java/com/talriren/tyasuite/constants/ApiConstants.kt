/*
 * Gathers shared constants in one object: string keys for request parameters, headers and passed
 * extras, numeric codes for modules, screens and layouts, file-type suffixes, date patterns and
 * log message prefixes. Every member is a const val, so each value is inlined where it is used.
 */
package com.talriren.tyasuite.constants

object ApiConstants {
    /**
     * Numeric codes repeat across groups: FROM_GRN_MODULE, ADDINVOICE and RELATIVE_LAYOUT_3 are
     * all 3. A code therefore only has meaning within the group it is compared against.
     */
    const val FROM_GRN_MODULE = 3
    const val FROM_INVOICE_MODULE = 2

    const val DEVICE_INFO = "device_info"
    const val MODULE_NAME = "modulename"
    /**
     * USERID_2, USER_ID and USER_ID_3 hold userId, user_id and userid, and string keys are
     * case-sensitive, so each spelling is a different key.
     */
    const val USERID_2 = "userId"
    const val COMAPNY_TAG = "companyid"
    const val ITEM_TEXT = "item_text"
    const val EMPLOYE_ID = "emp_id"
    const val MAX_IMAGE_ALLOWED = 5
    const val MAX_FILES_ALLOWED = 5
    const val PROJECT_COMPANY_CODE = "project_company_code"
    const val PROJECT_COMPANY_TITLE = "project_company_title"
    const val ANDROID = "android"
    const val PROJECT_COMPANY_ID = "project_company_id"
    /**
     * KEY_PROJECT_COMPANY_ID repeats PROJECT_COMPANY_ID's value, as KEY_URL repeats URL, so either
     * name yields the same key.
     */
    const val KEY_PROJECT_COMPANY_ID = "project_company_id"
    const val FILE_TYPE = "file_type"
    const val FILE_NAME = "file_name"
    const val KEY_PAGE_NO = "page_no"
    const val KEY_RECORD_PER_PAGE = "record_per_page"
    const val CC_PRIORITY_MEDIUM = "medium"
    const val KEY_DUE_DATE = "due_date"
    const val KEY_JSON = "JSON"
    const val IS_LANDING_PAGE_REQUEST = "is_landing_page_request"
    /**
     * HTTP header names are case-insensitive, so this lower-case value matches an Authorization
     * header.
     */
    const val AUTHORIZATIONKEY = "authorization"
    const val TASK_ID = "task_id"
    const val ITEM_ID = "item_id"
    const val CC_TASK_CLOSED = "closed"
    const val HOME = 8
    const val ADDED_BY = "added_by"
    const val KEY_TASK_STATUS = "task_status"
    const val KEY_START_DATE = "start_date"
    const val MY_TASK_MASTER = 15
    const val ALL_TASK_MASTER = 16
    const val ALL_PENDING_TASK = 17
    const val CREATE_TASK = 12
    const val CREATE_PROJECT = 13
    const val ARRAY_DATA_TAG1 = "arraydata1"
    /**
     * Suffix forms differ: JPEG, PNG, XL and PPT carry a leading dot, while WORD and PDF do not,
     * and letter case varies too, so any match must use the exact stored form.
     */
    const val JPEG = ".JPEG"
    const val DIRECTINVOICELIST = 6
    const val ADDINVOICE = 3
    const val ADD_DIRECT_INVOICE = 4
    const val WORD = "doc"
    const val PNG = ".PNG"
    const val XL = ".xls"
    const val PDF = "pdf"
    const val PPT = ".ppt"
    const val COUNT_TAG = "count_tag"
    const val CC_PRIORITY_HIGH = "high"
    const val CC_PRIORITY_LOW = "low"
    /**
     * In the common Java date pattern syntax this gives a four-digit year, then a two-digit month
     * and day, joined by hyphens; capital MM is month, whereas mm would be minutes.
     */
    const val YYYY_MM_DD = "yyyy-MM-dd"
    /**
     * These prefixes end in a space, or a colon and a space, so a method name can be appended
     * directly after them.
     */
    const val VOLLEY_ERROR = "VolleyError in Method "
    const val JSON_REQUEST_ERROR = "JSON Request Creation Error in Method "
    const val RESPONSE_STATUS_ERROR = "False TaskHeadResponse in Method "
    const val GSON_ERROR = "Gson Parsing Error in Method : "
    const val URL = "url"
    const val KEY_URL = "url"
    /**
     * Each code repeats its index digit, turning 1 to 5 into 11 to 55.
     */
    const val TEXT_INPUT_EDITTEXT_1 = 11
    const val TEXT_INPUT_EDITTEXT_2 = 22
    const val TEXT_INPUT_EDITTEXT_3 = 33
    const val TEXT_INPUT_EDITTEXT_4 = 44
    const val TEXT_INPUT_EDITTEXT_5 = 55
    const val USER_ID = "user_id"
    const val USER_ID_3 = "userid"
    const val COMPANY_ID = "company_id"
    const val ATTACHMENT = "attachment"
    const val CONTENT_TYPE = "Content-Type"
    const val APPLICATION_JSON = "application/json"
    const val FEED = 7
    const val PROJECT = 9
    const val PROJECT_MANAGMENT = 14
    const val NOTIFICATION = 10
    const val SETTING = 11
    const val PASSWORD = "password"
    const val EMAIL = "email"
    const val IMAGE_FILE = "image"
    const val DOCUMENT_FILE = "document_FILE"
    const val PROFILE_IMAGE = "profile_image"
    const val QUERY = "query"
    const val PROJECT_ID = "project_id"
    const val DD_MM_YYYY = "dd-MM-yyyy"
    const val ID = "id"
    const val VERIFICATION_STATUS = "verification_status"
    const val ATTCHMENT_TYPE = "attchement_type"
    const val SOURCE = "source"
    const val BARCODE_NUMBER = "barcode_no"
    const val PHYSICAL_VERIFICATION = 2
    const val UNIQUE_PROJECT_ID = "unique_project_id"
    const val COST_CENTER_ID = "cost_center_id"
    const val IS_VENDOR = "is_vendor"
    const val IS_PROCESSED = "is_processed"
    const val INVOICE_ID = "invoice_id"
    const val GRN_ID = "grn_id"
    const val IS_NEW = "is_new"
    const val ATTACHMENTS = "attachments"
    const val KEY_IS_THIS_EDIT_TASK_FLOW = "IsThisEditTaskFlow"
    const val KEY_TASK_HEAD = "task_head"
    const val KEY_FROM = "FROM"
    const val KEY_INSPECT_PROJECT_ACTIVITY = "InspectProjectActivity"
    const val KEY_DASHBOARD = "dashboard"
    const val HAS_PROJECT_ACCESS = "has_project_access"
    /**
     * Case matters here: KEY_TASK_ID holds TASK_ID while TASK_ID holds task_id, so the two are
     * different keys.
     */
    const val KEY_TASK_ID = "TASK_ID"
    const val KEY_ANDROID_MENU = "android_menu"
    const val MENU_ID = "menu_id"
    const val KEY_ASSIGN_EMPLOYEE = "assigned_employee"
    const val EMPLOYEE_ROLE = "employeerole"
    const val ATTACHEMNT_NAME = "attachment_name"
    const val ATTACHMENTURL = "attachment_url"
    const val LOGOUT = 1
    /**
     * The two request codes, 100 and 101, are distinct, so a returned result can be told apart;
     * both fit within the lower 16 bits Android accepts for such codes.
     */
    const val RCC_CAMERA_RELATED_PERMISSION = 100
    const val RCC_APP_UPDATE_CODE = 101


    //Constant For Dynamic Layout


    const val RELATIVE_LAYOUT_1 = 1
    const val RELATIVE_LAYOUT_2 = 2
    const val RELATIVE_LAYOUT_3 = 3
    const val RELATIVE_LAYOUT_4 = 4
    const val RELATIVE_LAYOUT_5 = 5
}
