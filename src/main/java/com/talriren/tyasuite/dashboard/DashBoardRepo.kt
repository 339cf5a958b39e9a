/*
 * Sends dashboard POST requests through AllVolleyRequest and hands each reply back as a
 * MutableLiveData for the caller to observe. Each hit method creates its own LiveData and
 * registers a ResultListener: successResponse parses the body with Gson, and errorResponse reports
 * failure. The method then returns the LiveData at once, and a value appears only when one of
 * these callbacks, or the outer catch, sets it. Most methods turn any failure (false status, empty
 * list, parse error or error callback) into a null value, while the two profile-picture save
 * methods deliver a model with status false and a message. The only shared state is the single
 * instance kept by the companion object.
 */
package com.talriren.tyasuite.dashboard

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.dashboard.model.CompanyAuthModel
import com.talriren.tyasuite.dashboard.model.NotificationModel
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import com.talriren.tyasuite.dashboard.model.ProfilePictureModel
import com.talriren.tyasuite.dashboard.model.UpdateProfilePictureModel
import com.talriren.tyasuite.dashboard.model.UserProfilePictureModel
import com.talriren.tyasuite.dashboard.model.allDashboard.DashBoardModel
import com.talriren.tyasuite.dashboard.model.allDashboard.DashBoardResponse
import com.talriren.tyasuite.dashboard.model.dynamicMenu.DynamicMenuModel
import com.talriren.tyasuite.dashboard.model.dynamicMenu.GroupMenu
import com.talriren.tyasuite.utility.AllVolleyRequest
import java.util.HashMap
import org.json.JSONObject

class DashBoardRepo {

    companion object {
        /**
         * Holds the one repository handed out by getInstance; it stays null until the first call.
         */
        private var dashBoardRepoInstance: DashBoardRepo? = null

        /**
         * Creates the repository on first use and returns that same object on every later call;
         * the !! holds because the field was just assigned whenever it was null.
         */
        fun getInstance(): DashBoardRepo {
            if (dashBoardRepoInstance == null)
                dashBoardRepoInstance = DashBoardRepo()
            return dashBoardRepoInstance!!
        }
    }

    /**
     * Log tag used by the outer catch blocks, which are the only places this class logs.
     */
    private val TAG = DashBoardRepo::class.java.simpleName

