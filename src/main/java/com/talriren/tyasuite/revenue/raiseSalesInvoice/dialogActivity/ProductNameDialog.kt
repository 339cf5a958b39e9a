/*
 * Shows the shared product list from Session.productNameList as a searchable list and returns the
 * product the user taps to the calling activity with RESULT_OK. onCreate wires the search box and
 * close button, then builds ProductNameAd over the full list. A search runs on an IO worker and
 * keeps only products whose name or code equals the keyword exactly. The filtered list is then
 * handed back to the adapter on the main worker. Clearing the search box puts the full list back.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.ProductNameAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

import java.io.Serializable
import java.util.Locale

class ProductNameDialog : AppCompatActivity() {

    /**
     * Assigned only in getIniRecyclerView; the text watcher reads it, and typing can only happen
     * after onCreate has finished both setup calls.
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
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty())
                    // Undoes a previous search filter as soon as the box is emptied, with no
                    // search action needed.
                    productNameAd.setNotifyDataChanged(Session.productNameList)
            }
        })

        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonFunction.hideKeyboard(this, edt_search)
                getSearchKeyWord()
            }
            // Returning false leaves the search action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }

        img_cancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getIniRecyclerView() {
        productNameAd = ProductNameAd(Session.productNameList, this, object : ProductNameAd.ClickListener {
            override fun clicked(response: ProductNameResponse) {
                val bundle = Bundle()
                // The cast throws ClassCastException unless ProductNameResponse implements
                // Serializable.
                bundle.putSerializable(ConstantIntent.productNameBundle, response as Serializable)
                val intent = Intent()
                // The caller reads the Bundle under productNameIntent and then the product inside
                // it under productNameBundle.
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
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty())
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
        else {
            Coroutine.iOWorker {
                // The text is read again inside the worker and normalised, so " Pen " becomes
                // "pen" and matches a product named "PEN".
                val key = CommonFunction.getTextFromEditText(edt_search).toLowerCase(Locale.getDefault()).trim()
                val searchResult = ArrayList<ProductNameResponse>()
                // Keeps products whose name or code equals the keyword, ignoring case and surrounding spaces
                Session.productNameList.forEach { response ->
                    val name = response.productName ?: ""
                    val code = response.productcode ?: ""
                    if (key == name.toLowerCase(Locale.getDefault()).trim() || key == code.toLowerCase(Locale.getDefault()).trim())
                        searchResult.add(response)
                }

                // Adapter and toast calls must run on the main thread, so results computed on the
                // IO worker are posted back here.
                Coroutine.mainWorker {
                    productNameAd.setNotifyDataChanged(searchResult)
                    if (searchResult.isEmpty())
                        // The message shows the normalised key, lowercased and trimmed, not the
                        // raw input.
                        UiUtils.showInfoToast(this, "Nothing found on $key")
                }
            }
        }
    }
}
