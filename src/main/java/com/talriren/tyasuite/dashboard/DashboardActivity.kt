/*
 * Every server call goes through DashBoardVM and answers through a LiveData observed with this
 * activity as owner, so results arrive on the main thread and stop with the screen. onCreate first
 * hooks the progress overlay to the view model's progressBar, then asks for the token; the four
 * later loads start only from its answer. A profile picture change takes two calls: an upload that
 * returns a url and an update that sets it. A camera pick may first wait for a permission answer.
 */
package com.talriren.tyasuite.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.constants.ConstantRQ
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.dashboard.model.ProfilePictureRequest
import com.talriren.tyasuite.dashboard.model.allDashboard.DashBoardResponse
import com.talriren.tyasuite.dashboard.model.dynamicMenu.GroupMenu
import com.talriren.tyasuite.dashboard.model.dynamicMenu.Submenu
import com.talriren.tyasuite.fragment.ProfilePictureBottomSheet
import com.talriren.tyasuite.notification.AllNotificationActivity
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.PermissionUtils
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.activity_dashboard.*
import org.json.JSONObject

/**
 * Landing screen of a company: fetches the company token first, since every later call carries
 * it, then the menu the server sends, the dashboard cards, the profile picture and the
 * notifications.
 */
class DashboardActivity : BaseActivity() {