    /**
     * Posts jsonObject without headers to the company authentication URL. The LiveData later holds
     * the response string when the parsed status is true, and null otherwise; for example, a body
     * whose status is false, missing or unparseable yields null.
     */
    fun hitCompanyAuthAPI(jsonObject: JSONObject): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithoutHeader(UrlConstant.COMPANY_AUTHENTICATION, jsonObject,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, CompanyAuthModel::class.java)
                            // Comparing with true makes a null status count as failure instead of
                            // throwing.
                            if (model.status == true)
                                data.value = model.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitCompanyAuthAPI " + e.localizedMessage)
            data.value = null
        }

        return data
    }

    /**
     * Posts with headers to the notification list URL and publishes the list only when status is
     * true and the list has at least one entry.
     */
    fun hitNotificationListAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<NotificationResponse>?> {
        val data = MutableLiveData<List<NotificationResponse>?>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.NOTIFICATION_LIST,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, NotificationModel::class.java)
                            // An empty list counts as failure, so status true with [] still yields
                            // null, and observers cannot tell "no notifications" from an error.
                            if (model.status == true && !(model.response.isNullOrEmpty()))
                                data.value = model.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                }
            )
        } catch (e: Exception) {
            // Here the catch only logs, so an exception while starting the request leaves the
            // LiveData without any value.
            Log.d(TAG, "hitNotificationListAPI " + e.localizedMessage)
        }
        return data
    }

    /**
     * Publishes the profile_image field of the parsed reply when status is true, and null
     * otherwise.
     */
    fun hitUserProfilePictureAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.USER_PROFILE_PICTURE, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, UserProfilePictureModel::class.java)
                            if (model.status == true)
                                data.value = model.profile_image
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitUserProfilePictureAPI " + e.localizedMessage)
            data.value = null
        }

        return data
    }

    /**
     * Publishes the group menu list when status is true and the list is non-empty; entries
     * themselves may be null, as the element type allows.
     */
    fun hitDynamicMenuAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<List<GroupMenu?>?> {
        val data = MutableLiveData<List<GroupMenu?>?>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.DYNAMIC_MENU, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, DynamicMenuModel::class.java)
                            if (model.status == true && !(model.response.isNullOrEmpty()))
                                data.value = model.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitDynamicMenuAPI " + e.localizedMessage)
            data.value = null
        }
        return data
    }


    /**
     * Uses the same DashBoardModel parsing as hitPMDashBoardAPI and differs only in the URL it
     * posts to.
     */
    fun hitDashBoardAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<List<DashBoardResponse?>?> {
        val data = MutableLiveData<List<DashBoardResponse?>?>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.ALL_DASHBOARD_CARDS, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, DashBoardModel::class.java)
                            // status is read directly here rather than compared with true, so the
                            // model declares it non-nullable; a missing or empty response list
                            // still yields null.
                            if (model.status && !(model.response.isNullOrEmpty()))
                                data.value = model.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitDashBoardAPI " + e.localizedMessage)
            data.value = null
        }
        return data
    }

    /**
     * Fetches the project management card list with the same rules as hitDashBoardAPI: status true
     * and a non-empty list, or null.
     */
    fun hitPMDashBoardAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<List<DashBoardResponse?>?> {
        val data = MutableLiveData<List<DashBoardResponse?>?>()
        try {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.PROJECT_MANAGEMENT_CARDS, jsonObject, header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        try {
                            val model =
                                Gson().fromJson(response, DashBoardModel::class.java)
                            if (model.status && !(model.response.isNullOrEmpty()))
                                data.value = model.response
                            else
                                data.value = null
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }

                    override fun errorResponse(error: String?) {
                        data.value = null
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "hitPMDashBoardAPI " + e.localizedMessage)
            data.value = null
        }
        return data
    }

    /**
     * The callbacks never emit a failure as null. A parse failure gives a model with status false
     * and a fixed message, and an error callback gives status false with the error text. No try
     * wraps the request call, so an exception thrown while starting it reaches the caller.
     */
    fun hitSaveProfilePicture(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ProfilePictureModel> {
        val data = MutableLiveData<ProfilePictureModel>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.SAVE_PROFILE_PICTURE, jsonObject, headers, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val model =
                            Gson().fromJson(response, ProfilePictureModel::class.java)
                        // The parsed model is passed on whatever its status, so the observer must
                        // check status itself.
                        data.value = model
                    } catch (e: Exception) {
                        val model = ProfilePictureModel()
                        model.status = false
                        model.message = "Oops!.. Something Went Wrong Please Try Again"
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    val model = ProfilePictureModel()
                    model.status = false
                    // error is nullable, so message can end up null when the error callback
                    // supplies no text.
                    model.message = error
                    data.value = model
                }

            })
        return data
    }



    /**
     * Follows the same pattern as hitSaveProfilePicture but posts to the employee profile update
     * URL and builds UpdateProfilePictureModel objects.
     */
    fun hitUpdateEmployeeProfilePicture(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<UpdateProfilePictureModel> {
        val data = MutableLiveData<UpdateProfilePictureModel>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            UrlConstant.UPDATE_EMPLOYEE_PROFILE_PICTURE, jsonObject, headers, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val model =
                            Gson().fromJson(response, UpdateProfilePictureModel::class.java)
                        data.value = model
                    } catch (e: Exception) {
                        val model = UpdateProfilePictureModel()
                        model.status = false
                        model.message = "Oops!.. Something Went Wrong Please Try Again"
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    val model = UpdateProfilePictureModel()
                    model.status = false
                    model.message = error
                    data.value = model
                }

            })
        return data
    }

}
