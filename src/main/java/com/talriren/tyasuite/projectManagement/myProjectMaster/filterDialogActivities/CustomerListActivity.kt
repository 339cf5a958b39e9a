/*
 * Shows a searchable list of customers with checkboxes, taken from an intent bundle, and sends the
 * checked customers back to the caller. onCreate creates empty lists, wires the listeners, builds
 * the adapter and only then reads the bundle, so data reaches the adapter through
 * setNotifyDataChanged. Select-all and unselect-all flip isChecked on every item of
 * customerListCopy. Search filters customerList on a background coroutine and shows the matches on
 * the main thread. Done asks the adapter for its result, which comes back through
 * clickedItemsResult and is returned with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.CustomerListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.ArrayList

class CustomerListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    internal var customerList: ArrayList<CustomerListResponse>? = null
    private var customerListCopy: ArrayList<CustomerListResponse>? = null
    private lateinit var customerListAd: CustomerListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        initRecyclerView()
        // getInitIntent must run after initRecyclerView because checkAndUpdateView uses the
        // lateinit customerListAd; calling it earlier would throw
        // UninitializedPropertyAccessException.
        getInitIntent()

    }

    private fun initObject() {
        customerList = ArrayList()
        customerListCopy = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                getSearchKeyWord()
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // the search key still runs.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Clearing the box shows the full customerList again and re-enables Done, undoing
                // what an empty search result turned off.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    customerListAd.setNotifyDataChanged(customerList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }
        })
        rpvSelectAll.setOnClickListener({
            chkSelectAll.isChecked = true
            // Bulk selection works on customerListCopy and puts that whole list in the adapter, so
            // any filtered search view is replaced.
            for (item in customerListCopy ?: ArrayList())
                item.isChecked = true
            customerListAd.setNotifyDataChanged(customerListCopy ?: ArrayList())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false

        })
        rpvUnSelectAll.setOnClickListener({
            chkUnSelectAll.isChecked = true
            for (item in customerListCopy ?: ArrayList())
                item.isChecked = false
            customerListAd.setNotifyDataChanged(customerListCopy ?: ArrayList())
            chkSelectAll.isChecked = false
        })
        imgCancel.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
        imgDone.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            customerListAd.triggerResult()
        }

    }

    private fun getInitIntent() {
        // With no bundle the screen closes at once, and the return keeps checkAndUpdateView from
        // running.
        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_CUSTOMER_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        // The bundle must hold the list under this key; the cast is to a non-null type, so a
        // missing entry throws rather than yielding null.
        customerList = bundle?.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CustomerListResponse>
        customerListCopy = bundle?.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CustomerListResponse>
        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        customerListCopy?.let { list ->
            val selectedCount = list.count { it.isChecked }
            // With 3 items and all 3 checked, select-all is ticked. An empty list gives 0 == 0, so
            // it is ticked as well.
            if (selectedCount == list.size) {
                chkSelectAll.isChecked = true
            }
            // The unselect-all row is only ever shown here, never hidden, and needs at least one
            // checked item.
            if (selectedCount > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }
            customerListAd.setNotifyDataChanged(list)
        }
    }

    //recycler view for list containing filter to be selected.
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        customerListAd = CustomerListAd(customerListCopy ?: ArrayList(), this, object : CustomerListAd.ClickedResult {
            override fun clickedItemsResult(clickedItemsResult: java.util.ArrayList<CustomerListResponse>) {
                // The adapter's result is copied into a fresh list and returned under the same
                // bundle and list keys the caller used for input.
                customerList = ArrayList()
                customerList?.addAll(clickedItemsResult)
                bundle = Bundle()
                bundle?.putSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST", customerList)
                val intent = Intent()
                intent.putExtra("MY_PROJECT_FILTER_CUSTOMER_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A click that reports true clears both bulk checkboxes, since the selection no
                // longer matches either state. A false report changes nothing.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked)
                        chkSelectAll.isChecked = false
                    if (chkUnSelectAll.isChecked)
                        chkUnSelectAll.isChecked = false
                }
            }

            override fun allItemClicked(status: Boolean) {
                // Only a true status ticks select-all and swaps its label, and only when it is not
                // already ticked.
                if (status) {
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }
        })
        rvValues.adapter = customerListAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        } else {
            imgDone.isEnabled = true
            Coroutine.iOWorker {
                // The match is exact equality after lowercasing and trimming, not a substring
                // match. For example "ann" matches a first name of " Ann " but not "Anna".
                val searchCharacter = CommonFunction.getTextFromEditText(edtSearch).toLowerCase().trim()
                val customerListMain = ArrayList<CustomerListResponse>()
                // Items with a null name or code compare as empty text, so they never match the
                // non-empty search term.
                customerList?.forEach { item ->
                    val firstName = item.first_name ?: ""
                    val lastName = item.last_name ?: ""
                    val customerCode = item.customer_code ?: ""
                    if (searchCharacter == firstName.toLowerCase().trim() ||
                            searchCharacter == lastName.toLowerCase().trim() ||
                            searchCharacter == customerCode.toLowerCase().trim()) {
                        customerListMain.add(item)
                    }
                }
                // The adapter and views are updated on the main thread because Android views may
                // only be changed there.
                Coroutine.mainWorker {
                    customerListAd.setNotifyDataChangedSort(customerListMain)
                    if (customerListMain.isEmpty()) {
                        UiUtils.showInfoToast(this@CustomerListActivity, "Nothing found on $searchCharacter")
                        // With no match, Done is turned off so an empty filtered list cannot be
                        // confirmed. It is turned on again by the next non-empty search or by
                        // clearing the search box.
                        imgDone.isEnabled = false
                    }
                }
            }
        }
    }
}
