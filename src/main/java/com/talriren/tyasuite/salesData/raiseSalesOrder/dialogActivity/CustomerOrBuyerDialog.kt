/*
 * Shows a dialog-styled list of customers or buyers taken from Session.customerOrBuyerArrayList,
 * narrows it when the user runs a search, and hands the tapped entry back to the calling activity.
 * onCreate wires the search box and cancel button first, then builds the adapter. Search filters
 * the session list off the adapter and pushes the matches back through setNotifyDataChanged.
 * Selecting a row sets RESULT_OK with the chosen response and finishes.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.CustomerOrBuyerAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import android.content.Intent
import kotlinx.android.synthetic.main.layout_dialog_with_list.*
import java.util.ArrayList
import java.util.Locale

class CustomerOrBuyerDialog : AppCompatActivity() {

    /**
     * Assigned in getIniRecyclerView; the search listeners read it only when the user types or
     * searches, which happens after onCreate has finished.
     */
    private lateinit var customerOrBuyerAd: CustomerOrBuyerAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getMonitorView()
        getIniRecyclerView()
    }

    /**
     * <h1>Function is used to getMonitorView layout, click, change</h1>
     * **/
    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Clearing the box restores the full session list, while typing text does nothing
                // until the search key is pressed.
                if (charSequence == null || charSequence.isEmpty()) {
                    customerOrBuyerAd.setNotifyDataChanged(Session.customerOrBuyerArrayList)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        edt_search.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonFunction.hideKeyboard(this, edt_search)
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search.
            false
        }
        img_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })
    }

    /**
     * <h1>Function is used to customize recyclerView</h1>
     * **/
    private fun getIniRecyclerView() {
        customerOrBuyerAd = CustomerOrBuyerAd(Session.customerOrBuyerArrayList,
            this@CustomerOrBuyerDialog,
            object : CustomerOrBuyerAd.ClickListener {
                override fun response(response: CustomerOrBuyerResponse) {
                    val bundle = Bundle()
                    // The response is wrapped in a Bundle that is itself put into the intent
                    // extra, so the caller must read the bundle under customerOrBuyerIntent and
                    // then the object under customerOrBuyerBundle.
                    bundle.putSerializable(ConstantIntent.customerOrBuyerBundle, response)
                    val intent = Intent().apply {
                        putExtra(ConstantIntent.customerOrBuyerIntent, bundle)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = customerOrBuyerAd
    }

    /****
     * Used to search
     * **/
    private fun getSearchKeyWord() {
        // An empty box skips filtering and leaves the adapter showing whatever it last held.
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
            CommonFunction.hideKeyboard(this, edt_search)
            return
        }
        Coroutine.iOWorker {
            val keyWord = CommonFunction.getTextFromEditText(edt_search).lowercase(Locale.getDefault())
                .trim()
            val customerOrBuyerResponse = ArrayList<CustomerOrBuyerResponse>()
            for (response in Session.customerOrBuyerArrayList) {
                val firstName = response.firstName ?: ""
                val customerCode = response.customerCode ?: ""
                val cityName = response.cityName ?: ""
                // Matching is whole-value equality after lowercasing and trimming, not substring:
                // keyword "pune" matches a cityName of " Pune " but not "Pune East". Null fields
                // become "" and so never equal a non-empty keyword.
                if ((keyWord == firstName.lowercase(Locale.getDefault()).trim())
                    || (keyWord == customerCode.lowercase(Locale.getDefault()).trim())
                    || (keyWord == cityName.lowercase(Locale.getDefault()).trim())
                ) {
                    customerOrBuyerResponse.add(response)
                }
            }
            // The adapter update and toast run inside the mainWorker block, after the whole list
            // has been scanned.
            Coroutine.mainWorker {
                customerOrBuyerAd.setNotifyDataChanged(customerOrBuyerResponse)
                // With no matches the adapter is still given the empty list, so the visible list
                // is cleared.
                if (customerOrBuyerResponse.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }
}
