/*
 * Lets the user pick one vendor from a list handed in through the start intent, and returns that
 * vendor to the caller. The list backs a VendorAd adapter, and a tap on a row sends the vendor
 * back with RESULT_OK and finishes. Search runs only on the keyboard's search action, matching
 * exact first or last names off the main thread. Clearing the box restores the whole list.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog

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
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialogAd.VendorAd
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import kotlinx.android.synthetic.main.layout_with_list.*
import java.util.Locale

/**
 * Picker of the vendors of the chosen location: the list comes in "RAISE_INVOICE_VENDOR_BUNDLE",
 * the tapped vendor goes back in the same bundle key as "RAISE_INVOICE_VENDOR_RESPONSE".
 */
class VendorActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private var vendorList: ArrayList<VendorResponse>? = null
    private var vendorAd: VendorAd? = null

    /**
     * monitorClicks needs only the views. initObjects must come before getInitIntent, which
     * replaces its empty list. initRecyclerView comes last because it builds the adapter from the
     * final list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        monitorClicks()
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    private fun getInitIntent() {
        // With no bundle the screen finishes, yet onCreate still goes on and builds the adapter
        // with the empty list from initObjects.
        bundle = intent.getBundleExtra("RAISE_INVOICE_VENDOR_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        vendorList = bundle?.getSerializable("RAISE_INVOICE_VENDOR_LIST") as ArrayList<VendorResponse>
    }

    private fun initObjects() {
        vendorList = ArrayList()
    }

    private fun monitorClicks() {
        // Returning false leaves the keyboard's own handling of the action in place.
        edtSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Only an emptied box acts here, restoring the full list; typing alone never filters
            // until the search key is pressed.
            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) vendorAd?.setNotifyDataChanged(vendorList ?: ArrayList())
            }
        })
        imgCancel.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        vendorAd = VendorAd(vendorList ?: ArrayList(), this, object : VendorAd.ClickedView {
            override fun clickedResult(result: VendorResponse) {
                // A new bundle replaces the incoming one. The vendor goes under
                // RAISE_INVOICE_VENDOR_RESPONSE, and the bundle goes under the same
                // RAISE_INVOICE_VENDOR_BUNDLE key it arrived in.
                bundle = Bundle()
                bundle?.putSerializable("RAISE_INVOICE_VENDOR_RESPONSE", result)
                val intent = Intent()
                intent.putExtra("RAISE_INVOICE_VENDOR_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        rvValues.adapter = vendorAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the list as shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Keep only vendors whose first or last name equals the search text
        Coroutine.iOWorker {
            // Example: a search of " Acme " becomes acme and matches a first name of ACME, while
            // acm matches nobody, since the test is equality. Null names compare as empty.
            val text = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val vendorListTemp = ArrayList<VendorResponse>()
            for (data in vendorList.orEmpty()) {
                if (text == (data.firstName ?: "").lowercase(Locale.getDefault()).trim() || text == (data.lastName ?: "").lowercase(Locale.getDefault()).trim())
                    vendorListTemp.add(data)
            }
            // The adapter is updated on the main thread; no matches show an empty list.
            Coroutine.mainWorker { vendorAd?.setNotifyDataChanged(vendorListTemp) }
        }
    }
}
