/*
 * Shows the location list held in Session as a searchable list and returns the row the user taps
 * to the calling screen. onCreate wires the search field and cancel button, then builds the
 * adapter over the shared Session list. A keyboard search filters that list off the main thread
 * and swaps the adapter's data, and clearing the field swaps the full list back. Tapping a row
 * puts the chosen response into a Bundle inside the result Intent, sets RESULT_OK and finishes,
 * while cancel finishes without setting a result.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.BuyerBillOrShipLocationAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.hideKeyboard
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils.showInfoToast

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

import java.util.Locale

class BuyerBillOrShipLocationDialog : AppCompatActivity() {

    /**
     * Assigned in getIniRecyclerView. The search listeners read it only when they fire, after that
     * assignment.
     */
    private lateinit var buyerBillOrShipLocationAd: BuyerBillOrShipLocationAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)

        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // A cleared search field restores the full list
                if (s.isNullOrEmpty()) {
                    buyerBillOrShipLocationAd.setNotifyDataChanged(Session.buyerBillOrShipLocationArrayList)
                }
            }

            override fun afterTextChanged(editString: Editable?) {}
        })

        // The search action on the keyboard runs the search
        edt_search.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this,edt_search)
                getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            return@OnEditorActionListener false
        })

        img_cancel.setOnClickListener {
            preventDoubleClick(it)
            // No setResult call is made here, so the caller receives Android's default
            // RESULT_CANCELED with no data.
            finish()
        }
    }

    private fun getIniRecyclerView() {
        buyerBillOrShipLocationAd =
            BuyerBillOrShipLocationAd(
                Session.buyerBillOrShipLocationArrayList,this,object :
                    BuyerBillOrShipLocationAd.ClickListener {
                    override fun response(response: BuyerBillOrShipLocationResponse) {
                        val buyerBillOrShipLocationResponse : BuyerBillOrShipLocationResponse = response

                        val bundle = Bundle()
                        // The response is stored as a Serializable. The caller must read the
                        // Bundle under buyerBillOrShipLocationIntent and then the object under
                        // buyerBillOrShipLocationBundle.
                        bundle.putSerializable(ConstantIntent.buyerBillOrShipLocationBundle,buyerBillOrShipLocationResponse)

                        val returnIntent = Intent()
                        returnIntent.putExtra(ConstantIntent.buyerBillOrShipLocationIntent,bundle)
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }

                })

        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = buyerBillOrShipLocationAd
    }

    private fun getSearchKeyWord() {
        // Only the raw text is checked. A keyword made only of spaces passes, becomes empty after
        // the trim below, and then matches only entries whose four fields are blank or null.
        if (edt_search.getTextFromEditText().isEmpty()) {
            showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }

        // Filter in the background, then show the result on the main thread
        Coroutine.iOWorker {
            val bufferValue =
                ArrayList<BuyerBillOrShipLocationResponse>()
            val keyWord =
                edt_search.getTextFromEditText().toLowerCase(Locale.getDefault())
                    .trim()

            for (response in Session.buyerBillOrShipLocationArrayList) {
                // Null fields become empty strings, so they can match only an empty keyword.
                val countryName: String =
                    response.countryName?: ""
                val stateName: String = response.stateName ?: ""
                val pinCode: String = response.locationCode?: ""
                val cityName: String = response.cityName?: ""

                // Matching is whole-field equality after lowercasing and trimming, not substring
                // search. For example, "pune" matches a city of "Pune " but not "Pune East". An
                // entry is added once if any of the four fields matches, and entries keep their
                // Session order.
                if (keyWord == countryName.toLowerCase(Locale.getDefault()).trim()
                    || keyWord == stateName.toLowerCase(Locale.getDefault()).trim()
                    || keyWord == pinCode.toLowerCase(Locale.getDefault()).trim()
                    || keyWord == cityName.toLowerCase(Locale.getDefault()).trim()
                ) {
                    bufferValue.add(response)
                }
            }
            Coroutine.mainWorker {
                buyerBillOrShipLocationAd.setNotifyDataChanged(bufferValue)
                if (bufferValue.isEmpty()) {
                    // The message shows the keyword lowercased and trimmed, not exactly as typed.
                    showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }
}
