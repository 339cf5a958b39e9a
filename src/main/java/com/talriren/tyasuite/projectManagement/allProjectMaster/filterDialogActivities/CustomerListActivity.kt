/*
 * Shows a checkable list of customers passed in by the caller, lets the user filter it with an
 * exact-match search and tick or clear every entry, and returns the chosen entries as an activity
 * result. onCreate sets up the listeners and builds the adapter over an empty list, then reads the
 * incoming bundle and pushes the real list into the adapter, so the adapter must exist before
 * getInitIntent runs. customerListCopy backs the adapter and the select-all and unselect-all rows.
 * customerList is the search source and, after Done, holds the returned selection.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.CustomerListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.ArrayList
import java.util.Locale

class CustomerListActivity : AppCompatActivity() {
    /**
     * Holds the incoming bundle first, then is replaced by the outgoing result bundle, which uses
     * the same keys.
     */
    private var bundle: Bundle? = null
    private var customerListCopy: ArrayList<CustomerListResponse>? = null
    var customerList: ArrayList<CustomerListResponse>? = null

    /**
     * Created in initRecyclerView; the listeners set in monitorClicks use it only when they fire,
     * which is after onCreate has built it.
     */
    private lateinit var customerListAd: CustomerListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must follow initRecyclerView, because checkAndUpdateView hands the loaded list to
        // customerListAd.
        getInitIntent()
    }

    private fun initObject() {
        customerList = ArrayList()
        customerListCopy = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after the search.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                // Clearing the search box shows customerList again rather than customerListCopy,
                // and undoes the disabled Done state left by an empty search.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    customerListAd.setNotifyDataChanged(customerList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        })

        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Marks every entry in the adapter's list as checked and shows the unselect-all
                // row, so the user can reverse the choice at once.
                customerListCopy?.let { list ->
                    chkSelectAll.isChecked = true
                    list.forEach { customerListResponse ->
                        customerListResponse.isChecked = true
                    }
                    customerListAd.setNotifyDataChanged(list)
                    CommonFunction.renderView(rpvUnSelectAll, true)
                    chkUnSelectAll.isChecked = false
                }
            }
        })

        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears every entry's flag and both master checkboxes end up opposite, with only
                // unselect-all ticked.
                customerListCopy?.let { list ->
                    chkUnSelectAll.isChecked = true
                    list.forEach { customerListResponse ->
                        customerListResponse.isChecked = false
                    }
                    customerListAd.setNotifyDataChanged(list)
                    chkSelectAll.isChecked = false
                }
            }
        })

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // The activity only sets a result and finishes from the adapter's clickedItemsResult
            // callback below.
            customerListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_CUSTOMER_BUNDLE")
        if (bundle == null) {
            // Without the bundle there is nothing to show, so the screen closes with no result
            // set.
            finish()
            return
        }
        // The bundle must carry the list under this key; if it is missing, the cast of null to a
        // non-null list throws.
        customerList = bundle?.getSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CustomerListResponse>
        customerListCopy =
            bundle?.getSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CustomerListResponse>
        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        // Example: with 5 entries and 3 already checked, select-all stays unticked and the
        // unselect-all row is shown. An empty list gives count 0 equal to size 0, so select-all is
        // ticked.
        customerListCopy?.let { list ->
            var count = 0
            list.forEach { customerListResponse ->
                if (customerListResponse.isChecked) {
                    count++
                }
            }
            if (count == list.size) {
                chkSelectAll.isChecked = true
            }
            if (count > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }
            customerListAd.setNotifyDataChanged(list)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The list passed here is still the empty one from initObject; the real entries arrive
        // later through setNotifyDataChanged.
        customerListAd = CustomerListAd(customerListCopy ?: ArrayList(), this,
            object : CustomerListAd.ClickedResult {
                override fun clickedItemsResult(clickedItemsResult: ArrayList<CustomerListResponse>) {
                    // A new list is filled so the returned selection does not share the list
                    // object the adapter was given.
                    customerList = ArrayList()
                    customerList?.addAll(clickedItemsResult)
                    bundle = Bundle()
                    // The result goes back under the same bundle and list keys that the caller
                    // used to send the input.
                    bundle?.putSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST", customerList)
                    val intent = Intent()
                    intent.putExtra("ALL_PROJECT_FILTER_CUSTOMER_BUNDLE", bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun itemClick(clicked: Boolean) {
                    // Any single-item change means the list is no longer uniformly selected or
                    // cleared, so both master checkboxes are reset.
                    if (clicked) {
                        rpvUnSelectAll.visibility = View.VISIBLE
                        if (chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = false
                        }
                        if (chkUnSelectAll.isChecked) {
                            chkUnSelectAll.isChecked = false
                        }
                    }
                }

                override fun allItemClicked(status: Boolean) {
                    if (status) {
                        // The label switches only when select-all was not already ticked, so
                        // repeated reports change nothing.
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
        // An empty box does no filtering; it only hides the keyboard, since the text watcher has
        // already restored the full list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val bufferList: ArrayList<CustomerListResponse> = ArrayList()

            // Exact, case-insensitive match on first name, last name or customer code
            customerList?.forEach {
                val firstName = it.first_name ?: ""
                val lastName = it.last_name ?: ""
                val customerCode = it.customer_code ?: ""

                if (keyWord == firstName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == lastName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == customerCode.lowercase(Locale.getDefault()).trim()
                ) {
                    bufferList.add(it)
                }
            }
            // Filtering runs on the I/O worker; the adapter and the toast are only touched back on
            // the main worker.
            Coroutine.mainWorker {
                customerListAd.setNotifyDataChangedSort(bufferList)
                if (bufferList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on ${keyWord}")
                    // Done stays disabled after a search with no results, so there is nothing to
                    // return; clearing the search box or the next search that has text turns it
                    // back on.
                    imgDone.isEnabled = false
                }
            }
        }

    }
}
