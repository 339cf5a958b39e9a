/*
 * Shows the location list held in Session in a searchable list screen and returns whichever
 * location the user taps to the calling activity. onCreate seeds an empty list, wires the search
 * box and cancel button, builds the adapter over that empty list, and only then loads Session's
 * list into the adapter. Pressing search filters the full list on the IO worker and posts the
 * matches back through the main worker. Clearing the box restores the full list. A tap puts the
 * chosen Locations into a Bundle inside the result Intent, sets RESULT_OK and closes the screen.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.SellerBillOrShipLocationAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

import java.util.Locale

class SellerBillOrShipLocationDialog : AppCompatActivity() {
    /**
     * This is the unfiltered source list. Each search filters this list, not the rows the adapter
     * currently shows, so a second search still starts from all locations.
     */
    private var sellerBillOrShipLocationList: ArrayList<Locations>? = null
    private lateinit var sellerBillOrShipLocationAd: SellerBillOrShipLocationAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        // This must run after getIniRecyclerView because it calls the lateinit adapter. With the
        // order reversed, onCreate would throw UninitializedPropertyAccessException.
        getInitIntent()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only an emptied box resets the list. Typing text does nothing until the search
                // action is pressed.
                if (p0.isNullOrEmpty()) sellerBillOrShipLocationAd.setNotifyDataChanged(
                    sellerBillOrShipLocationList ?: ArrayList()
                )
            }
        })

        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonFunction.hideKeyboard(this, edt_search)
                getSearchKeyWord()
            }
            // Returning false reports the action as not consumed.
            false
        }

        img_cancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        sellerBillOrShipLocationList = Session.sellerBillOrShipLocationList
        sellerBillOrShipLocationAd.setNotifyDataChanged(
            sellerBillOrShipLocationList ?: ArrayList()
        )
    }

    private fun getInitObjects() {
        sellerBillOrShipLocationList = ArrayList()
    }

    private fun getIniRecyclerView() {
        sellerBillOrShipLocationAd =
            SellerBillOrShipLocationAd(
                sellerBillOrShipLocationList ?: ArrayList(),
                this,
                object : SellerBillOrShipLocationAd.ClickListener {
                    override fun response(response: Locations) {
                        val bundle = Bundle()
                        // Locations must be Serializable for putSerializable. The caller reads it
                        // under this bundle key, nested inside the intent extra key.
                        bundle.putSerializable(
                            ConstantIntent.sellerBillOrShipLocationBundle,
                            response
                        )
                        val intent = Intent()
                        intent.putExtra(ConstantIntent.sellerBillOrShipLocationIntent, bundle)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                })
        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = sellerBillOrShipLocationAd
    }
    private fun getSearchKeyWord() {
        // Empty input shows a toast and skips the worker entirely.
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }
        Coroutine.iOWorker {
            val searchKey =
                CommonFunction.getTextFromEditText(edt_search).lowercase(Locale.getDefault())
                    .trim()
            val searchResultList = ArrayList<Locations>()
            // Exact, case-insensitive match on either the nickname or the 9-digit code
            sellerBillOrShipLocationList?.forEach { values ->
                val locationNickName = values.locationNickName ?: ""
                val locationCode9Digit = values.locationCode9Digit ?: ""
                // The search key and both fields are lowercased and trimmed before comparing. For
                // example, typing "Pune " gives "pune", which matches a nickname "PUNE" but not
                // "Pune East".
                if (searchKey == locationNickName.lowercase(Locale.getDefault()).trim() ||
                    searchKey == locationCode9Digit.lowercase(Locale.getDefault()).trim()
                ) {
                    searchResultList.add(values)
                }
            }
            // The adapter and the toast must be touched on the main thread, hence the switch back
            // from the IO worker. An empty result clears the visible list and names the lowercased
            // key in the toast.
            Coroutine.mainWorker {
                sellerBillOrShipLocationAd.setNotifyDataChanged(searchResultList)
                if (searchResultList.isEmpty()) UiUtils.showInfoToast(
                    this,
                    "Nothing found on $searchKey"
                )
            }
        }
    }
}
