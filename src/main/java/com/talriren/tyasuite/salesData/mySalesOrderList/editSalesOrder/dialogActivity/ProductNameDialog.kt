/*
 * Shows a list of product entries handed in through an intent bundle, lets the user search it, and
 * returns the tapped entry to the caller as an activity result. onCreate first sets the list to
 * empty, then builds the adapter around it, and only then reads the intent list and pushes it to
 * the adapter. A search runs only on the keyboard's search action and keeps entries whose name or
 * code equals the query exactly, ignoring case and surrounding spaces. Emptying the search box
 * puts the full list back.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.ProductNameAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

import java.util.Locale

class ProductNameDialog : AppCompatActivity() {

    private lateinit var productNameAd: ProductNameAd
    /**
     * Keeps the full list from the caller; each search builds a separate result list and never
     * changes this one, so clearing the box can always restore every entry.
     */
    private var productNameArrayList: ArrayList<ProductNameResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_with_list)

        // getInitObjects runs before getIniRecyclerView, which passes this list to the adapter;
        // getInitIntent runs last because it needs the adapter to exist.
        getInitObjects()
        getMonitorView()
        getIniRecyclerView()

        getInitIntent()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an emptied box changes the list here; typing alone does not filter, so a
                // shortened query keeps showing the last search result.
                if (s.isNullOrEmpty()) {
                    productNameAd.setNotifyDataChanged(productNameArrayList ?: arrayListOf())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        edt_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }

        img_cancel.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {

        val bundle = intent.getBundleExtra(ConstantIntent.productNameIntent)
        if (bundle != null) {
            // The cast expects the caller to have stored an ArrayList of ProductNameResponse under
            // this key; with no bundle the empty list from getInitObjects stays.
            productNameArrayList =
                bundle.getSerializable(ConstantIntent.productNameBundle) as ArrayList<ProductNameResponse>

            productNameAd.setNotifyDataChanged(productNameArrayList ?: arrayListOf())
        }
    }

    private fun getInitObjects() {
        productNameArrayList = arrayListOf()
    }

    private fun getIniRecyclerView() {
        productNameAd = ProductNameAd(
            productNameArrayList ?: ArrayList(), this,
            object : ProductNameAd.ClickListener {
                override fun clicked(response: ProductNameResponse) {
                    val bundle = Bundle()
                    // The chosen entry goes back under the same intent and bundle keys used for
                    // the input, so the caller unpacks it the same way it packed the list.
                    bundle.putSerializable(ConstantIntent.productNameBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.productNameIntent, bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        rcv_values.layoutManager = LinearLayoutManager(this)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = productNameAd
    }

    private fun getSearchKeyWord() {
        // A blank query only hides the keyboard and leaves the current list on screen.
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
            CommonFunction.hideKeyboard(this, edt_search)
            return
        }

        Coroutine.iOWorker {
            val keyWord =
                CommonFunction.getTextFromEditText(edt_search).toLowerCase(Locale.getDefault())
                    .trim()
            val filterList = ArrayList<ProductNameResponse>()
            productNameArrayList?.forEach { personObj ->
                val pName = (personObj.productName ?: "").toLowerCase(Locale.getDefault()).trim()
                val pCode = (personObj.productcode ?: "").toLowerCase(Locale.getDefault()).trim()
                // Both sides are lowercased and trimmed before an exact comparison: a query of
                // "ABC " matches a name "abc" or a code "Abc", but "ab" matches neither.
                if (keyWord == pName || keyWord == pCode) {
                    filterList.add(personObj)
                }
            }

            Coroutine.mainWorker {
                productNameAd.setNotifyDataChanged(filterList)

                // The adapter still gets the empty result, so the list goes blank as well as
                // showing the toast.
                if (filterList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }
}
