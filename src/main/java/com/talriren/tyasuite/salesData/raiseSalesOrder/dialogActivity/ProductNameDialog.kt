/*
 * Shows a searchable list of product names in a dialog-style activity and hands the tapped product
 * back to the caller as the activity result. onCreate wires the search box and cancel button, then
 * builds the adapter over Session.productNameList. Searching filters that shared list on a
 * background worker and pushes matches to the adapter on the main thread. Clearing the search box
 * restores the full list.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.ProductNameAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_dialog_with_list.*
import java.util.Locale

class ProductNameDialog : AppCompatActivity() {
    /**
     * Assigned in getIniRecyclerView; the text watcher and search callback use it, so both rely on
     * onCreate having run that method first.
     */
    private lateinit var productNameAd: ProductNameAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied box puts the complete session list back, undoing any earlier search
                // filter.
                if (s == null || s.isEmpty()) {
                    productNameAd.setNotifyDataChanged(Session.productNameList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        edt_search.setOnEditorActionListener(TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonFunction.hideKeyboard(this, edt_search)
                getSearchKeyWord()
            }
            // Returning false leaves the keyboard action unconsumed, so the editor's default
            // handling still runs after the search starts.
            false
        })
        img_cancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getIniRecyclerView() {
        productNameAd = ProductNameAd(Session.productNameList, this,
            object : ProductNameAd.ClickListener {
                override fun clicked(response: ProductNameResponse) {
                    // The product travels inside a nested Bundle: the caller reads the
                    // productNameIntent bundle extra, then the productNameBundle serializable from
                    // it.
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.productNameBundle, response)
                    intent.putExtra(ConstantIntent.productNameIntent, bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = productNameAd
    }

    private fun getSearchKeyWord() {
        // Checked on the main thread so an empty keyword shows a toast and never starts the
        // background search.
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }
        Coroutine.iOWorker {
            // The text is lowercased and trimmed here, and each name or code below gets the same
            // treatment, so "AB12 " matches a product code of "ab12".
            val keyWord = CommonFunction.getTextFromEditText(edt_search).lowercase(Locale.getDefault()).trim()
            val tempSearchList = ArrayList<ProductNameResponse>()
            // Exact match on either the product name or the product code
            for (i in Session.productNameList) {
                // A null name or code becomes "", which cannot equal any keyword that passed the
                // empty check above.
                val productName = i.productName ?: ""
                val productCode = i.productcode ?: ""
                if (keyWord == productName.lowercase(Locale.getDefault())
                        .trim() || keyWord == productCode.lowercase(Locale.getDefault()).trim()
                ) {
                    tempSearchList.add(i)
                }
            }
            // Adapter updates and toasts must run on the main thread, so the results are handed
            // back there.
            Coroutine.mainWorker {
                productNameAd.setNotifyDataChanged(tempSearchList)
                if (tempSearchList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this,
                        "Nothing found on $keyWord"
                    )
                }
            }
        }
    }
}
