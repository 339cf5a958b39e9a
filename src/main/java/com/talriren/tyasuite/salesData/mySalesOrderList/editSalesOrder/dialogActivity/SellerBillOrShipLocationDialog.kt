/*
 * Lists the locations handed in through an intent bundle, narrows them as the user types through
 * the adapter's own filter, and returns the tapped location to the caller as an activity result.
 * onCreate must assign the list first, then build the adapter around it, then load the intent list
 * into the adapter. The result is packed under the same intent and bundle keys used for the input.
 * The cancel button closes the screen without setting a result.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.SellerBillOrShipLocationAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.utility.CommonFunction

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

class SellerBillOrShipLocationDialog : AppCompatActivity() {

    private lateinit var sellerBillOrShipLocationAd: SellerBillOrShipLocationAd
    // Must be assigned by getInitObjects before getIniRecyclerView reads it, or that read throws
    // UninitializedPropertyAccessException.
    private lateinit var sellerBillOrShipLocationList: ArrayList<Locations>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_with_list)

        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        getInitIntent()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Non-empty text goes to the adapter's filter; clearing the box passes empty text
                // to the filter so the adapter shows its full list again.
                if (!s.isNullOrEmpty()) {
                    sellerBillOrShipLocationAd.filter.filter(s)
                } else {
                    sellerBillOrShipLocationAd.filter.filter("")
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        img_cancel.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {
        val bundle = intent.getBundleExtra(ConstantIntent.sellerBillOrShipLocationIntent)
        if (bundle != null) {
            // Reassigning the field does not change the list object the adapter was built with;
            // the new list reaches the adapter only through the setNotifyDataChanged call below.
            sellerBillOrShipLocationList =
                bundle.getSerializable(ConstantIntent.sellerBillOrShipLocationBundle) as ArrayList<Locations>

            sellerBillOrShipLocationAd.setNotifyDataChanged(sellerBillOrShipLocationList)
        }
    }

    private fun getInitObjects() {
        sellerBillOrShipLocationList = arrayListOf()
    }

    private fun getIniRecyclerView() {
        sellerBillOrShipLocationAd = SellerBillOrShipLocationAd(
            sellerBillOrShipLocationList,
            this, object : SellerBillOrShipLocationAd.ClickListener {
                override fun response(response: Locations) {
                    val bundle = Bundle()
                    // The tapped location is packed the same way the caller packed the input list,
                    // so the caller reads it back with the same two keys.
                    bundle.putSerializable(ConstantIntent.sellerBillOrShipLocationBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.sellerBillOrShipLocationIntent, bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = sellerBillOrShipLocationAd
    }


}
