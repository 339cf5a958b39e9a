/*
 * Shows the session's buyer bill or ship locations in a searchable list and returns the tapped one
 * to the caller as an activity result. onCreate inflates the layout, wires the search field and
 * cancel button, then builds the adapter over Session.buyerBillOrShipLocationArrayList. A search
 * action filters that shared list on a background coroutine and hands the matches to the adapter
 * on the main coroutine. Clearing the field restores the full list. Picking a row returns it with
 * RESULT_OK and finishes.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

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
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.BuyerBillOrShipLocationAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

class BuyerBillOrShipLocationDialog : AppCompatActivity() {

    /**
     * Assigned only in getIniRecyclerView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buyerBillOrShipLocationAd : BuyerBillOrShipLocationAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        // The listeners attached here read the adapter, but only once the user types or searches,
        // and by then the next call has assigned it.
        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView(){
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Only an emptied field is handled here, restoring the full list; typing does not
            // filter until the search key is pressed.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s == null || s.isEmpty())
                    buyerBillOrShipLocationAd.setNotifyDataChanged(Session.buyerBillOrShipLocationArrayList)
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH)
                {
                    CommonFunction.hideKeyboard(this@BuyerBillOrShipLocationDialog, findViewById<AppCompatEditText>(R.id.edt_search))
                    getSearchKeyWord()
                }
                // Returning false leaves the event unconsumed, so the default editor action
                // handling still runs after the search.
                return false
            }

        })

        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                finish()
            }

        })
    }

    private fun getIniRecyclerView(){
        buyerBillOrShipLocationAd = BuyerBillOrShipLocationAd(Session.buyerBillOrShipLocationArrayList, this, object : BuyerBillOrShipLocationAd.ClickListener{
            override fun response(response: BuyerBillOrShipLocationResponse) {
                val bundle = Bundle()
                // The response goes in as Serializable inside a nested Bundle. The caller must
                // read the Bundle under buyerBillOrShipLocationIntent first, then the response
                // under buyerBillOrShipLocationBundle.
                bundle.putSerializable(ConstantIntent.buyerBillOrShipLocationBundle, response)

                val intent = Intent()
                intent.putExtra(ConstantIntent.buyerBillOrShipLocationIntent, bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = buyerBillOrShipLocationAd
    }

    private fun getSearchKeyWord(){
        // An empty field shows a toast and returns before any coroutine starts, leaving the shown
        // list unchanged.
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty())
        {
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }

        Coroutine.iOWorker {
            // The keyword and every field are lowercased with the default locale and trimmed the
            // same way, so input " Pune " matches a cityName of "PUNE". Partial text such as "Pun"
            // does not match, because the comparison is exact equality.
            val searchKeyWord = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).lowercase(Locale.getDefault()).trim()
            val newList = ArrayList<BuyerBillOrShipLocationResponse>()
            // A location matches when the keyword equals its country, state, location code or city
            for (data in Session.buyerBillOrShipLocationArrayList){
                // Null fields become empty strings so the lowercase and trim calls below never see
                // null.
                val countryName = data.countryName ?: ""
                val stateName = data.stateName ?: ""
                val locCode = data.locationCode ?: ""
                val cityName = data.cityName ?: ""
                // Each continue stops checking once one field matches, so a row whose country and
                // city both equal the keyword is added only once.
                if (searchKeyWord == countryName.lowercase(Locale.getDefault()).trim()){
                    newList.add(data)
                    continue
                }
                if (searchKeyWord == stateName.lowercase(Locale.getDefault()).trim()){
                    newList.add(data)
                    continue
                }
                if (searchKeyWord == locCode.lowercase(Locale.getDefault()).trim()){
                    newList.add(data)
                    continue
                }
                if (searchKeyWord == cityName.lowercase(Locale.getDefault()).trim()){
                    newList.add(data)
                    continue
                }
            }
            // The adapter update and toast run on the main coroutine. When nothing matches, the
            // list is replaced by an empty one and the toast names the keyword.
            Coroutine.mainWorker {
                buyerBillOrShipLocationAd.setNotifyDataChanged(newList)
                if (newList.isEmpty())
                    UiUtils.showInfoToast(this@BuyerBillOrShipLocationDialog, "Nothing found on $searchKeyWord")
            }
        }
    }
}
