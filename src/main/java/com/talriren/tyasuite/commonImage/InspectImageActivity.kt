/*
 * Shows one image full screen: onCreate reads a URL string from the launching intent's extras
 * under KEY_COMMON_IMAGE_DETAILS, and Glide loads it into the img view. The header shows a fixed
 * title and the stored company title, and two ripple buttons close the screen or switch company.
 */
package com.talriren.tyasuite.commonImage

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.andexert.library.RippleView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction

class InspectImageActivity : BaseActivity() {

    private var imageUrl: String? = null

    override fun initObject() {

    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_view_image)

        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            getLocalSharedStorage().companyTitle
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)

            finish()
        }

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(getMContext())
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    /**
     * The layout is set before super.onCreate, so the views already exist by the time the base
     * class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_view_image)
        super.onCreate(savedInstanceState)
        // A missing extra leaves imageUrl null. The same default drawable serves as both
        // placeholder and error image, so a missing or failed URL ends on it.
        imageUrl = intent.extras?.getString("KEY_COMMON_IMAGE_DETAILS")
        Glide.with(getMContext()).load(imageUrl).apply(
            RequestOptions().placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
        ).into(
            findViewById(R.id.img)
        )

    }
}