    private lateinit var dashBoardVM: DashBoardVM
    private lateinit var dashboardExpListAd: DashboardExpListAd
    private lateinit var dashboardPieChartAd: DashboardPieChartAd
    private var employeeCode: String? = null
    /**
     * The two card lists are kept apart because their calls finish in any order; each answer
     * replaces its own list and redraws both.
     */
    private var dashboardCards: List<DashBoardResponse?> = ArrayList()
    private var projectCards: List<DashBoardResponse?> = ArrayList()
    /**
     * The picker option to start once the camera permission is granted; 0 is the camera.
     */
    private var pickerOption = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_dashboard)
        super.onCreate(savedInstanceState)
        getProgressBarVisibility()
        getCompanyAuth()
    }

    override fun initView() {
        txtUserName.text = localSharedStorage.getUserName()
        txtCompanyName.text = localSharedStorage.getCompanyTitle()
    }

    override fun initObject() {
        // May be null, in which case the profile picture request sends an empty employee_code.
        employeeCode = intent.getStringExtra("EMPLOYEE_CODE")
        dashBoardVM = ViewModelProvider(this).get(DashBoardVM::class.java)
        // Both adapters start empty and are refilled when the answers arrive.
        dashboardExpListAd = DashboardExpListAd(ArrayList(), HashMap(), mContext)
        elvDashboardMenu.setAdapter(dashboardExpListAd)
        dashboardPieChartAd = DashboardPieChartAd(mContext, ArrayList())
        rvDashboardCards.layoutManager = LinearLayoutManager(mContext)
        rvDashboardCards.adapter = dashboardPieChartAd
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        imgProfilePicture.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            showProfilePictureOptions()
        }
        rpvNotification.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            startActivity(Intent(mContext, AllNotificationActivity::class.java))
        }
        // A group without a submenu is a screen of its own; a group with one only expands.
        elvDashboardMenu.setOnGroupClickListener { _, _, groupPosition, _ ->
            val groupMenu = dashboardExpListAd.getGroup(groupPosition) as GroupMenu
            if (!groupMenu.has_submenu) openMenu(groupMenu.android_menu ?: "")
            // Returning true marks the click as handled, so the list does not expand a group that
            // opens a screen.
            !groupMenu.has_submenu
        }
        elvDashboardMenu.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            openMenu((dashboardExpListAd.getChild(groupPosition, childPosition) as Submenu).android_menu ?: "")
            true
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /**
     * Builds a new object on every call, so the extra keys one request adds never reach another
     * request.
     */
    private fun getCommonRequest(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.companyId)
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    /** The token is stored before anything else is asked, as every other call sends it. */
    private fun getCompanyAuth() {
        // Only this call shows the progress overlay; the four loads after it run without it.
        dashBoardVM.progressBar.value = true
        dashBoardVM.getCompanyAuth(getCommonRequest()).observe(this, Observer { token ->
            dashBoardVM.progressBar.value = false
            // Without a token nothing else is loaded, and the screen stays empty apart from the
            // error.
            if (token != null) {
                localSharedStorage.saveAuthHeader(token)
                getDynamicMenu()
                getDashBoardCards()
                getProfilePicture()
                getNotificationCount()
            } else {
                UiUtils.showErrorToast(mContext, getString(R.string.error_unknown))
            }
        })
    }

    private fun getDynamicMenu() {
        dashBoardVM.getDynamicMenu(getCommonRequest(), getAPIHeader()).observe(this, Observer { menu ->
            val groupList = menu?.filterNotNull() ?: ArrayList()
            val childHashMap = HashMap<GroupMenu, List<Submenu>>()
            groupList.forEach { childHashMap[it] = it.submenu ?: ArrayList() }
            dashboardExpListAd.notifyListDataSetChanged(groupList, childHashMap)
        })
    }

    private fun getDashBoardCards() {
        dashBoardVM.getDashBoard(getCommonRequest(), getAPIHeader()).observe(this, Observer {
            dashboardCards = it ?: ArrayList()
            showDashBoardCards()
        })
        dashBoardVM.getPMDashBoard(getCommonRequest(), getAPIHeader()).observe(this, Observer {
            projectCards = it ?: ArrayList()
            showDashBoardCards()
        })
    }

    private fun showDashBoardCards() {
        // Dashboard cards come first, then project cards, with null cards dropped. If the first
        // call answers with 2 cards and the second later answers with 3, the adapter shows 2 and
        // then all 5.
        dashboardPieChartAd.setItemArrayList(ArrayList((dashboardCards + projectCards).filterNotNull()))
    }

    private fun getProfilePicture() {
        val jsonObject = getCommonRequest()
        jsonObject.put("employee_code", employeeCode ?: "")
        dashBoardVM.getProfilePicture(jsonObject, getAPIHeader()).observe(this, Observer { url ->
            localSharedStorage.saveUserImage(url ?: "")
            showProfilePicture(url)
        })
    }

    private fun showProfilePicture(url: String?) {
        // The same default picture stands in while loading and when the url is null or fails to
        // load.
        Glide.with(mContext).load(url)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_profile_image_1)
                .error(R.drawable.ic_default_profile_image_1))
            .into(imgProfilePicture)
    }

    /** Gallery (1) and camera (2) go through the image picker; REMOVE_PROFILE_PICTURE removes the picture. */
    private fun showProfilePictureOptions() {
        val bottomSheet = ProfilePictureBottomSheet()
        bottomSheet.setListener(object : ProfilePictureBottomSheet.ClickListener {
            override fun getAction(action_type: Int) {
                when (action_type) {
                    // The sheet's codes differ from the picker's: sheet 1, the gallery, is picker
                    // option 1, and sheet 2, the camera, is picker option 0.
                    1 -> pickPicture(1)
                    // The camera needs the CAMERA permission. When the check returns false, option
                    // 0 is kept so onRequestPermissionsResult can start the camera after the user
                    // answers.
                    2 -> if (PermissionUtils.checkAndRequestPermission(mContext, activity, arrayOf(Manifest.permission.CAMERA))) {
                        pickPicture(0)
                    } else {
                        pickerOption = 0
                    }
                    RequestCodeConstants.REMOVE_PROFILE_PICTURE -> updateProfilePicture("")
                }
            }
        })
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun pickPicture(option: Int) {
        val intent = Intent(mContext, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", option)
        // A square crop scaled to at most 500 by 500, so a 4000x3000 photo becomes a 3000x3000
        // centre crop and then 500x500.
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 500)
        intent.putExtra("max_height", 500)
        startActivityForResult(intent, RequestCodeConstants.CAMERA_PIC_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, as when the request is interrupted, or any single denial leaves
        // the picker unopened.
        if (requestCode == ConstantRQ.permissionRequestCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pickPicture(pickerOption)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cast gives null for any other result, and the picture is saved only for this request
        // code with an OK result.
        val image = data?.extras?.get("KEY_COMMON_IMAGE_DETAILS") as? CommonImageModel
        if (requestCode == RequestCodeConstants.CAMERA_PIC_REQUEST && resultCode == Activity.RESULT_OK && image != null) saveProfilePicture(image)
    }

    /** The picture is uploaded first; the url the server gives back becomes the employee's picture. */
    private fun saveProfilePicture(image: CommonImageModel) {
        // companyId becomes null if it is not a number; the employee id sent is the user id.
        val request = ProfilePictureRequest(
            companyId = localSharedStorage.companyId.toIntOrNull(), fileName = image.name, base64 = image.base64,
            userId = localSharedStorage.userId, fileType = image.memeType, employeeId = localSharedStorage.userId,
            isVendor = localSharedStorage.isVendor, moduleName = "profile", isProfileUpdate = "1",
            actionTime = CommonFunction.getCurrentDate()
        )
        // If the request cannot be converted, an empty object is used, and device_info is still
        // added to it.
        val jsonObject = CommonFunction.getJSONObjectForRequest(request) ?: JSONObject()
        jsonObject.put("device_info", getDeviceInfoJSON)
        dashBoardVM.progressBar.value = true
        dashBoardVM.saveProfilePicture(jsonObject, getAPIHeader()).observe(this, Observer {
            dashBoardVM.progressBar.value = false
            // A null status counts as a failure, as does a missing url; the server message, or a
            // generic one, is shown.
            if (it.status == true && !it.url.isNullOrEmpty()) {
                // The url has just been checked to be non-empty.
                updateProfilePicture(it.url!!)
            } else {
                UiUtils.showErrorToast(mContext, it.message ?: getString(R.string.error_unknown))
            }
        })
    }

    /** An empty url removes the picture. */
    private fun updateProfilePicture(url: String) {
        val jsonObject = getCommonRequest()
        jsonObject.put("profile_image", url)
        dashBoardVM.updateEmployeeProfilePicture(jsonObject, getAPIHeader()).observe(this, Observer {
            if (it.status == true) {
                // The stored picture and the shown one change only after the server confirms.
                localSharedStorage.saveUserImage(url)
                showProfilePicture(url)
            } else {
                UiUtils.showErrorToast(mContext, it.message ?: getString(R.string.error_unknown))
            }
        })
    }

    /** The bell shows how many notifications are still unread. */
    private fun getNotificationCount() {
        val jsonObject = getCommonRequest()
        // The user id goes out again under the key userid, with source set to android.
        jsonObject.put("userid", localSharedStorage.userId)
        jsonObject.put("source", "android")
        dashBoardVM.getNotificationList(jsonObject, getAPIHeader()).observe(this, Observer { list ->
            val unread = list?.count { it.readIndicator != "1" } ?: 0
            txtNotificationCount.text = unread.toString()
            // The badge is hidden at 0.
            CommonFunction.showOrGone(txtNotificationCount, unread > 0)
        })
    }

    /** Opens the screen whose class name the menu item carries, as the chart cards do. */
    private fun openMenu(target: String) {
        // An item with no target does nothing.
        if (target.isEmpty()) return
        try {
            // The target must be a fully qualified class name; a name that does not exist ends in
            // the catch below.
            val intent = Intent(mContext, Class.forName(target))
            intent.putExtra("FLOW_CHANGE", "NORMAL_FLOW")
            // The screen starts only when CommonFunction.isCallableIntent accepts the intent;
            // otherwise the tap does nothing.
            if (CommonFunction.isCallableIntent(intent, mContext)) startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Log.d(TAG, "openMenu: " + e.localizedMessage)
            UiUtils.showErrorToast(mContext, getString(R.string.error_unknown))
        }
    }

    private fun getProgressBarVisibility() {
        dashBoardVM.progressBar.observe(this, Observer {
            // One observer drives the overlay for every call that sets progressBar.
            if (it) startProgress(cdProgressBar, rlProgressBar) else stopProgress(cdProgressBar, rlProgressBar)
        })
    }
}
