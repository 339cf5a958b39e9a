/*
 * Shows a form where the user enters an email address and asks the server to send a password
 * reset. A ripple tap runs validation, and only a non-empty address that passes the email check is
 * sent as a JSON POST without headers. A progress overlay is shown before the request and hidden
 * again on success, on error and when an exception is caught. On a true status the server message
 * is shown and the screen closes; otherwise the message or error text is shown and the form stays
 * open for another try.
 */
package com.talriren.tyasuite.forgotPassword

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.utility.AllVolleyRequest
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.activity_forgot_password.*
import org.json.JSONObject

@Suppress("DEPRECATION")
class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var localSharedStorage: LocalSharedStorage
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // Must be set before any submit, because resetPassword reads the vendor flag from it.
        localSharedStorage = LocalSharedStorage.getInstance(this@ForgotPasswordActivity)
        monitorClicks()
    }
    fun monitorClicks() {
        rpvSubmit.setOnRippleCompleteListener {
            // Guards the button so a quick second tap does not send a duplicate request.
            CommonFunction.preventDoubleClick(it)
            validateEmail()
        }
    }

    private fun validateEmail() {
        when {

            // The empty check runs first, so a blank field gets the "enter email" warning instead
            // of the "valid email" one.
            CommonFunction.getTextFromEditText(edtEmailAddress).isEmpty() -> {
                UiUtils.showWarningToast(this@ForgotPasswordActivity,
                    resources.getString(R.string.war_enter_email))
            }
            CommonFunction.isValidEmailId(CommonFunction.getTextFromEditText(edtEmailAddress)) == false-> {
                UiUtils.showWarningToast(this@ForgotPasswordActivity,
                    resources.getString(R.string.war_enter_valid_email))
            }
            else -> {
                // Trimmed, so leading or trailing spaces are never sent to the server.
                resetPassword(edtEmailAddress.text.toString().trim())
            }
        }
    }
    private fun resetPassword(userName: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("email", userName)
            jsonObject.put("url", UrlConstant.FORGOT_PASSWORD_END_POINT)
            // Company and user ids are sent as the string "0", not as numbers.
            jsonObject.put("company_id", "0")
            jsonObject.put("user_id", "0")
            jsonObject.put("is_vendor", localSharedStorage.isVendor())
            jsonObject.put("device_info", CommonFunction.getDeviceInfoJSON(this@ForgotPasswordActivity))
            // The spinner starts only when the overlay is hidden, so it is not restarted while a
            // request is already showing it.
            if (cdProgressBar.visibility == View.GONE) {
                cdProgressBar.visibility = View.VISIBLE
                rlProgressBar.start()
            }
            AllVolleyRequest.volleyPostRequestJsonWithoutHeader(
                UrlConstant.FORGOT_PASSWORD,
                jsonObject,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String?) {
                        if (cdProgressBar.visibility == View.VISIBLE) {
                            cdProgressBar.visibility = View.GONE
                            rlProgressBar.stop()
                        }
                        val forgotPasswordModel =
                            Gson().fromJson(response, ForgotPasswordModel::class.java)
                        // Status is nullable, so a missing status takes the error branch just as
                        // false does.
                        if (forgotPasswordModel.status == true) {
                            UiUtils.showSuccessToast(this@ForgotPasswordActivity,
                                forgotPasswordModel.message)
                            // Closes only on success, so after a failure the user can correct the
                            // email and retry.
                            this@ForgotPasswordActivity.finish()
                        } else {
                            UiUtils.showErrorToast(
                                this@ForgotPasswordActivity,
                                forgotPasswordModel.message
                            )
                        }
                    }

                    // The overlay is hidden before the error is shown, so the form is usable
                    // again.
                    override fun errorResponse(error: String?) {
                        if (cdProgressBar.visibility == View.VISIBLE) {
                            cdProgressBar.visibility = View.GONE
                            rlProgressBar.stop()
                        }
                        UiUtils.showErrorToast(this@ForgotPasswordActivity, error)
                    }
                })
        } catch (e: Exception) {
            // Reached if building the JSON or starting the request throws. The overlay is cleared
            // and a fixed generic message is shown.
            if (cdProgressBar.visibility == View.VISIBLE) {
                cdProgressBar.visibility = View.GONE
                rlProgressBar.stop()
            }
            UiUtils.showErrorToast(
                this@ForgotPasswordActivity,
                "Oops!.. Something Went Wrong Please Try Again"
            )
        }
    }
}
