/*
 * Shows a fixed layout whose only wired control is the back ripple. Once its ripple animation
 * completes, the ripple is passed to preventDoubleClick and the screen closes with no result.
 */
package com.talriren.tyasuite.privacyPolicy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.activity_privacy_policy.*

/** Shows the privacy policy, from the login screen's link. */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }
}
