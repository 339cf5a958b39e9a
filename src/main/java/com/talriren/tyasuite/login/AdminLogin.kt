/*
 * Drives an administrator sign-in screen: it wires the email and password fields, the clear and
 * show-password icons, the remember switch and the login ripple button, then sends a JSON login
 * request through LoginVm and observes the LiveData it returns. onStart sets things up in a fixed
 * order: click listeners, then storage, view model and location client, then change listeners,
 * then prefilling saved credentials, and last a jump to the company list if storage already says
 * the user is logged in. A successful response stores user details and opens CompanyListActivity
 * on a cleared stack. A shared progressBar flag in the view model drives the loading overlay.
 */
package com.talriren.tyasuite.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.talriren.tyasuite.R
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.forgotPassword.ForgotPasswordActivity
import com.talriren.tyasuite.privacyPolicy.PrivacyPolicyActivity
import com.talriren.tyasuite.utility.AES
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CommonFunction.getDeviceInfoJSON
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.hideKeyboard
import com.talriren.tyasuite.utility.CommonFunction.isValidEmailId
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.CommonFunction.renderView
import com.talriren.tyasuite.utility.CommonFunction.showGPSNotEnabledDialog
import com.talriren.tyasuite.utility.GpsUtils
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.PermissionUtils
import com.talriren.tyasuite.utility.UiUtils.showInfoToast
import com.talriren.tyasuite.utility.UiUtils.showWarningToast
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject

class AdminLogin : AppCompatActivity(), View.OnClickListener {

    /**
     * Set from a location returned in getGetLastKnownLocation; both stay null until a location
     * arrives.
     */
    private var latitude: Double?= null
    private var longitude: Double?= null
    private val TAG = "AdminLoginLog"
    /**
     * Key handed to AES both when decrypting the remembered password in
     * checkAndSetPreviousLoginCredentials and when encrypting it after a successful login, so the
     * two uses must match for the prefilled password to round-trip.
     */
    private val secretKey = "SECRET_KEY_PLACEHOLDER"
    /**
     * Assigned in initObject, which onStart calls before monitorClicks and
     * checkAndSetPreviousLoginCredentials read it; calling those first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var localSharedStorage: LocalSharedStorage
    private lateinit var loginVM: LoginVm
    /**
     * Tracks whether the password is currently shown as plain text, so the eye icon and the
     * transformation method flip together.
     */
    private var isShowPassword: Boolean = false

    /**
     * Fine and coarse access are requested together; getGetLastKnownLocation continues when either
     * one is granted.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Created in initObject; locationRequest and locationCallback stay null until
     * getLocationListener builds them.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback : LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    /**
     * Setup runs in onStart rather than onCreate, so it repeats each time the activity comes back
     * to the foreground; the logged-in check comes last, after the fields and storage are ready.
     */
    override fun onStart() {
        super.onStart()
        initClicks()
        initObject()
        monitorClicks()
        checkAndSetPreviousLoginCredentials()
        isAlreadyLogin()
    }

