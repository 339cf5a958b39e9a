/*
 * Collects a search keyword and returns it to the caller as an activity result. Done with empty
 * text shows an info toast and keeps the screen open. Otherwise the result is RESULT_OK with a
 * Bundle under "COMMON_SEARCH_RESULT_BUNDLE", and that Bundle holds the keyword under
 * "COMMON_SEARCH_RESULT_VALUE". Cancel finishes with RESULT_CANCELED and no extras.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatEditText

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_search)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {

    }

    override fun initObject() {

    }

    override fun checkSwitchCompany() {
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvCancel).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)

            // The cancel intent carries no extras, so the caller gets only the result code.
            val updatedIntent = Intent(mContext, SearchActivity::class.java)

            setResult(RESULT_CANCELED, updatedIntent)
            finish()
        }

        findViewById<RippleView>(R.id.rpvDone).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)

            if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()) {
                UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                return@setOnRippleCompleteListener
            }

            // Replaces the inherited bundle field on each successful Done. The keyword sits inside
            // a nested Bundle, so the caller must unwrap two levels to reach it.
            bundle = Bundle()
            bundle?.putString(
                "COMMON_SEARCH_RESULT_VALUE",
                CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
            )

            val updatedIntent = Intent(mContext, SearchActivity::class.java)
            updatedIntent.putExtra("COMMON_SEARCH_RESULT_BUNDLE", bundle)

            setResult(RESULT_OK, updatedIntent)

            finish()
        }
    }
}
