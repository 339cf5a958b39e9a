/*
 * Keeps the signed-in user's session data and view preferences in the app's default
 * SharedPreferences behind one shared instance. getInstance creates that instance and sets the
 * companion's preferences field, which every save, get and clear method reads, so getInstance must
 * run before any other call. Each save or clear opens an editor, writes one key and applies it.
 * Each getter reads its key inside a try block and falls back to a fixed default when the key is
 * absent or the read throws. The clear methods mostly overwrite keys with an empty string rather
 * than removing them, and clearEverySharedPreferences runs a chosen set of them.
 */
package com.talriren.tyasuite.utility

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class LocalSharedStorage(ctx: Context?) {
    /**
     * These strings are the keys the values are stored under, so renaming one leaves any value
     * already saved under the old key unreadable.
     */
    private val USER_ID = "User_id"

    private val IS_LOGIN = "Is_login"
    private val IS_SAVE_CREDENTIALS = "Is_save_credentials"
    private val PREFERENCE_NAME = "User"
    private val EMAIL_ID = "Emp_id"
    private val PASSWORD = "User_password"
    private val IS_VENDOR = "Is_vendor"
    private val USER_ROLE = "Emp_role"
    private val COMPANY_ID = "Company_id"
    private val AUTHENTICATION_HEADER = "Auth_header"
    private val USER_NAME = "User_name"
    private val USER_IMAGE = "User_image"
    private val COMPANY_TITLE = "Company_title"
    private val COMPANY_SIZE = "Company_size"
    private val LIST_PREFERENCES = "List_preferences"
    private val TASK_COMPANY_NAME_PREFERENCE = "Task_company_name_preference"
    private val PROJECT_COMPANY_NAME_PREFERENCE = "Project_company_name_preference"
    private val KANBON_VIEW_CATEGORY = "Kanbon_view_category"
    private val PREFERRED_TASK_VIEW = "Preferred_task_view"
    private val PREFERRED_COMPANY_LISTING_VIEW = "Prefered_company_listing_view"
    private val DEVICE_INFO_JSON = "Device_info_json"
    private val FIRE_BASE_TOKEN = "Fire_base_token"


    companion object {
        /**
         * Holds the one instance handed out by getInstance; it is null until the first call.
         */
        private var mInstance: LocalSharedStorage? = null
        /**
         * Shared by every instance and set only inside getInstance. If a method runs before then,
         * reading it throws UninitializedPropertyAccessException; getters catch it and return
         * their default, while save and clear methods let it propagate.
         */
        private lateinit var preferences: SharedPreferences

        fun getInstance(mContext: Context?): LocalSharedStorage {
            if (mInstance == null) {

                val storage = LocalSharedStorage(mContext)
                // Only the context from the first call is used; later calls return the existing
                // instance and ignore their argument.
                preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
                mInstance = storage

            }
            // The cast cannot fail because mInstance was assigned above whenever it was null.
            return mInstance as LocalSharedStorage
        }
    }

    // Property forms of the getters, as most callers read them
    @get:JvmName("companyIdValue") val companyId get() = getCompanyId()
    @get:JvmName("companyTitleValue") val companyTitle get() = getCompanyTitle()
    @get:JvmName("userIdValue") val userId get() = getUserId()
    /**
     * Returns the stored vendor String, not a Boolean.
     */
    @get:JvmName("isVendorValue") val isVendor get() = isVendor()
    @get:JvmName("kanbonViewCategoryValue") val kanbonViewCategory get() = getKanbonViewCategory()
    @get:JvmName("preferredTaskViewValue") val preferredTaskView get() = getPreferredTaskView()
    @get:JvmName("taskCompanyNamePreferenceFromSettingsValue") val taskCompanyNamePreferenceFromSettings get() = getTaskCompanyNamePreferenceFromSettings()
    @get:JvmName("companyListSizeValue") val companyListSize get() = getCompanyListSize()
    @get:JvmName("email_IdValue") val email_Id get() = getEmail_Id()
    @get:JvmName("savedCredentialsValue") val savedCredentials get() = getSavedCredentials()
    @get:JvmName("authHeaderValue") val authHeader get() = getAuthHeader()
    @get:JvmName("fireBaseTokenValue") val fireBaseToken get() = getFireBaseToken()
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()
    @get:JvmName("passwordValue") val password get() = getPassword()

    fun saveUserId(id: String?) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        val editor = preferences.edit()
        // Under Android's SharedPreferences rules, passing null removes the key, so getUserId then
        // returns its default "".
        editor.putString(USER_ID, id)
        editor.apply()
    }
    fun saveFirebaseToken(token: String?) {
        val editor = preferences.edit()
        editor.putString(FIRE_BASE_TOKEN, token)
        editor.apply()
    }

    /**
     * Stored as an Int, but clearPreferredTaskView later writes a String under the same key.
     */
    fun savePreferredTaskView(value: Int) {
        val editor = preferences.edit()
        editor.putInt(PREFERRED_TASK_VIEW, value)
        editor.apply()
    }
    fun savePreferredCompanyListingView(value: Int) {
        val editor = preferences.edit()
        editor.putInt(PREFERRED_COMPANY_LISTING_VIEW, value)
        editor.apply()
    }

    fun saveTaskCompanyNamePreferenceFromSettings(value: Int) {
        val editor = preferences.edit()
        editor.putInt(TASK_COMPANY_NAME_PREFERENCE, value)
        editor.apply()
    }
    fun saveProjectCompanyNamePreferenceFromSettings(value: Int) {
        val editor = preferences.edit()
        editor.putInt(PROJECT_COMPANY_NAME_PREFERENCE, value)
        editor.apply()
    }

    fun saveIsLogin(status: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(IS_LOGIN, status)
        editor.apply()
    }

    fun saveListPreferences(value: Int) {
        val editor = preferences.edit()
        editor.putInt(LIST_PREFERENCES, value)
        editor.apply()
    }

    fun saveEmailID(emailId: String?) {
        val editor = preferences.edit()
        editor.putString(EMAIL_ID, emailId)
        editor.apply()
    }

    fun savePassword(password: String?) {
        val editor = preferences.edit()
        editor.putString(PASSWORD, password)
        editor.apply()
    }

    fun saveIsVendor(value: String) {
        val editor = preferences.edit()
        editor.putString(IS_VENDOR, value)
        editor.apply()
    }

    fun saveKanbonViewCategory(value: Int) {
        val editor = preferences.edit()
        editor.putInt(KANBON_VIEW_CATEGORY, value)
        editor.apply()
    }

    fun saveCompanyTitle(companyTitle: String?) {
        val editor = preferences.edit()
        editor.putString(COMPANY_TITLE, companyTitle)
        editor.apply()
    }

    fun saveCompanyId(companyId: String?) {
        val editor = preferences.edit()
        editor.putString(COMPANY_ID, companyId)
        editor.apply()
    }

    fun saveCompanyListSize(companySize: Int) {
        val editor = preferences.edit()
        editor.putInt(COMPANY_SIZE, companySize)
        editor.apply()
    }


    fun saveAuthHeader(authHeader: String?) {
        val editor = preferences.edit()
        editor.putString(AUTHENTICATION_HEADER, authHeader)
        editor.apply()
    }

    fun saveUserImage(userImage: String?) {
        val editor = preferences.edit()
        editor.putString(USER_IMAGE, userImage)
        editor.apply()
    }

    fun saveUserName(userName: String?) {
        val editor = preferences.edit()
        editor.putString(USER_NAME, userName)
        editor.apply()
    }

    fun getListPreferences(): Int {
        // Every getter follows this pattern: the default is returned both when the key was never
        // saved and when the read throws, for example ClassCastException on a value of another
        // type.
        var listPreferences = 0
        try {
            listPreferences = preferences.getInt(LIST_PREFERENCES, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listPreferences
    }
    fun getPreferredTaskView(): Int {
        var preferredTaskView = 0
        try {
            preferredTaskView = preferences.getInt(PREFERRED_TASK_VIEW, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return preferredTaskView
    }
    /**
     * After clearPreferredCompanyListingView stores "" here, getInt throws ClassCastException, the
     * catch prints it, and 0 is returned.
     */
    fun getPreferredCompanyListingView(): Int {
        var preferredCompanyListingView = 0
        try {
            preferredCompanyListingView = preferences.getInt(PREFERRED_COMPANY_LISTING_VIEW, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return preferredCompanyListingView
    }
    fun getTaskCompanyNamePreferenceFromSettings(): Int {
        var taskCompanyNamePreferenceFromSettings = 0
        try {
            taskCompanyNamePreferenceFromSettings = preferences.getInt(TASK_COMPANY_NAME_PREFERENCE, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return taskCompanyNamePreferenceFromSettings
    }
    fun getProjectCompanyNamePreferenceFromSettings(): Int {
        var projectCompanyNamePreferenceFromSettings = 0
        try {
            projectCompanyNamePreferenceFromSettings = preferences.getInt(PROJECT_COMPANY_NAME_PREFERENCE, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return projectCompanyNamePreferenceFromSettings
    }

    fun getUserId(): String {
        var userId = ""
        try {
            // The elvis turns a null result into "", so callers always get a non-null String.
            userId = preferences.getString(USER_ID, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userId
    }
    fun getKanbonViewCategory(): Int {
        var value = 0
        try {
            value = preferences.getInt(KANBON_VIEW_CATEGORY, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }


    fun isLogin(): Boolean {
        var isLogin = false
        try {
            isLogin = preferences.getBoolean(IS_LOGIN, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isLogin
    }

    /**
     * Despite its name this writes the saved-credentials flag; getSavedCredentials reads it back.
     */
    fun isSaveCredentials(status: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(IS_SAVE_CREDENTIALS, status)
        editor.apply()
    }

    fun getSavedCredentials(): Boolean {
        var isSaveCredentials = false
        try {
            isSaveCredentials = preferences.getBoolean(IS_SAVE_CREDENTIALS, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isSaveCredentials
    }

    fun getEmail_Id(): String {
        var emailId = ""
        try {
            emailId = preferences.getString(EMAIL_ID, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return emailId
    }

    fun getPassword(): String {
        var password = ""
        try {
            password = preferences.getString(PASSWORD, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return password
    }

    fun isVendor(): String {
        var isVendor = ""
        try {
            // The default "0" applies only to a missing key. After clearIsVendor stores "", this
            // returns "" rather than "0".
            isVendor = preferences.getString(IS_VENDOR, "0") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isVendor
    }

    fun getCompanyTitle(): String {
        var companyTitle = ""
        try {
            companyTitle = preferences.getString(COMPANY_TITLE, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return companyTitle;
    }

    fun getCompanyListSize(): Int {
        // -1 is the default, so a never-saved size can be told apart from a saved size of 0.
        var value = -1
        try {
            // After clearCompanySize stores "" under this key, getInt throws ClassCastException
            // and -1 is returned until saveCompanyListSize stores an Int again.
            value = preferences.getInt(COMPANY_SIZE, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value;
    }

    fun getCompanyId(): String {
        var companyId = ""
        try {
            companyId = preferences.getString(COMPANY_ID, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return companyId
    }

    fun getAuthHeader(): String {
        var authHeader = ""
        try {
            authHeader = preferences.getString(AUTHENTICATION_HEADER, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return authHeader
    }

    fun getUserName(): String {
        var userName = ""
        try {
            userName = preferences.getString(USER_NAME, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userName
    }

    fun getUserImage(): String {
        var userImage = ""
        try {
            userImage = preferences.getString(USER_IMAGE, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userImage
    }

    fun getFireBaseToken(): String {
        var firebaseToken = ""
        try {
            firebaseToken = preferences.getString(FIRE_BASE_TOKEN, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return firebaseToken
    }
    // Reading this property clears the stored Firebase token
    val clearFireBaseToken: Unit
        get() {
            // Every read of clearFireBaseToken performs this write. clearEverySharedPreferences
            // does not use it, so the token survives a full clear.
            val editor = preferences.edit()
            editor.putString(FIRE_BASE_TOKEN, "")
            editor.apply()
        }
    fun clearUserName() {
        val editor = preferences.edit()
        editor.putString(USER_NAME, "")
        editor.apply()
    }
    fun clearCompanySize() {
        val editor = preferences.edit()
        // Writes a String under a key saved with putInt, so getCompanyListSize then returns -1
        // through its catch block.
        editor.putString(COMPANY_SIZE, "")
        editor.apply()
    }
    fun clearUserImage() {
        val editor = preferences.edit()
        editor.putString(USER_IMAGE, "")
        editor.apply()
    }
    fun clearPreferredTaskView() {
        val editor = preferences.edit()
        // Same type change as above: getPreferredTaskView then reaches its catch block and returns
        // 0.
        editor.putString(PREFERRED_TASK_VIEW, "")
        editor.apply()
    }
    fun clearPreferredCompanyListingView() {
        val editor = preferences.edit()
        editor.putString(PREFERRED_COMPANY_LISTING_VIEW, "")
        editor.apply()
    }
    fun clearEmailID() {
        val editor = preferences.edit()
        editor.putString(EMAIL_ID, "")
        editor.apply()
    }
    fun clearCompanyTitle() {
        val editor = preferences.edit()
        editor.putString(COMPANY_TITLE, "")
        editor.apply()
    }
    fun clearPassword() {
        val editor = preferences.edit()
        editor.putString(PASSWORD, "")
        editor.apply()
    }

    fun clearAuthFromPreference() {
        val editor = preferences.edit()
        editor.putString(AUTHENTICATION_HEADER, "")
        editor.apply()
    }

    /**
     * The user ID and the login flag are written through one editor, so a single apply commits
     * both together.
     */
    fun clearShredPref() {
        val editor = preferences.edit()
        editor.putString(USER_ID, "")
        editor.putBoolean(IS_LOGIN, false)
        editor.apply()
    }

    fun clearCompanyId() {
        val editor = preferences.edit()
        editor.putString(COMPANY_ID, "")
        editor.apply()
    }

    /**
     * Private, so it is reached only through clearEverySharedPreferences.
     */
    private fun clearIsVendor() {
        val editor = preferences.edit()
        editor.putString(IS_VENDOR, "")
        editor.apply()
    }
    private fun clearKanbonViewCategory() {
        val editor = preferences.edit()
        // Unlike the other clears, this keeps the Int type and writes 0, the same value
        // getKanbonViewCategory returns for a missing key.
        editor.putInt(KANBON_VIEW_CATEGORY, 0)
        editor.apply()
    }

    /**
     * Each call opens its own editor and applies separately. Email, password, the
     * saved-credentials flag, the Firebase token, the list preference and both company-name
     * preferences are left untouched, so saved login details survive.
     */
    fun clearEverySharedPreferences() {
        clearShredPref()
        clearCompanyId()
        clearAuthFromPreference()
        clearCompanyTitle()
        clearUserName()
        clearUserImage()
        clearCompanySize()
        clearIsVendor()
        clearKanbonViewCategory()
        clearPreferredTaskView()
        clearPreferredCompanyListingView()

    }
}