    override fun onClick(view: View) {
        when (view.id) {

            // Account credential
            R.id.imgClearEmail -> {
                preventDoubleClick(view)
                // Emptying the text fires the email TextWatcher, which hides this clear icon
                // again.
                edtEmail.setText("")
            }
            R.id.imgClearPassword -> {
                preventDoubleClick(view)
                // Resets the eye icon to the hidden-password image before emptying the field; the
                // empty text then hides the clear icon through the password TextWatcher.
                imgTogglePassword.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eye_hide_password))
                edtPassword.setText("")
            }
            R.id.imgTogglePassword -> {
                if (!isShowPassword) {
                    isShowPassword = true
                    // A null transformation method shows the raw characters; the else branch puts
                    // a PasswordTransformationMethod back to mask them.
                    edtPassword.transformationMethod = null
                    imgTogglePassword.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.eye_icon))

                } else {
                    isShowPassword = false
                    edtPassword.transformationMethod = PasswordTransformationMethod()
                    imgTogglePassword.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eye_hide_password))
                }
            }
            R.id.txtForgotPassword -> {
                preventDoubleClick(view)
                startActivity(Intent(this@AdminLogin, ForgotPasswordActivity::class.java))
            }
            R.id.txtPrivacyPolicy -> {
                preventDoubleClick(view)
                // The soft keyboard is closed before the privacy policy screen opens.
                hideKeyboard(this@AdminLogin, view)
                startActivity(Intent(this@AdminLogin, PrivacyPolicyActivity::class.java))
            }
        }
    }


    /**
     * Creates the storage wrapper, the activity-scoped LoginVm and the fused location client;
     * ViewModelProvider hands back the same LoginVm for this activity across configuration
     * changes.
     */
    @SuppressLint("VisibleForTests")
    private fun initObject() {
        localSharedStorage = LocalSharedStorage(this@AdminLogin)
        loginVM = ViewModelProvider(this@AdminLogin).get(LoginVm::class.java)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this@AdminLogin)

    }

    /**
     * Asks Firebase for the instance ID; on failure it logs and returns without saving, otherwise
     * task.result?.token is stored as-is, null included, and getLoginResponse later sends it as
     * android_device_id.
     */
    private fun getGetFireBaseToken(){
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }

                // Get the Instance ID token
                val token = task.result?.token
                val msg = "MessageToken $token"
                Log.d(TAG,msg)
                LocalSharedStorage.getInstance(this@AdminLogin).saveFirebaseToken(token)
            })
    }

    /**
     * Reads the login flag from the storage singleton; when it is set, the company list opens and
     * finish removes this screen, so Back does not return to it.
     */
    private fun isAlreadyLogin() {
        if (LocalSharedStorage.getInstance(this@AdminLogin).isLogin) {
            startActivity(Intent(this@AdminLogin, CompanyListActivity::class.java))
            finish()
        }
    }

    /**
     * Only these five views route through onClick; the remember switch, the password editor action
     * and the login ripple get their own listeners in monitorClicks.
     */
    private fun initClicks() {
        imgClearEmail.setOnClickListener(this@AdminLogin)
        imgClearPassword.setOnClickListener(this@AdminLogin)
        imgTogglePassword.setOnClickListener(this@AdminLogin)
        txtForgotPassword.setOnClickListener(this@AdminLogin)
        txtPrivacyPolicy.setOnClickListener(this@AdminLogin)
    }

    private fun monitorClicks() {
        // Each toggle is written to storage at once, and getLoginResponse reads that flag to
        // decide whether to store or clear the password.
        swtRemember.setOnCheckedChangeListener { view, isChecked ->
            preventDoubleClick(view)
            localSharedStorage.isSaveCredentials(isChecked)
        }

        // Pressing Done on the keyboard runs the same validation as the login button; returning
        // false leaves the event unconsumed, so default IME handling still runs.
        edtPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginClick()
            }
            false
        }

        rpvLogin.setOnRippleCompleteListener {
            preventDoubleClick(it)
            loginClick()
        }

        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear icon is visible only while the field has text: typing the first
                // character shows it, deleting the last hides it.
                if (edtEmail.getTextFromEditText().isEmpty()) {
                    renderView(imgClearEmail, false)
                } else {
                    renderView(imgClearEmail, true)
                }
            }
        })


        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (edtPassword.getTextFromEditText().isEmpty()) {
                    renderView(imgClearPassword, false)
                } else {
                    renderView(imgClearPassword, true)
                }
            }
        })
    }

    /**
     * Prefills the form only when the remember flag is set, and only if both the decrypted
     * password and the stored email are non-empty; when setting isChecked changes the switch
     * state, the listener from monitorClicks fires and writes that value back to storage.
     */
    private fun checkAndSetPreviousLoginCredentials() {
        if (localSharedStorage.savedCredentials) {
            val plainPassword = AES.decrypt(localSharedStorage.password, secretKey)
            val email = localSharedStorage.email_Id
            if (plainPassword.isNotEmpty() && email.isNotEmpty()) {
                edtEmail.setText(localSharedStorage.email_Id)
                edtPassword.setText(plainPassword)
                swtRemember.isChecked = true
            } else {
                swtRemember.isChecked = false
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty email, then empty password, then
     * email format; a blank email with a filled password shows only the missing-user-name warning.
     */
    private fun loginClick() {
        when {
            edtEmail.getTextFromEditText().isEmpty() -> {
                showWarningToast(this@AdminLogin, getString(R.string.war_no_user_name))
            }
            edtPassword.getTextFromEditText().isEmpty() -> {
                showWarningToast(this@AdminLogin, getString(R.string.war_no_password))
            }
            !edtEmail.getTextFromEditText().isValidEmailId() -> {
                showWarningToast(this@AdminLogin, getString(R.string.war_enter_valid_email))
            }
            else -> {
                // The request starts first and the progress observer is attached after; LiveData
                // hands the latest value, the true set in getLoginResponse, to the new observer,
                // so the overlay still appears.
                getLoginResponse()
                getProgressBarVisibility()
            }
        }
    }

    /**** Login response observation ****/
    private fun getLoginResponse() {
        // Builds the request from the trimmed email and password, the constant "0" for company_id,
        // user_id and is_vendor, the stored Firebase token and the details from getDeviceInfoJSON.
        val requestObj = JSONObject()
        requestObj.put("email", edtEmail.getTextFromEditText().trim())
        requestObj.put("password", edtPassword.getTextFromEditText().trim())
        requestObj.put("company_id", "0")
        requestObj.put("user_id", "0")
        requestObj.put("is_vendor", "0")
        requestObj.put("android_device_id", LocalSharedStorage.getInstance(this@AdminLogin).fireBaseToken)
        requestObj.put("device_info", getDeviceInfoJSON(this))
        // The overlay is shown before the call; the response observer sets the flag back to false
        // whichever status comes back.
        loginVM.progressBar.value = true
        loginVM.getLoginResponse(requestObj)
                .observe(this@AdminLogin, Observer{
                    loginVM.progressBar.value = false
                    // status is nullable, so a null status takes the failure branch.
                    if (it.status == true) {
                        val user = it.user
                        localSharedStorage.saveIsVendor("0")
                        localSharedStorage.saveIsLogin(true)
                        // Missing user fields are stored as empty strings rather than null.
                        localSharedStorage.saveUserId(user?.id ?: "")
                        localSharedStorage.saveEmailID(user?.email ?: "")
                        if (localSharedStorage.savedCredentials) {
                            // The remembered password is the untrimmed field text, while the
                            // request carried the trimmed one.
                            val password = edtPassword.getTextFromEditText()
                            localSharedStorage.savePassword(AES.encrypt(password, secretKey))
                        } else {
                            localSharedStorage.clearPassword()
                        }
                        // A firstName of "Ana" with a null lastName gives "Ana " with a trailing
                        // space.
                        val username = (user?.firstName ?: "") + " " + (user?.lastName ?: "")
                        localSharedStorage.saveUserName(username)
                        var intent = Intent(this@AdminLogin, CompanyListActivity::class.java)
                        CommonFunction.clearStack(intent)
                        startActivity(intent)
                    } else {
                        Log.d(TAG, "False in Method getLoginResponse")
                        // Falls back to "No User Found" when the server sends no message.
                        showInfoToast(this@AdminLogin,it.message ?: "No User Found")
                    }
                })

    }

    /**
     * The visibility checks mean a repeated true while the overlay is shown, or a false while it
     * is hidden, leaves the spinner alone instead of restarting or stopping it again.
     */
    private fun getProgressBarVisibility() {
        loginVM.progressBar.observe(this@AdminLogin, Observer {
            if (it) {
                if (cdProgressBar.visibility == View.GONE) {
                    renderView(cdProgressBar, true)
                    rlProgressBar.start()
                }
            } else {
                if (cdProgressBar.visibility == View.VISIBLE) {
                    renderView(cdProgressBar, false)
                    rlProgressBar.stop()
                }
            }
        })
    }

    /**
     * Builds a high-accuracy request with a 20000 ms (20 second) interval and a callback that
     * calls getGetLastKnownLocation once for each non-null location in a result.
     */
    private fun getLocationListener(){
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 20000

        locationCallback =  object: LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is ignored.
                locationResult ?: return
                for (location in locationResult.locations) {
                    if (location != null) {
                        getGetLastKnownLocation()
                    }
                }
            }
        }
    }

    // cache location data received by this client. This should not be considered as an up-to-date location
    @SuppressLint("MissingPermission")
    private fun getGetLastKnownLocation(){
        // Continues when either permission is granted; with neither, nothing happens and no
        // request is sent.
        if (ActivityCompat.checkSelfPermission(this@AdminLogin,Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(this@AdminLogin, Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED){
            fusedLocationClient?.lastLocation?.addOnSuccessListener (object :OnSuccessListener<Location?> {
                override fun onSuccess(location: Location?) {
                    // Both branches send the login request; when no cached location exists,
                    // location updates also start, and their callback returns here on each fix.
                    if (location != null) {
                        latitude = location.latitude
                        longitude = location.longitude
                        getLoginResponse()
                        getProgressBarVisibility()
                    }else{
                        getLoginResponse()
                        getProgressBarVisibility()
                        fusedLocationClient?.requestLocationUpdates(locationRequest,locationCallback, null)
                    }
                }
            })
        }
    }


    /**
     * Moves on to getUserLocation only when PermissionUtils reports the permissions as available;
     * otherwise nothing more happens here.
     */
    private fun getAskLocationPermissions(){
        if (PermissionUtils.checkAndRequestPermission(this@AdminLogin, this@AdminLogin, locationPermissions)){
            getUserLocation()
        }
    }

    /**
     * GpsUtils answers through the listener: an enabled GPS leads to the last-known-location
     * lookup, a disabled one shows the GPS dialog instead.
     */
    private fun getUserLocation(){
        GpsUtils(this@AdminLogin).turnGPSOn(object : GpsUtils.OnGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                if (isGPSEnable){
                    getGetLastKnownLocation()
                }else{
                    showGPSNotEnabledDialog(this@AdminLogin)
                }
            }
        })
    }
}
