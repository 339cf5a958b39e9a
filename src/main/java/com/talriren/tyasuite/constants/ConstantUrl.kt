/*
 * Holds server endpoints as compile-time constant strings, most formed by appending a path to the
 * private BASE_URL, so changing the host there moves all of them at once. Because each is a const
 * val, the joined string is fixed when compiled. forgotPasswordEndPoint is the one entry not built
 * on BASE_URL.
 */
package com.talriren.tyasuite.constants

object ConstantUrl {

    /**
     * Because it is private, outside code reaches the host only through the composed constants.
     * The base already ends in a slash before each path is appended.
     */
    private const val BASE_URL = "https://mt.erp-portal.example/talriren/index.php/"
    const val authKeyAPI = BASE_URL + "Companies/company_get_token"
    /**
     * This one is not built on BASE_URL: it is a full page address on a different host with a
     * fragment route, unlike the forgotPassword call at the end.
     */
    const val forgotPasswordEndPoint = "https://ad.ledger-portal.example/#/reset-password"

    const val companyListAPI = BASE_URL + "employees/ajax_getsingemp_companies_details "
    const val userImageAPI = BASE_URL + "employees/get_employee_profile_picture"
    const val login = BASE_URL + "/login/ajax_login"
    const val mySalesInvoiceList = BASE_URL + "/Sales_invoices/ajax_get_my_sales_summary"
    const val pendingSalesInvoiceList = BASE_URL + "/Sales_invoices/ajax_get_pending_sales_approval"
    const val invoiceNumber = BASE_URL + "/Sales_invoices/generate_gstId"
    const val salesInvoiceFieldVisibility = BASE_URL + "/Sales_invoices/limited_sales_invoice_fields_for_android"
    /**
     * This has the same path as salesOrderProductList, so both names produce one identical string.
     */
    const val salesInvoiceProductList = BASE_URL + "/Products/allSalesProductsByCostCenter"
    const val salesInvoiceProductDetails = BASE_URL + "/companies/get_salesinvoiceproductprice"
    const val customerOrBuyer = BASE_URL + "Customer_master/getcustomer_dropdown"
    const val buyerBillOrShipLocation = BASE_URL + "/Customer_master/getAddressByCustomer"
    const val sellerBillOrShipLocation = BASE_URL + "/locations/get_all_location_pr_android_v2"
    const val currenciesList = BASE_URL + "Account_master/ajax_getallcurrencies"
    const val uploadSalesInvoiceAttachments = BASE_URL + "/Invoices/save_invoice_file"
    const val simplifiedCompanySetup = BASE_URL + "Update_company_meta/ajax_getall_bycompany_limited_for_android"
    const val saveSalesInvoice = BASE_URL + "Sales_invoices/ajax_direct_save_sales"
    /**
     * The approval lookup sits under the menus path rather than Sales_invoices, so moving invoice
     * paths does not affect it.
     */
    const val invoiceApproval = BASE_URL + "menus/ajax_get_employeeaprovalcostcenter_new"
    const val inspectSalesInvoice = BASE_URL + "Sales_invoices/getInvoiceById"
    const val updateSalesInvoiceApprovalStatus = BASE_URL + "/Sales_invoices/ajax_update_sales_approval_status"
    const val mySalesOrderList = BASE_URL + "/sales_order/ajax_get_my_sales_order_summary_v1"
    const val pendingSalesOrderList = BASE_URL + "/sales_order/ajax_get_pending_sales_order_approval_v1"
    const val customerList = BASE_URL + "Customer_master/ajax_getapprovedcustomer_by_company"
    const val salesOrderFieldVisibility = BASE_URL + "sales_order/limited_field_for_sales_order"
    const val salesOrderProductList = BASE_URL + "/Products/allSalesProductsByCostCenter"
    const val salesOrderProductDetails = BASE_URL + "/companies/andriodgetproductdetails"
    const val salesOrderNumber = BASE_URL + "/sales_order/generate_gstId"
    const val saveSalesOrder = BASE_URL + "/sales_order/ajax_save_sales_order_v1"
    const val inspectSalesOrder = BASE_URL + "/sales_order/getsalesorderById"
    const val updateSalesOrderApprovalStatus =  BASE_URL + "/sales_order/ajax_update_sales_order_approval_status_v1"
    /**
     * This path differs from saveSalesOrder, so saving and updating an order go to separate
     * endpoints.
     */
    const val updateSalesOrder = BASE_URL + "sales_order/ajax_direct_update_salesorder"

    //PROFILE

    const val uploadEmployeeProfilePicture = BASE_URL + "Employees/update_employee_profile_pic"
    const val saveProfilePicture = BASE_URL + "/Employees/saveProfileBase64"




    const val dynamicMenuAPI = BASE_URL + "menus/menu_items"
    /**
     * Unlike forgotPasswordEndPoint, this one is composed on BASE_URL and follows any host change
     * there.
     */
    const val forgotPassword = BASE_URL + "Login_Exe/ajax_forget_pwd"

}
