/*
 * Lets the user type a search keyword and hands it back to the calling screen as an activity
 * result. Cancel returns RESULT_CANCELED with no data. Done returns RESULT_OK with the keyword
 * nested in a bundle, but only when the text is non-empty. All the other BaseActivity hooks are
 * left empty.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_search.*

class SearchActivity : BaseActivity() {

    override fun checkSwitchCompany() {
    }

    override fun initView() {
    }

    override fun initObject() {
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {

        rpvCancel.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            val intent = Intent(mContext, SearchActivity::class.java)
            // The intent carries no extras, so a caller must not read a keyword on cancel.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }

        rpvDone.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            // On empty text the activity stays open and sets no result.
            if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
                UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
            } else {
                bundle = Bundle()
                bundle?.putString("COMMON_SEARCH_RESULT_VALUE", CommonFunction.getTextFromEditText(edt_search))
                val resultIntent = Intent(mContext, SearchActivity::class.java)
                // The caller must read this bundle extra first, then the keyword inside it under
                // COMMON_SEARCH_RESULT_VALUE.
                resultIntent.putExtra("COMMON_SEARCH_RESULT_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_search)
        // The layout is set before super.onCreate, so its views already exist while the base
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }
}
