/*
 * Collects a search keyword and hands it back to the calling activity as a result. Only
 * monitorClicks wires behaviour: cancel finishes with RESULT_CANCELED, while done requires
 * non-empty text and finishes with RESULT_OK carrying the keyword.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary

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
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.layout_search)
        super.onCreate(savedInstanceState)
    }

    override fun initObject() {

    }

    override fun initView() {

    }

    override fun checkSwitchCompany() {

    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvCancel).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(view: RippleView?) {
                CommonFunction.preventDoubleClick(view!!)
                // The intent's target class is not used for navigation; the intent only carries
                // result data back.
                val intent = Intent(mContext, SearchActivity::class.java)
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        })
        findViewById<RippleView>(R.id.rpvDone).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(view: RippleView?) {
                CommonFunction.preventDoubleClick(view!!)
                // Empty input shows an info toast and keeps the screen open without setting a
                // result.
                if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()) {
                    UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                    return
                }
                // The keyword sits in a Bundle under COMMON_SEARCH_RESULT_VALUE, nested in the
                // intent under COMMON_SEARCH_RESULT_BUNDLE, so the caller must unwrap both keys.
                bundle = Bundle()
                bundle?.putString("COMMON_SEARCH_RESULT_VALUE", CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)))
                val intent = Intent(mContext, SearchActivity::class.java)
                intent.putExtra("COMMON_SEARCH_RESULT_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

}
