/*
 * Base screen class that sets up shared fields in onCreate, then calls the subclass hooks in a
 * fixed order. It registers a connectivity listener that shows a toast whenever the device goes
 * offline. Tovuti monitoring is started in onStart and stopped in onStop. It also offers helpers
 * for a progress card that blocks touch while it is shown, for swapping content and empty views,
 * for going to the company list or login screens, and for building API headers from stored auth.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.andexert.library.RippleView
import com.androidstudy.networkmanager.Monitor
import com.androidstudy.networkmanager.Tovuti
import com.talriren.tyasuite.R
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.utility.CommonFunction.clearStack
import com.talriren.tyasuite.utility.UiUtils.showErrorToast
import com.victor.loading.rotate.RotateLoading
import org.json.JSONException
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {

    lateinit var activity: Activity
    lateinit var mContext: Context
    lateinit var TAG: String
    var bundle: Bundle? = null
    lateinit var localSharedStorage: LocalSharedStorage
    var stringBuilder: StringBuilder? = null
    var jsonObject: JSONObject? = null

    /** The screen's layout: setting it (before super.onCreate) shows it, as setContentView does. */
    var contentView: Int = 0
        @JvmName("contentViewTo") set(value) {
            field = value
            setContentView(value)
        }

    // Java-style accessors, as the screens call them
    @JvmName("localSharedStorageOf") fun getLocalSharedStorage() = localSharedStorage
    /**
     * Each accessor needs a JvmName because a Kotlin function named getX would otherwise clash on
     * the JVM with the getter generated for property x.
     */
    @JvmName("mContextOf") fun getMContext() = mContext
    @JvmName("activityOf") fun getActivity() = activity
    @JvmName("stringBuilderOf") fun getStringBuilder() = stringBuilder
    @JvmName("stringBuilderTo") fun setStringBuilder(value: StringBuilder?) { stringBuilder = value }
    @JvmName("bundleOf") fun getBundle() = bundle
    @JvmName("bundleTo") fun setBundle(value: Bundle?) { bundle = value }
    /**
     * Both header properties call getAPIHeader on every read, so each read returns a new map.
     */
    val apiHeader: HashMap<String, String> get() = getAPIHeader()
    @get:JvmName("aPIHeaderOf") val aPIHeader: HashMap<String, String> get() = getAPIHeader()
    /**
     * Reading this property can throw JSONException, which is passed on from getGetDeviceInfoJSON.
     */
    @get:JvmName("deviceInfoJSONOf") val getDeviceInfoJSON: JSONObject get() = getGetDeviceInfoJSON()

    abstract fun initView()
    abstract fun initObject()
    abstract fun initClicks()
    abstract fun monitorClicks()
    abstract fun checkSwitchCompany()

    override fun onStart() {
        super.onStart()
        // The monitor is registered once in onCreate, but it only runs between onStart and onStop.
        Tovuti.from(this).start();
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass named LoginScreen gets the TAG "LoginScreenLog".
        TAG = "${this::class.java.simpleName}Log"
        localSharedStorage = LocalSharedStorage.getInstance(this)
        stringBuilder = StringBuilder()
        mContext = this
        activity = this
        Tovuti.from(mContext).monitor(object : Monitor.ConnectivityListener {
            override fun onConnectivityChanged(connectionType: Int, isConnected: Boolean, isFast: Boolean) {
                if (!isConnected) {
                    showErrorToast(mContext, resources.getString(R.string.error_you_are_offline))
                }
            }
        })
        // The hooks run only after every field above has been assigned, so subclasses can use
        // localSharedStorage and mContext inside them. Calling a hook earlier would read an
        // uninitialised lateinit property.
        initView()
        initObject()
        initClicks()
        monitorClicks()
        checkSwitchCompany()
    }

    override fun onStop() {
        super.onStop()
        Tovuti.from(this).stop()
    }

    fun renderView(view: View, isVisible: Boolean) = CommonFunction.renderView(view, isVisible)

    /**
     * This member extension form lets subclasses write someView.renderView(true); it does the same
     * as the two-argument version.
     */
    @JvmName("renderThisView") fun View.renderView(isVisible: Boolean) = CommonFunction.renderView(this, isVisible)

    /**
     * Only a GONE card is shown, so an INVISIBLE card is left as it is. FLAG_NOT_TOUCHABLE blocks
     * touch on the whole window until stopProgress clears it, so every start needs a matching
     * stop.
     */
    fun startProgress(cardView: CardView, rotateLoading: RotateLoading) {
        if (cardView.visibility == View.GONE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            renderView(cardView, true)
            rotateLoading.start()
        }
    }

    /**
     * The VISIBLE check makes repeated stop calls harmless: only the first one hides the card and
     * restores touch.
     */
    fun stopProgress(cardView: CardView, rotateLoading: RotateLoading) {
        if (cardView.visibility == View.VISIBLE) {
            renderView(cardView, false)
            rotateLoading.stop()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

    }

    /**
     * This skips a card that is already visible. startProgress still requires GONE, so a card that
     * is INVISIBLE stays hidden.
     */
    fun checkToStartProgress(cardView: CardView, rotateLoading: RotateLoading) {
        if (!cardView.getVisibilityState())
            startProgress(cardView, rotateLoading)
    }

    fun View.getVisibilityState(): Boolean =
            this.visibility == View.VISIBLE


    fun isProgressBarLoading(cardView: CardView): Boolean {
        return cardView.visibility == View.VISIBLE
    }

    fun startActivity(mContext: Context, aClass: Class<*>) {
        startActivity(Intent(mContext, aClass))
    }

    fun switchCompany(mContext: Context) {
        // A stored size of 0 or -1 means there is no other company to switch to.
        // checkSwitchCompanyVisibility likewise hides the switch view for any value of 0 or less.
        if (localSharedStorage.companyListSize == 0 || localSharedStorage.companyListSize == -1) {
            mContext.showInfoToast(getString(R.string.info_there_only_one_company))
        } else {
            val switchCompanyIntent = Intent(this, CompanyListActivity::class.java)
            clearStack(switchCompanyIntent)
            startActivity(switchCompanyIntent)
        }
    }

    fun logout() {
        localSharedStorage.clearEverySharedPreferences()
        val intent = Intent(this, AdminLogin::class.java)
        clearStack(intent)
        startActivity(intent)
    }

    /**
     * The two display methods are mirror images: exactly one of the two views ends up visible.
     */
    fun displayEmptyView(currentView: View,
                                   emptyView: View) {
        renderView(currentView, false)
        renderView(emptyView, true)
    }

    fun displayCurrentView(currentView: View,
                                     emptyView: View) {
        renderView(currentView, true)
        renderView(emptyView, false)
    }

    fun checkSwitchCompanyVisibility(view: View) {
        if (localSharedStorage.companyListSize > 0) {
            renderView(view, true)
        } else {
            renderView(view, false)
        }
    }

    /**
     * Get Header for API
     */
    fun getAPIHeader(): HashMap<String, String> {
        // The stored authHeader is sent as is under "authorization". A new map is built on each
        // call, so a caller can add entries without changing the headers of other requests.
        val headers = HashMap<String, String>()
        headers["authorization"] = localSharedStorage.authHeader
        headers["Content-Type"] = "application/json"
        return headers
    }

    @Throws(JSONException::class)
    fun getGetDeviceInfoJSON(): JSONObject = CommonFunction.getDeviceInfoJSON(activity)

    /**
     * The screen closes only after the ripple animation finishes; preventDoubleClick is called
     * first on the tapped view.
     */
    public fun initBackButtonPress(labRpvBack: RippleView) {
        labRpvBack.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
    }
}
