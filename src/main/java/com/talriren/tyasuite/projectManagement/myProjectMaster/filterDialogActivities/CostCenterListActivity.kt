/*
 * Shows a checkbox list of cost centers received in an intent bundle, lets the user search it,
 * select or clear every item, and returns the chosen items as the activity result. onCreate
 * creates empty lists, wires the listeners, builds the adapter, and only then reads the bundle and
 * hands its list to the adapter. Search runs on an IO worker over costCenterList and posts its
 * matches back through the main worker. Done asks the adapter for its result, which comes back
 * through clickedItemsResult and is packed under the same keys the screen was opened with.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.CostCenterListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class CostCenterListActivity : AppCompatActivity() {
    /**
     * Both lists are read from the same bundle key. This one is what search filters and what is
     * shown again when the search box is cleared.
     */
    private var costCenterList: ArrayList<CostCenterResponse>? = null
    /**
     * Select all and unselect all change the flags on this list, and the adapter is first built
     * with it.
     */
    private var costCenterListCopy: ArrayList<CostCenterResponse>? = null
    private var bundle: Bundle? = null
    private lateinit var costCenterListAd: CostCenterListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must run after initRecyclerView, because checkAndUpdateView uses the lateinit adapter
        // and would throw if it were not yet set.
        getInitIntent()
    }

    private fun initObject() {
        costCenterList = ArrayList()
        costCenterListCopy = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor's default action handling in place.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Emptying the box restores the full list and re-enables Done after a search that
                // found nothing.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    costCenterListAd.setNotifyDataChanged(costCenterList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // Flags are changed on the items themselves, so the adapter sees them once it is given
            // the list.
            costCenterListCopy?.let { list ->
                for (data in list) {
                    data.isChecked = true
                }
            }
            costCenterListAd.setNotifyDataChanged(costCenterListCopy ?: ArrayList())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            costCenterListCopy?.let { list ->
                for (data in list) {
                    data.isChecked = false
                }
            }
            costCenterListAd.setNotifyDataChanged(costCenterListCopy ?: ArrayList())
            chkSelectAll.isChecked = false
        }
        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)

            finish()
        }
        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)

            costCenterListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_COST_CENTER_BUNDLE")
        // The early return keeps the casts below from running on a missing bundle. The bundle must
        // also hold the list under the expected key, since a null entry fails the non-null cast.
        if (bundle == null) {
            finish()
            return
        }
        costCenterList = bundle?.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CostCenterResponse>
        costCenterListCopy = bundle?.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CostCenterResponse>

        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        // Counts the checked items. For example, 5 of 5 ticks select all and shows the unselect
        // row, while 3 of 5 only shows the row. An empty list also counts as all checked.
        costCenterListCopy?.let { list ->
            var count = 0
            for (data in list) {
                if (data.isChecked) {
                    count++
                }
            }
            if (count == list.size) {
                chkSelectAll.isChecked = true
            }
            if (count > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }
            costCenterListAd.setNotifyDataChanged(list)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@CostCenterListActivity)
        rvValues.setHasFixedSize(true)
        costCenterListAd = CostCenterListAd(costCenterListCopy ?: ArrayList(), this@CostCenterListActivity, object : CostCenterListAd.ClickedResult {
            // Copies the adapter's result into a new list and stores it under the same keys used
            // for input, so the caller reads it back the same way it sent it.
            override fun clickedItemsResult(clickedItemsResult: ArrayList<CostCenterResponse>) {
                costCenterList = ArrayList()
                costCenterList?.addAll(clickedItemsResult)
                bundle = Bundle()
                bundle?.putSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST", costCenterList)
                val intent = Intent()
                intent.putExtra("MY_PROJECT_FILTER_COST_CENTER_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            // After any single item change reported as true, both "all" checkboxes are unticked. A
            // false status changes nothing here.
            override fun itemClick(status: Boolean) {
                if (status) {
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
                // Ticks select all once, relabelling its text, only when it is not already ticked.
                if (status && !chkSelectAll.isChecked) {
                    chkSelectAll.isChecked = true
                    txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                }
            }
        })
        rvValues.adapter = costCenterListAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this@CostCenterListActivity, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // Lowercased with the default locale and trimmed, so " ABC " is compared as "abc".
            val editedWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val filterList: ArrayList<CostCenterResponse> = ArrayList()
            costCenterList?.let { list ->
                for (data in list) {
                    // Null fields become empty strings, so a null code can never match a non-empty
                    // keyword.
                    val costCode = data.location_9digit_code ?: ""
                    val costName = data.location_nick_name ?: ""

                    // Keyword must match the code or the nick name exactly, ignoring case
                    if (editedWord == costCode.toLowerCase(Locale.getDefault()).trim() || editedWord == costName.toLowerCase(Locale.getDefault()).trim()) {
                        filterList.add(data)
                    }
                }
            }
            Coroutine.mainWorker {
                // The filtered list is pushed even when empty, so a search that finds nothing
                // shows an empty list.
                costCenterListAd.setNotifyDataChangedSort(filterList)
                if (filterList.isEmpty()) {
                    UiUtils.showInfoToast(this@CostCenterListActivity, "Nothing found on $editedWord")
                    // Done stays disabled after an empty search until a later non-empty search
                    // enables it again at the top of this method, or the search box is cleared.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
