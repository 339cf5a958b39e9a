/*
 * Shows a fading splash image and asks the Play in-app update service whether an immediate update
 * is available. It then routes the user to the company list or to the admin login, based on the
 * stored login flag. onCreate builds the view, then the handler, animation and update manager,
 * then starts the animation and the update check; later steps use these fields with !!, so this
 * order matters. When no update applies, or the update query fails, navigation is posted one
 * second later. When an immediate update flow is started, navigation happens here only if that
 * flow returns a result other than RESULT_OK.
 */
package com.talriren.tyasuite.splashScreen

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.talriren.tyasuite.R
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.constants.ApiConstants
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage

class SplashScreenActivity : AppCompatActivity() {

    private var ssaImgSplash: AppCompatImageView? = null

    /**
     * Created in initObjects and used only to delay navigation by 1000 ms after the update check.
     */
    internal var handler: Handler? = null
    private var animationFadeIn: Animation? = null
    internal val TAG = SplashScreenActivity::class.java.simpleName

    /**
     * Null until initObjects runs; while it is null, both update methods skip all their work
     * through ?.let.
     */
    private var appUpdateManager: AppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen_activity)
        initView()
        // initObjects must run before initAnimation and checkForUpdate, because those read
        // animationFadeIn, handler and appUpdateManager.
        initObjects()
        initAnimation()
        checkForUpdate()
    }

    /**
     * Queries update info again each time the activity comes back to the foreground. If an
     * immediate update started earlier is still running (DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS),
     * the flow is relaunched with the same request code, so onActivityResult still recognises its
     * result.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager?.let { appUpdateManager ->
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            it,
                            AppUpdateType.IMMEDIATE,
                            this,
                            ApiConstants.RCC_APP_UPDATE_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Log.d(TAG, "ERROR WHEN UPDATE TRY TO START: ${e.localizedMessage}")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Handles only the update flow's request code. A non-OK result, such as the user leaving the
     * update, falls through to normal navigation; RESULT_OK starts no navigation from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ApiConstants.RCC_APP_UPDATE_CODE && resultCode != Activity.RESULT_OK) {
            isAlreadyLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Relies on initObjects having set animationFadeIn during onCreate, since !! throws on
        // null.
        animationFadeIn!!.cancel()
    }

    private fun initView() {
        ssaImgSplash = findViewById<AppCompatImageView>(R.id.ssa_img_splash)
    }

    private fun initObjects() {
        handler = Handler()
        animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein)
        appUpdateManager = AppUpdateManagerFactory.create(this)
    }

    private fun initAnimation() {
        ssaImgSplash!!.startAnimation(animationFadeIn)
    }

    /**
     * Starts an immediate update only when one is available and the IMMEDIATE type is allowed. Any
     * other outcome, including a failed query, calls isAlreadyLogin after 1000 ms. If
     * startUpdateFlowForResult throws SendIntentException, the error is logged and this path posts
     * no navigation.
     */
    private fun checkForUpdate() {
        appUpdateManager?.let { appUpdateManager ->
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener { it ->
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            it,
                            AppUpdateType.IMMEDIATE,
                            this,
                            ApiConstants.RCC_APP_UPDATE_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Log.d(TAG, "ERROR WHEN UPDATE TRY TO START: ${e.localizedMessage}")
                        e.printStackTrace()
                    }
                } else {
                    handler!!.postDelayed(object : Runnable {
                        override fun run() {
                            isAlreadyLogin()
                        }
                    }, 1000)
                }
            }?.addOnFailureListener {
                Log.d(
                    "SplashScreenLog",
                    "ERROR WHEN UPDATE CallBack: ${it.localizedMessage}"
                )
                handler!!.postDelayed(object : Runnable {
                    override fun run() {
                        isAlreadyLogin()
                    }
                }, 1000)
            }
        }
    }

    /**
     * Picks the next screen from LocalSharedStorage.isLogin(): true opens CompanyListActivity and
     * false opens AdminLogin. Both intents pass through CommonFunction.clearStack before they
     * start.
     */
    internal fun isAlreadyLogin() {
        if (LocalSharedStorage.getInstance(this).isLogin()) {
            val inSde = Intent(this@SplashScreenActivity, CompanyListActivity::class.java)
            CommonFunction.clearStack(inSde)
            startActivity(inSde)
        } else {
            val intent = Intent(this@SplashScreenActivity, AdminLogin::class.java)
            CommonFunction.clearStack(intent)
            startActivity(intent)
        }
    }
}
