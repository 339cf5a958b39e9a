/*
 * Collects integer request codes as compile-time constants, grouped by screen. The picker sources
 * use 1 to 3, and the other codes fall in the range 105 to 163. Because they are const val, a
 * receiver can use them directly as when branches to decide which request a returned code belongs
 * to.
 */
package com.talriren.tyasuite.constants

object RequestCodeConstants {

    /* For Gallery */
    const val GALLEY_SELECTION = 1

    /* For Camera */
    const val CAMERA_SELECTION = 2

    /* For File */
    const val FILE_SELECTION = 3

    /**
     * This is a different value from CAMERA_SELECTION (2), so a receiver that handles both must
     * check 106 and 2 separately.
     */
    const val CAMERA_PIC_REQUEST = 106

    /*common image list request code */
    const val COMMON_IMAGE_LIST_INTENT_REQ = 105

    const val WRITE_TASK_COMMENTS_REQ = 107
    const val SHOW_TASK_COMMENTS_REQ = 108


    /**
     * The whole All Task filter has its own code, 109, apart from the per-field codes 110 to 113
     * below.
     */
    const val ALL_TASK_FILTER_REQ = 109


    /* All Task Manager */
    const val TASK_FILTER_ASSIGN_EMPLOYEE_REQ = 110
    const val TASK_FILTER_TASK_HEAD_REQ = 111
    const val TASK_FILTER_PRIORITY_REQ = 112
    const val TASK_FILTER_TASK_STAUS_REQ = 113

    /* My Task Manager */
    const val MY_TASK_FILTER_REQ = 114
    /**
     * These mirror the All Task codes, but priority comes last here (118) and third there (112),
     * so the two sets are not a fixed offset apart.
     */
    const val MY_TASK_FILTER_ASSIGN_EMPLOYEE_REQ = 115
    const val MY_TASK_FILTER_TASK_HEAD_REQ = 116
    const val MY_TASK_FILTER_TASK_STAUS_REQ = 117
    const val MY_TASK_FILTER_PRIORITY_REQ = 118
    /* All Project Manager */
    const val ALL_PROJECT_FILTER_MANAGERS_REQ = 127
    /**
     * All Project codes run from 127 to 134, with 157 and 160 outside that run; the My Project set
     * below uses 119 to 126 plus 158 and 161.
     */
    const val ALL_PROJECT_FILTER_ASSIGN_EMP_REQ = 128
    const val ALL_PROJECT_FILTER_PROJECT_HEAD_REQ = 129
    const val ALL_PROJECT_FILTER_CUSTOMER_REQ = 130
    const val ALL_PROJECT_FILTER_COST_CENTER_REQ = 131
    const val ALL_PROJECT_FILTER_SIGNIFICANT_REQ = 132
    const val ALL_PROJECT_FILTER_OUT_SOURCED_REQ = 133
    const val ALL_PROJECT_FILTER_REQ = 134
    const val ALL_PROJECT_FILTER_PROJECTS_REQ = 157
    const val ALL_PROJECT_FILTER_TASK_STATUS_REQ = 160
    /* My Project Manager */
    const val MY_PROJECT_FILTER_MANAGERS_REQ = 119
    const val MY_PROJECT_FILTER_ASSIGN_EMP_REQ = 120
    const val MY_PROJECT_FILTER_PROJECT_HEAD_REQ = 121
    const val MY_PROJECT_FILTER_CUSTOMER_REQ = 122
    const val MY_PROJECT_FILTER_COST_CENTER_REQ = 123
    const val MY_PROJECT_FILTER_SIGNIFICANT_REQ = 124
    const val MY_PROJECT_FILTER_OUT_SOURCED_REQ = 125
    const val MY_PROJECT_FILTER_REQ = 126
    const val MY_PROJECT_FILTER_PROJECTS_REQ = 158
    const val MY_PROJECT_FILTER_TASK_STATUS_REQ = 161

    /* task approval */
    const val REJECT_TASK_REQ = 135
    /**
     * Task approval uses 135/136 and invoice approval uses 148/149, so one receiver can tell task
     * results from invoice results.
     */
    const val APPROVE_TASK_REQ = 136

    /* create task */
    const val CREATE_TASK_PROJECT_NAME_REQ = 137
    /**
     * Create-task codes count up by one from 137 to 147 in listing order.
     */
    const val CREATE_TASK_APPROVAL_REQ = 138
    const val CREATE_TASK_PRIORITY_REQ = 139
    const val CREATE_TASK_ASSIGN_EMPLOYEE_REQ = 140
    const val CREATE_TASK_TASK_HEAD_REQ = 141
    const val CREATE_TASK_TASK_DEPENDENCY_REQ = 142
    const val CREATE_TASK_FREQUENCY_REQ = 143
    const val CREATE_TASK_NOTIFICATION_REQ = 144
    const val CREATE_TASK_STATUS_REQ = 145
    const val CREATE_TASK_VENDORS_REQ = 146
    const val CREATE_TASK_MILE_STONE_REQ = 147
    /* Pending Task Request Code */
    const val PENDING_TASK_INTENT_REQ = 161
    // Invoice Approval
    const val REJECT_INVOICE_REQ = 148
    const val APPROVE_INVOICE_REQ = 149
    const val RAISE_INVOICE_LOCATION_REQ = 150
    const val RAISE_INVOICE_VENDOR_REQ = 151

    /**
     * The suffix 00 to 04 maps to 152 plus the suffix, so _03 is 155.
     */
    const val RAISE_INVOICE_APPROVAL_00_REQ = 152
    const val RAISE_INVOICE_APPROVAL_01_REQ = 153
    const val RAISE_INVOICE_APPROVAL_02_REQ = 154
    const val RAISE_INVOICE_APPROVAL_03_REQ = 155
    const val RAISE_INVOICE_APPROVAL_04_REQ = 156



    /** Project Master search View*/
    const val PROJECT_MASTER_SEARCH_REQ = 159
    /**
     * These continue the numbering after the project master search code, 159.
     */
    const val STORAGE_WRITE_PERMISSION = 162
    const val REMOVE_PROFILE_PICTURE = 163
}
