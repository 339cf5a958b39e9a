/*
 * Shows the seller bill-to or ship-to locations held in Session.sellerBillOrShipLocationList as a
 * searchable list and returns the one the user taps to the calling screen. onCreate wires the
 * search box and cancel button first, then builds the adapter, which the text listener uses only
 * once the user types. Filtering runs on an IO coroutine and the matches are handed back to the
 * main thread to refresh the adapter.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.SellerBillOrShipLocationAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

class SellerBillOrShipLocationDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)

        getMonitorView()
        getIniRecyclerView()
    }

    /**
     * Set in getIniRecyclerView; the search listeners assume it is already set when they fire.
     */
    private lateinit var sellerBillOrShipLocationAd: SellerBillOrShipLocationAd

    private fun getMonitorView(){
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object :TextWatcher{

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,  count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box restores the full session list; typing text does not filter,
                // since filtering happens only on the search action.
                if (s == null || s.isEmpty()){
                    sellerBillOrShipLocationAd.setNotifyDataChanged(
                        Session.sellerBillOrShipLocationList
                    )
                }
            }

        })

        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    CommonFunction.hideKeyboard(this@SellerBillOrShipLocationDialog, findViewById(R.id.edt_search))
                    getSearchKeyWord()
                }
                // Returns false so the action is not marked as consumed and the editor's default
                // handling still runs.
                return false
            }
        })

        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                this@SellerBillOrShipLocationDialog.finish()
            }
        })
    }

    private fun getIniRecyclerView(){
        sellerBillOrShipLocationAd = SellerBillOrShipLocationAd(
            Session.sellerBillOrShipLocationList,
            this, object :SellerBillOrShipLocationAd.ClickListener{
                // The chosen location is put in a Bundle under sellerBillOrShipLocationBundle, and
                // that Bundle goes in the result under sellerBillOrShipLocationIntent, so the
                // caller must unwrap both levels.
                override fun response(response: Locations) {
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.sellerBillOrShipLocationBundle,
                        response)

                    val intent = Intent()
                    intent.putExtra(ConstantIntent.sellerBillOrShipLocationIntent,
                        bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        )
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values)
            .adapter = sellerBillOrShipLocationAd
    }

    private fun getSearchKeyWord(){
        // Checks the untrimmed text, so a keyword of only spaces passes and is trimmed to empty
        // below, where it matches only locations whose nickname or code is null or blank.
        if(CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
                .isEmpty()){
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }

        Coroutine.iOWorker {
            // Both the keyword and the fields are lowercased with the same locale and trimmed, so
            // "Pune " and "pune" match.
            val keyword = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
                .lowercase(Locale.getDefault()).trim()
            val commonData:ArrayList<Locations> = ArrayList()
            // Keep locations whose nickname or 9-digit code equals the keyword exactly
            Session.sellerBillOrShipLocationList
                .forEach{data->
                    val locationName = data.locationNickName ?: ""

                    val locationCode = data.locationCode9Digit ?: ""

                    if (keyword == locationName.lowercase(Locale.getDefault()).trim() ||
                        keyword == locationCode.lowercase(Locale.getDefault()).trim()){
                        commonData.add(data)
                    }
                }
            // The adapter and the toast need the main thread, so the results are passed back
            // there.
            Coroutine.mainWorker {
                sellerBillOrShipLocationAd.setNotifyDataChanged(commonData)
                // An empty result still replaces the list, leaving it blank until the box is
                // cleared or a search finds matches.
                if (commonData.isEmpty()){
                    UiUtils.showInfoToast(this,
                        "Nothing found on $keyword")
                }
            }
        }
    }
}
