/*
 * Lets the user pick a customer or buyer from a list passed in by the launching activity, and
 * returns that choice as the activity result. onCreate makes an empty list, wires the search box
 * and cancel button, and builds the adapter. It then reads the list from the intent and builds the
 * adapter again around it. Filtering runs only on the keyboard's search action: entries whose
 * name, code or city equals the query are shown, and clearing the box restores the full list.
 * Tapping an entry finishes with RESULT_OK.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.CustomerOrBuyerAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import java.util.Locale

class CustomerOrBuyerDialog : AppCompatActivity() {


    /**
     * Holds the full list from the intent and is never filtered, so an empty query can restore it;
     * search results go only to the adapter.
     */
    var customerOrBuyerList: ArrayList<CustomerOrBuyerResponse>? = null
    lateinit var customerOrBuyerAd: CustomerOrBuyerAd


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)

        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        getInitIntent()

    }


    /******************
     *
     * Monitor views
     *
     ******************/
    private fun getMonitorView() {

        // search
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only the empty case is handled here; non-empty text is searched when the search
            // action is pressed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    // empty query shows the full list again
                    customerOrBuyerAd.setNotifyDataChanged(customerOrBuyerList ?: arrayListOf())
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener { _, p1, _ ->
            if (p1 == EditorInfo.IME_ACTION_SEARCH){
                // perform some task like search operation
                getSearchKeyWord()
            }
            // Returning false leaves the editor action to its default handling.
            false
        }


        // Cancel
        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }


    /**
     * get data from intent
     */
    private fun getInitIntent() {
        // With no bundle, the method returns and the adapter keeps the empty list from onCreate.
        val intent = intent.getBundleExtra(ConstantIntent.customerOrBuyerIntent) ?: return
        customerOrBuyerList = intent.getSerializable(ConstantIntent.customerOrBuyerBundle) as ArrayList<CustomerOrBuyerResponse>
        // The adapter is rebuilt so it holds the list just read, because the first build in
        // onCreate received the empty list.
        getIniRecyclerView()

    }


    /**
     * Initialize all array and objects
     */
    private fun getInitObjects() {
        customerOrBuyerList = arrayListOf()
    }


    /******************
     *
     * Intermediate init Objects and stuff
     *
     ******************/


    private fun getIniRecyclerView() {
        customerOrBuyerAd = CustomerOrBuyerAd(customerOrBuyerList
            ?: arrayListOf(), this, object : CustomerOrBuyerAd.ClickListener{
            override fun response(response: CustomerOrBuyerResponse) {
                // The reply uses the same customerOrBuyerBundle and customerOrBuyerIntent keys
                // that carried the list in, but holds a single item instead of the list.
                val bundle = Bundle().apply {
                    putSerializable(ConstantIntent.customerOrBuyerBundle, response)
                }
                val intent = Intent().apply {
                    putExtra(ConstantIntent.customerOrBuyerIntent, bundle)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = customerOrBuyerAd
    }


    private fun getSearchKeyWord() {
        // An empty box only hides the keyboard and leaves the list that is currently shown.
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()){
            CommonFunction.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.edt_search))
            return
        }

        Coroutine.iOWorker {
            // Both the query and the fields are lowercased with the default locale and trimmed, so
            // a query " ABC" matches a code "abc ".
            val query = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).lowercase(
                Locale.getDefault()).trim()

            val list = ArrayList<CustomerOrBuyerResponse>()

            // exact match on name, code or city
            customerOrBuyerList?.forEach {
                // Null fields become empty strings, so they match only a query that trims to
                // empty.
                val firstName = it.firstName ?: ""
                val customerCode = it.customerCode ?: ""
                val cityName = it.cityName ?: ""

                // Matching is by equality, not substring: "ab" does not match a code "abc".
                if (query == firstName.lowercase(Locale.getDefault()).trim() || query == customerCode.lowercase(
                        Locale.getDefault()).trim() || query == cityName.lowercase(
                        Locale.getDefault()).trim()){
                    list.add(it)
                }
            }

            // The filtered list is given to the adapter inside Coroutine.mainWorker, and
            // customerOrBuyerList is left unchanged.
            Coroutine.mainWorker {
                customerOrBuyerAd.setNotifyDataChanged(list)

                if (list.isEmpty()){
                    UiUtils.showInfoToast(this, "Nothing found on $query")
                }
            }
        }
    }



}
