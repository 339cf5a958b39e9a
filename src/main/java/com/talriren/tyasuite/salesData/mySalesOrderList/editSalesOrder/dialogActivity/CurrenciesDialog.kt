/*
 * Shows a searchable list of currencies and hands the one the user taps back to the activity that
 * started it. onCreate runs its steps in a fixed order. It makes an empty list first, because the
 * adapter is built from it. It loads the intent's list last, because that step pushes the list
 * into the adapter. Typing feeds the adapter's filter. Tapping an item finishes with RESULT_OK,
 * and cancel finishes without setting a result.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.CurrenciesAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.currencies.CurrenciesItem
import com.talriren.tyasuite.utility.CommonFunction

class CurrenciesDialog : AppCompatActivity() {


    private lateinit var currenciesAd: CurrenciesAd
    /**
     * Starts as an empty list in getInitObjects and is replaced by the list read from the intent
     * in getInitIntent.
     */
    private lateinit var currenciesList: ArrayList<CurrenciesItem>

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
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the box passes empty text to the filter, so the full list shows again.
                if (s.isNullOrEmpty()) {
                    currenciesAd.filter.filter("")
                } else {
                    currenciesAd.filter.filter(s)
                }
            }
        })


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
        val intent = intent.getBundleExtra(ConstantIntent.buyerBillOrShipLocationIntent)
        // With no bundle, the activity stays open showing the empty list from onCreate.
        if (intent == null) {

            return
        }
        // The stored value must be an ArrayList; the cast does not check its element type.
        currenciesList = intent.getSerializable(ConstantIntent.buyerBillOrShipLocationBundle) as ArrayList<CurrenciesItem>
        // The adapter was built around the earlier empty list, so the new list has to be passed to
        // it here.
        currenciesAd.setNotifyDataChanged(currenciesList)

    }


    /**
     * Initialize all array and objects
     */
    private fun getInitObjects() {
        currenciesList = arrayListOf()
    }


    /******************
     *
     * Intermediate init Objects and stuff
     *
     ******************/


    private fun getIniRecyclerView() {
        // The tapped item goes into a bundle under currenciesBundle, and that bundle goes into the
        // result Intent under currenciesIntent.
        currenciesAd = CurrenciesAd(currenciesList, this, object : CurrenciesAd.ClickListener {
            override fun response(response: CurrenciesItem) {

                val bundle = Bundle().apply {
                    putSerializable(ConstantIntent.currenciesBundle, response)
                }
                val intent = Intent().apply {
                    putExtra(ConstantIntent.currenciesIntent, bundle)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = currenciesAd

    }


}
