/*
 * Gives the dashboard screen LiveData streams by delegating to the shared DashBoardRepo instance.
 * Company auth, profile picture, dynamic menu and both dashboard card lists are fetched once per
 * ViewModel: the first call stores the repo's LiveData in a field, and later calls return that
 * same object and ignore their arguments. Notification list, save and update calls go to the repo
 * every time and return a new LiveData per request. Because a ViewModel outlives configuration
 * changes, the cached streams keep their last value across them.
 */
package com.talriren.tyasuite.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.dashboard.model.NotificationResponse
import com.talriren.tyasuite.dashboard.model.ProfilePictureModel
import com.talriren.tyasuite.dashboard.model.UpdateProfilePictureModel
import com.talriren.tyasuite.dashboard.model.allDashboard.DashBoardResponse
import com.talriren.tyasuite.dashboard.model.dynamicMenu.GroupMenu
import java.util.HashMap
import org.json.JSONObject

class DashBoardVM : ViewModel() {

    /**
     * Each cached field stays null until its getter's first call and is never cleared afterwards.
     */
    private var companyAuthResponse: MutableLiveData<String>? = null
    private var profilePictureResponse: MutableLiveData<String>? = null
    private var groupMenu: MutableLiveData<List<GroupMenu?>?>? = null
    private var notificationList: MutableLiveData<List<NotificationResponse>?>? = null
    private var dashBoardResponse: MutableLiveData<List<DashBoardResponse?>?>? = null
    private var pmDashBoardResponse: MutableLiveData<List<DashBoardResponse?>?>? = null
    /**
     * Public, with no value set anywhere in this class; observers see nothing until other code
     * sets it.
     */
    var progressBar = MutableLiveData<Boolean>()

    /*Responsibility to Get Company Auth*/
    fun getCompanyAuth(jsonObject: JSONObject): MutableLiveData<String> {
        // Only the first call starts a request; a later call with a different jsonObject still
        // returns the first result.
        if (companyAuthResponse == null) {
            companyAuthResponse = MutableLiveData<String>()
            // The repo's LiveData replaces the one created just above, so the object returned is
            // always the repo's.
            companyAuthResponse = DashBoardRepo.getInstance().hitCompanyAuthAPI(jsonObject)
        }
        return companyAuthResponse!!
    }

    /*Responsibility to Get Notification List*/
    fun getNotificationList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<NotificationResponse>?> {
        // Not cached: each call sends a new request, and observers of an earlier LiveData receive
        // none of the later results.
        return DashBoardRepo.getInstance().hitNotificationListAPI(jsonObject, header)
    }

    /*Responsibility to Get User Profile Picture*/
    fun getProfilePicture(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<String> {
        // Cached like company auth, so the header passed on later calls is ignored.
        if (profilePictureResponse == null) {
            profilePictureResponse = MutableLiveData<String>()
            profilePictureResponse = DashBoardRepo.getInstance().hitUserProfilePictureAPI(jsonObject, header)
        }
        return profilePictureResponse!!
    }




    /*Responsibility to Get DYNAMIC MENU*/
    fun getDynamicMenu(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<GroupMenu?>?> {
        // The first call's header and body decide the menu for the life of this ViewModel.
        if (groupMenu == null) {
            groupMenu = MutableLiveData<List<GroupMenu?>?>()
            groupMenu = DashBoardRepo.getInstance().hitDynamicMenuAPI(jsonObject, header)
        }
        return groupMenu!!
    }

    fun getDashBoard(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<DashBoardResponse?>?> {
        // Cached separately from pmDashBoardResponse, so the two card lists load and update
        // independently.
        if (dashBoardResponse == null) {
            dashBoardResponse = MutableLiveData<List<DashBoardResponse?>?>()
            dashBoardResponse = DashBoardRepo.getInstance().hitDashBoardAPI(jsonObject, header)
        }
        return dashBoardResponse!!
    }

    fun getPMDashBoard(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<List<DashBoardResponse?>?> {
        // The first call fixes the request; later calls return the same stream without reposting.
        if (pmDashBoardResponse == null) {
            pmDashBoardResponse = MutableLiveData<List<DashBoardResponse?>?>()
            pmDashBoardResponse = DashBoardRepo.getInstance().hitPMDashBoardAPI(jsonObject, header)
        }
        return pmDashBoardResponse!!
    }

    fun saveProfilePicture(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ProfilePictureModel> {
        // Not cached, because each save must reach the server; every call returns its own
        // LiveData.
        return DashBoardRepo.getInstance().hitSaveProfilePicture(jsonObject, headers)
    }

    fun updateEmployeeProfilePicture(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<UpdateProfilePictureModel> {
        // Not cached either; each update posts again and yields a fresh LiveData.
        return DashBoardRepo.getInstance().hitUpdateEmployeeProfilePicture(jsonObject, headers)
    }

}
