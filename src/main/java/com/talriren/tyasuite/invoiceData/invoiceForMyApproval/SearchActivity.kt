/*
 * Collects a search keyword and returns it to the caller as an activity result. Done with a
 * non-empty keyword finishes with RESULT_OK, the keyword stored under COMMON_SEARCH_RESULT_VALUE
 * in a bundle placed under COMMON_SEARCH_RESULT_BUNDLE. An empty keyword shows an info toast and
 * keeps the screen open, and Cancel finishes with RESULT_CANCELED.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatEditText

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

class SearchActivity : BaseActivity() {

    override fun initView() {
    }

    override fun initObject() {

    }

    override fun initClicks() {}

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvCancel).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            val intent = Intent(mContext, SearchActivity::class.java)
            setResult(RESULT_CANCELED, intent)
            finish()
        }

        findViewById<RippleView>(R.id.rpvDone).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            if(CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()) {
                UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                return@setOnRippleCompleteListener
            }
            // A new bundle is made on each press, so only the current keyword is returned.
            bundle = Bundle()
            bundle?.putString("COMMON_SEARCH_RESULT_VALUE", CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)))
            val intent = Intent(mContext, SearchActivity::class.java)
            intent.putExtra("COMMON_SEARCH_RESULT_BUNDLE", bundle)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The layout is set before super.onCreate, so its views already exist if the base class's
     * creation looks them up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_search)
        super.onCreate(savedInstanceState)
    }

    override fun checkSwitchCompany() {
    }
}
