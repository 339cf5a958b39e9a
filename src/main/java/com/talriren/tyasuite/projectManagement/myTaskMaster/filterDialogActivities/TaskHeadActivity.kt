/*
 * Shows a checkbox list of task heads passed in through the intent, lets the user search, select
 * all or clear all, and returns the chosen items to the caller. onCreate sets up the adapter first
 * and only then reads the intent, so the adapter starts with an empty list and gets the real data
 * in checkAndUpdateView. Search results replace the adapter's rows, and clearing the search box
 * restores the full list. Pressing Done asks the adapter for its result, and the
 * clickedItemsResult callback packs that result under the same keys the input used, sets RESULT_OK
 * and finishes.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd.TaskHeadAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class TaskHeadActivity : AppCompatActivity() {

    /**
     * Full list read from the intent; the search filters it and a cleared search box restores it,
     * and it is replaced by the chosen items just before the result is returned.
     */
    internal var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>? = null
    /**
     * List the select-all, unselect-all and count logic act on; it is read from the same bundle
     * key as the full list.
     */
    private var selectdtaskHeadArrayList: ArrayList<TaskHeadResponse>? = null
    private var bundle: Bundle? = null
    private var taskHeadAd: TaskHeadAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        // Must run before initRecyclerView so the adapter gets a non-null list.
        initObject()
        initRecyclerView()
        // Runs after initRecyclerView because checkAndUpdateView pushes the loaded list into the
        // adapter.
        getInitIntent()
        monitorClicks()
    }

    fun initObject() {
        taskHeadResponseArrayList = ArrayList()
        selectdtaskHeadArrayList = ArrayList()
    }

    fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    // An emptied box undoes any search by handing the adapter the full list again,
                    // and it also re-enables Done.
                    taskHeadAd?.let { it.setNotifyDataChanged(taskHeadResponseArrayList ?: arrayListOf()) }
                    imgDone.isEnabled = true
                }
            }
        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // Sets every item's flag and then refreshes the adapter, so all rows show as checked.
            selectdtaskHeadArrayList!!.forEach { it -> it.isItemSelected = true }
            taskHeadAd!!.setNotifyDataChanged(selectdtaskHeadArrayList ?: arrayListOf())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            // Clears every item's flag; unlike select-all it leaves the unselect-all row's
            // visibility as it is.
            selectdtaskHeadArrayList!!.forEach { it -> it.isItemSelected = false }
            taskHeadAd!!.setNotifyDataChanged(selectdtaskHeadArrayList ?: arrayListOf())
            chkSelectAll.isChecked = false
        }
        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                // The adapter answers through clickedItemsResult, which sets the result and closes
                // the screen.
                taskHeadAd!!.triggerResult()
            }
        })
    }

    /**
     * Syncs the header checkboxes with the incoming selection, e.g. 3 of 3 selected checks
     * select-all and shows unselect-all, while 1 of 3 only shows unselect-all. An empty list gives
     * 0 == 0, so select-all is checked.
     */
    private fun checkAndUpdateView() {
        var selectCount = 0
        selectdtaskHeadArrayList!!.forEach { it -> if (it.isItemSelected) selectCount++ }
        if (selectCount == selectdtaskHeadArrayList!!.size) {
            chkSelectAll.isChecked = true
        }
        if (selectCount > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        taskHeadAd!!.setNotifyDataChanged(selectdtaskHeadArrayList ?: arrayListOf())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE")
        // finish() does not stop this method, so with no bundle it returns before the casts
        // below.
        if (bundle == null) {
            finish()
            return
        }
        taskHeadResponseArrayList =
            bundle?.getSerializable("MY_TASK_FILTER_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>
        selectdtaskHeadArrayList =
            bundle?.getSerializable("MY_TASK_FILTER_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        taskHeadAd =
            TaskHeadAd(selectdtaskHeadArrayList ?: arrayListOf(), this, object : TaskHeadAd.ClickedView {

                override fun clickedItemsResult(clickedItemsResult: ArrayList<TaskHeadResponse>?) {
                    // The chosen items are copied into a fresh list, so the list the adapter
                    // handed over is not stored directly.
                    taskHeadResponseArrayList = arrayListOf()
                    taskHeadResponseArrayList!!.addAll(clickedItemsResult ?: arrayListOf())
                    bundle = Bundle()
                    // Uses the same bundle and list keys as getInitIntent, so the caller reads the
                    // result the same way it sent the input.
                    bundle!!.putSerializable("MY_TASK_FILTER_TASK_HEAD_LIST", taskHeadResponseArrayList)
                    val intent = Intent()
                    intent.putExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE", bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()

                }

                override fun itemClick(clicked: Boolean) {
                    if (clicked) {
                        // Any single-item click shows the unselect-all row and unticks both header
                        // checkboxes, because the selection no longer matches either state.
                        rpvUnSelectAll.visibility = View.VISIBLE

                        if (chkSelectAll.isChecked)
                            chkSelectAll.isChecked = false
                        if (chkUnSelectAll.isChecked)
                            chkUnSelectAll.isChecked = false
                    }
                }

                override fun allItemClicked(status: Boolean) {
                    if (status) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            // When every item is selected, the select-all label switches to its
                            // un-select text.
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }

            })
        rvValues.adapter = taskHeadAd
    }

    private fun getSearchKeyWord() {
        // A blank box only hides the keyboard; the list is restored by the text watcher.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // Matching is exact after lowercasing and trimming, so "ravi" matches a first name
            // "Ravi" but not "Ravindra". A null field becomes "", which never equals a keyword
            // that is not empty.
            val keyword =
                CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val filterList = arrayListOf<TaskHeadResponse>()
            // exact match on first name, last name or employee code
            taskHeadResponseArrayList?.forEach { it ->
                if (keyword == it.first_name?.toLowerCase(Locale.getDefault())?.trim() ?: "" ||
                    keyword == it.last_name?.toLowerCase(Locale.getDefault())?.trim() ?: "" ||
                    keyword == it.employee_code?.toLowerCase(Locale.getDefault())?.trim() ?: ""
                ) {
                    filterList.add(it)
                }
            }
            Coroutine.mainWorker {
                // Adapter changes are made inside mainWorker, after the list has been built in the
                // iOWorker block.
                taskHeadAd?.setNotifyDataChangedSort(filterList)
                if (filterList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyword")
                    // Done stays off after an empty search and is turned back on by the next
                    // non-empty search or a cleared search box.
                    imgDone.isEnabled = false
                }
            }
        }
    }

    fun initView() {}
}
