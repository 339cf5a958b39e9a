/*
 * A second object of request key strings, many equal in value to ApiConstants members under other
 * names, such as AUTHORIZATION_KEY and AUTHORIZATIONKEY. As const vals they are inlined at each
 * use, so either object's name yields the same string.
 */
package com.talriren.tyasuite.constants

object ConstantAPI {
    /**
     * These are three distinct keys, user_id, userId and userid, which differ only in underscore
     * and case.
     */
    const val USER_ID = "user_id"
    const val USER_ID_02 = "userId"
    const val USER_ID_03 = "userid"
    const val EMP_ID = "emp_id"
    const val COMPANY_ID = "company_id"
    const val AUTHORIZATION_KEY = "authorization"
    const val CONTENT_TYPE = "Content-Type"
    const val APPLICATION_JSON = "application/json"
    const val PAGE_NO = "page_no"
    const val RECORD_PER_PAGE = "record_per_page"
    const val IS_VENDOR = "is_vendor"
    const val URL = "url"
    const val PRODUCT_CATALOG_ID = "product_catalog_id"
    const val COST_CENTER_ID = "cost_center_id"
    /**
     * costcenter_id differs from COST_CENTER_ID's cost_center_id by one underscore, so the two are
     * different keys.
     */
    const val COST_CENTER_ID_2 = "costcenter_id"
    const val PROFILE_IMAGE = "profile_image"
    const val PASSWORD = "password"
    const val DEVICE_INFO = "device_info"
    const val APPROVAL_STATUS = "approval_status"
    const val EMAIL = "email"
    const val KEY_ANDROID_MENU = "android_menu"
    const val PRODUCT_ID = "product_id"
    const val APPROVAL_REMARKS = "approval_remarks"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LOCATION= "location"
    const val AMOUNT = "amount"
    const val EMPLOYEE_ID = "employee_id"
    const val MENU_ID = "menu_id"
    const val INDEX = "index"
    const val VENDOR_LOCATION_ID = "vendor_location_id"
    const val CUSTOMER_LOCATION_ID = "customer_location_id"
    const val CUSTOMER_ID = "customer_id"
    const val REASON = "reason"
    const val IS_THIS_INVOICE_NO ="is_this_invoice_no"
    /**
     * Unlike RECORD_PER_PAGE, which is a key name, this is an Int count of 1000 records per page.
     */
    const val recordPerPage = 1000
    const val REQUESTED_VARIABLES= "requested_variables"
    const val SALES_INVOICE_PRODUCT_LOCATION = "sales_invoice_product_location"
    const val SALES_INVOICE_PRICE_LOCATION = "sales_invoice_price_location"
    const val SALES_ORDER_PRODUCT_LOCATION = "sales_order_sales_invoice_product_location"
    const val SALES_ORDER_PRICE_LOCATION = "sales_order_sales_invoice_price_location"
    const val SALES_INVOICE_ID = "sales_invoice_id"
    const val SALES_ORDER_ID ="sales_order_id"
    const val INVOICE_ID = "invoice_id"

}
