/*
 * Names one storage area, storageName, and the keys stored within it, all as compile-time
 * constants.
 */
package com.talriren.tyasuite.constants

object ConstantLocalStorage {

    //storage
    const val storageName = "TYA_SUITE"

    //data
    const val isLogin = "is_login"
    const val userName = "user_name"
    const val userPassword = "user_password"
    const val shouldSaveCredential = "should_save_credentials"
    const val companyId = "company_id"
    const val companyTitle = "company_title"
    /**
     * The key text is emp_id, which differs from the property name emailId.
     */
    const val emailId = "emp_id"
    const val userId = "user_id"
    const val companyListSize = "company_list_size"
    const val preferredCompanyListing = "preferred_company_listing"
    const val authHeader = "auth_header"
    const val isVendor = "is_vendor"

}
