/*
 * Shows the customer/buyer list held in Session as a searchable picker and hands the chosen entry
 * back to the caller. onCreate inflates the layout, wires the search field and cancel button, then
 * builds the adapter over Session.customerOrBuyerArrayList. The keyboard search action filters
 * that list on a background worker and posts the matches to the adapter on the main worker, and
 * clearing the field puts the full list back. Tapping a row returns the entry with RESULT_OK,
 * while cancel finishes without setting a result.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.CustomerOrBuyerAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

class CustomerOrBuyerDialog:AppCompatActivity() {

    /**
     * Set in getIniRecyclerView, which onCreate calls after getMonitorView; the listeners read it
     * only when the user acts, by which point it is set.
     */
    private lateinit var customerOrBuyerAd: CustomerOrBuyerAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView(){
        findViewById<AppCompatEditText>(R.id.edt_search)
            .addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Restore the full list once the search field is cleared
                    if (!(s != null && s.isNotEmpty())){
                        customerOrBuyerAd.setNotifyDataChanged(Session.customerOrBuyerArrayList)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        findViewById<AppCompatEditText>(R.id.edt_search)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                        CommonFunction.hideKeyboard(this@CustomerOrBuyerDialog,findViewById<AppCompatEditText>(R.id.edt_search))
                        getSearchKeyWord()
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling still runs after the search starts.
                    return false
                }

            })
        findViewById<AppCompatImageView>(R.id.img_cancel)
            .setOnClickListener {
                CommonFunction.preventDoubleClick(it)
                finish()
            }

    }


    private fun getIniRecyclerView(){
        // The adapter starts on the same Session list that searches filter, so clearing the field
        // can restore it without rebuilding anything.
        customerOrBuyerAd = CustomerOrBuyerAd(
            Session.customerOrBuyerArrayList,
            this@CustomerOrBuyerDialog,
            object : CustomerOrBuyerAd.ClickListener {
                override fun response(response: CustomerOrBuyerResponse) {
                    val bundle = Bundle()
                    // The caller reads the entry by taking the Bundle stored under
                    // customerOrBuyerIntent, then the Serializable stored under
                    // customerOrBuyerBundle.
                    bundle.putSerializable(ConstantIntent.customerOrBuyerBundle,response)
                    val returnIntent = Intent()
                    returnIntent.putExtra(ConstantIntent.customerOrBuyerIntent, bundle)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }

            }
        )

        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this@CustomerOrBuyerDialog)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = customerOrBuyerAd
    }

    private fun getSearchKeyWord(){
        val searchKeyword = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
        // An empty field returns before any filtering, so the adapter keeps whatever list it is
        // showing.
        if (searchKeyword.isEmpty()){
            CommonFunction.hideKeyboard(this@CustomerOrBuyerDialog,findViewById<AppCompatEditText>(R.id.edt_search))
            return
        }

        Coroutine.iOWorker {
            // The keyword is read again inside the worker and lowercased and trimmed, so typing "
            // ACME " searches for "acme".
            val searchKeyword = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).lowercase(
                Locale.getDefault()).trim()
            val matchedList = arrayListOf<CustomerOrBuyerResponse>()
            // Keep entries whose name, code or city equals the keyword (case-insensitive)
            Session.customerOrBuyerArrayList.forEach {
                val firstName = it.firstName?:""
                val customerCode = it.customerCode?:""
                val cityName = it.cityName?:""

                // Matching is whole-value equality, not substring: the keyword "pune" matches the
                // city "Pune " but not "Pune City". Null fields compare as empty strings.
                if (searchKeyword == firstName.lowercase(
                        Locale.getDefault()).trim()
                    || searchKeyword == customerCode.lowercase(
                        Locale.getDefault()).trim()
                    || searchKeyword == cityName.lowercase(
                        Locale.getDefault()).trim()){
                    matchedList.add(it)
                }
            }
            // Adapter updates and toasts must run on the main thread, so the results move back
            // there before use.
            Coroutine.mainWorker {
                customerOrBuyerAd.setNotifyDataChanged(matchedList)
                if (matchedList.isEmpty()){
                    // The message shows the lowercased, trimmed keyword, and the adapter has
                    // already been cleared to the empty list.
                    UiUtils.showInfoToast(this@CustomerOrBuyerDialog,"Nothing found on $searchKeyword")
                }
            }
        }
    }
}
