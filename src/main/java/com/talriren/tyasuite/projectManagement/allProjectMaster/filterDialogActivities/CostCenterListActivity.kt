/*
 * Shows a checklist of cost centers handed in through an intent bundle and returns the ticked ones
 * to the caller as an activity result. onCreate creates empty lists, wires the listeners, builds
 * the adapter and only then reads the bundle. The data is held in two fields: costCenterList backs
 * search and the reset after clearing the search box, while costCenterListCopy backs the
 * select-all and unselect-all actions and the initial check state. The adapter reports item
 * toggles, the all-selected state and the final selection through ClickedResult callbacks.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.CostCenterListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class CostCenterListActivity : AppCompatActivity() {
    private var costCenterListCopy: ArrayList<CostCenterResponse>? = null
    private lateinit var costCenterListAd: CostCenterListAd
    var costCenterList: ArrayList<CostCenterResponse>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // This must run after initRecyclerView, because checkAndUpdateView uses the lateinit
        // adapter and would throw if it were not set yet.
        getInitIntent()
    }

    private fun initObject(){
        costCenterList = ArrayList()
        costCenterListCopy = ArrayList()
    }

    private fun monitorClicks(){
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
            false
        }
        edtSearch.addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val len = CommonFunction.getTextFromEditText(edtSearch).length
                // Clearing the search box restores the full list and re-enables Done, which a
                // search with no matches disables.
                if (len == 0) {
                    costCenterListAd.setNotifyDataChanged(costCenterList
                        ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        rpvSelectAll.setOnClickListener {
            costCenterListCopy?.let {
                chkSelectAll.isChecked = true
                // map is used only for its side effect of setting isChecked on every item; the
                // updated list is then pushed to the adapter.
                it.map { subArSource->subArSource.isChecked = true}
                costCenterListAd.setNotifyDataChanged(it)
                CommonFunction.renderView(rpvUnSelectAll, true)
                chkUnSelectAll.isChecked = false
            }
        }
        rpvUnSelectAll.setOnClickListener {
            costCenterListCopy?.let {
                chkUnSelectAll.isChecked = true
                it.map { subArSource->subArSource.isChecked = false}
                costCenterListAd.setNotifyDataChanged(it)
                chkSelectAll.isChecked = false
            }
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
    private fun getInitIntent(){
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_COST_CENTER_BUNDLE")
        // A missing bundle makes the screen finish and returns before the lines below run.
        bundle ?: kotlin.run { finish(); return }
        costCenterList = bundle?.getSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CostCenterResponse>
        costCenterListCopy = bundle?.getSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CostCenterResponse>
        checkAndUpdateView()
    }
    private fun checkAndUpdateView(){
        costCenterListCopy?.let {
            var checkedItems = 0
            // Counts the ticked items; for example, 3 of 3 ticked checks Select All and shows
            // Unselect All, and an empty list also checks Select All (0 == 0) but leaves Unselect
            // All hidden.
            it.map { subArSource-> if(subArSource.isChecked) checkedItems++ }
            if(checkedItems == it.size) chkSelectAll.isChecked = true
            if(checkedItems > 0) rpvUnSelectAll.visibility = View.VISIBLE
            costCenterListAd.setNotifyDataChanged(it)
        }
    }
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter starts with the empty list from initObject; the real items arrive later
        // through setNotifyDataChanged in checkAndUpdateView.
        costCenterListAd = CostCenterListAd(costCenterListCopy
                ?: ArrayList(), this, object : CostCenterListAd.ClickedResult {
            override fun clickedItemsResult(clickedItemsResult: ArrayList<CostCenterResponse>) {
                // Copies the adapter's selection into a new list and wraps it under the same keys
                // the input used, so the caller reads the result the same way it wrote the
                // request.
                costCenterList = ArrayList()
                costCenterList!!.addAll(clickedItemsResult)
                bundle = Bundle()
                bundle?.putSerializable("ALL_PROJECT_FILTER_CUSTOMER_HEAD_LIST", costCenterList)
                val intent = Intent()
                intent.putExtra("ALL_PROJECT_FILTER_COST_CENTER_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            override fun itemClick(clicked: Boolean) {
                // Any item toggle shows Unselect All and clears both "all" checkboxes, because the
                // list may no longer be uniformly ticked.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked) chkSelectAll.isChecked = false
                    if (chkUnSelectAll.isChecked) chkUnSelectAll.isChecked = false
                }
            }
            override fun allItemClicked(status: Boolean) {
                // When the adapter reports that every item is ticked, Select All is checked and
                // its label switches to the unselect text.
                if (status) {
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }
        })
        rvValues.adapter = costCenterListAd
    }
    private fun getSearchKeyWord(){
        edtSearch.let {
            // An empty query only hides the keyboard and leaves the list as it is.
            if(CommonFunction.getTextFromEditText(it).isEmpty()){
                CommonFunction.hideKeyboard(this,edtSearch)
                return
            }else{
                imgDone.isEnabled = true
            }
            // Matching runs on the IO worker, and the adapter update is posted back through
            // mainWorker because views may only be touched on the main thread.
            Coroutine.iOWorker {
                // The query is lowercased with the default locale and trimmed, as are both item
                // fields, so "  AB12 " matches a code of "ab12".
                val key = CommonFunction.getTextFromEditText(edtSearch).
                toLowerCase(Locale.getDefault()).trim()
                val allItems = arrayListOf<CostCenterResponse>()
                // Exact match on either the 9-digit code or the nick name
                costCenterList?.map { subArSource->
                    val code = subArSource.location_9digit_code ?: ""
                    val iArSource = subArSource.location_nick_name ?: ""
                    if(key == code.toLowerCase(Locale.getDefault()).trim() ||
                            key == iArSource.toLowerCase(Locale.getDefault()).trim()){
                        allItems.add(subArSource)
                    }
                }
                Coroutine.mainWorker {
                    costCenterListAd.setNotifyDataChangedSort(allItems)
                    // With no match, a toast names the key and Done stays disabled until the box
                    // is cleared or a search with text runs again.
                    if(allItems.size==0){
                        UiUtils.showInfoToast(this@CostCenterListActivity,"${"Nothing found on $key"}")
                        imgDone.isEnabled = false
                    }
                }
            }
        }
    }
}
