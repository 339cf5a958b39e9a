/*
 * Shows a checkbox list of task heads passed in by the launching intent, lets the user search it,
 * select all or clear all, and returns the chosen list as an activity result. onCreate creates
 * empty lists, builds the TaskHeadAd adapter over them, then reads the bundle, replacing both
 * lists and pushing the selected list to the adapter. Search filters the full list on an IO
 * coroutine and posts the matches to the adapter on the main thread. Confirming goes through the
 * adapter, and the clickedItemsResult callback packs the list under the incoming keys before
 * finishing.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd.TaskHeadAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class TaskHeadActivity : AppCompatActivity() {
    /**
     * Created in initRecyclerView and dereferenced with !! in the click handlers and in
     * checkAndUpdateView, so those must run only after initRecyclerView.
     */
    var taskHeadAd: TaskHeadAd? = null
    private var bundle: Bundle? = null
    /**
     * Full list, used as the search source and to restore the view once the search text is
     * cleared.
     */
    var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>? = null
    /**
     * List passed to the adapter by select-all, clear-all and the initial refresh.
     */
    private var selectedTaskHeadArrayList: ArrayList<TaskHeadResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)

        super.onCreate(savedInstanceState)

        initView()
        initObject()
        initRecyclerView()
        // Must run after initRecyclerView because checkAndUpdateView dereferences taskHeadAd with
        // !!.
        getInitIntent()

        monitorClicks()

    }

    fun initView() {
     }

    fun initObject() {
        taskHeadResponseArrayList = ArrayList()
        selectedTaskHeadArrayList = ArrayList()
    }

    fun monitorClicks() {

        /* Search on keyboard search action */
        edtSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH)
                getSearchKeyWord()
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the search.
            false
        }

         edtSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {

                /* Check for empty search string */
                 val mText = CommonFunction.getTextFromEditText(edtSearch).isEmpty()

                 // When the field becomes empty, the adapter gets the full list back, undoing any
                 // search filter.
                 if (mText)
                     taskHeadAd?.setNotifyDataChanged(taskHeadsModelArrayList = taskHeadResponseArrayList?: ArrayList())
             }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {

            }

        })

        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                chkSelectAll.isChecked = true
                // Marks every item in the selected list, not only the search matches, and hands
                // that whole list to the adapter, so a search filter on screen is replaced.
                selectedTaskHeadArrayList!!.forEach {  it.isItemSelected = true}
                taskHeadAd!!.setNotifyDataChanged(taskHeadsModelArrayList = selectedTaskHeadArrayList?: ArrayList())

                CommonFunction.renderView(rpvUnSelectAll, true)
                chkUnSelectAll.isChecked = false
             }
        })

        rpvUnSelectAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                chkUnSelectAll.isChecked = true
                // Clears every item's flag and unchecks select-all, but the clear-all row is not
                // hidden.
                selectedTaskHeadArrayList!!.forEach {  it.isItemSelected = false}
                taskHeadAd!!.setNotifyDataChanged(taskHeadsModelArrayList = selectedTaskHeadArrayList?: ArrayList())

                chkSelectAll.isChecked = false
             }
        })

        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                // No result is set here; the activity returns data only when the adapter calls
                // clickedItemsResult.
                taskHeadAd!!.triggerResult()

             }
        })

    }

    /**
     * Counts selected items to sync the header controls. With 4 items and 4 selected, select-all
     * is checked; with 2 selected, only the clear-all row is shown; an empty list gives 0 == 0 and
     * also checks select-all. Boxes are only set here, never cleared.
     */
    private fun checkAndUpdateView() {
        /* Process & update viewing */
        var selectedItems = 0
        selectedTaskHeadArrayList!!.forEach { if (it.isItemSelected)  selectedItems++}

        if (selectedItems == selectedTaskHeadArrayList!!.size)
            chkSelectAll.isChecked = true

        if (selectedItems > 0)
            rpvUnSelectAll.visibility = View.VISIBLE

        /* Notify the data changes on recycler view */
        taskHeadAd!!.setNotifyDataChanged(taskHeadsModelArrayList = selectedTaskHeadArrayList?: ArrayList())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE")
        // Without the bundle there is nothing to list, so the screen closes before any list is
        // read.
        if (bundle == null) {
            finish()
            return
        }

        // Both lists come from the same key, so the search source and the adapter's list start
        // with the same items.
        taskHeadResponseArrayList = bundle?.getSerializable("MY_TASK_FILTER_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>
        selectedTaskHeadArrayList = bundle?.getSerializable("MY_TASK_FILTER_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        // The adapter starts on the empty list from initObject; getInitIntent later supplies the
        // real items through setNotifyDataChanged.
        taskHeadAd = TaskHeadAd(selectedTaskHeadArrayList?: ArrayList(), this,
            object : TaskHeadAd.ClickedView {
                override fun clickedItemsResult(selectedTaskHeadList: ArrayList<TaskHeadResponse>?) {
                    // A null list from the adapter becomes an empty result list.
                    taskHeadResponseArrayList = ArrayList()
                    taskHeadResponseArrayList?.addAll(selectedTaskHeadList ?: ArrayList())

                    // Uses the same bundle and list keys as the incoming intent, so the caller
                    // reads the result the way it wrote the input.
                    bundle = Bundle()
                    bundle?.putSerializable("MY_TASK_FILTER_TASK_HEAD_LIST", taskHeadResponseArrayList)

                    val returnIntent = Intent()
                    returnIntent.putExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE", bundle)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }

                 override fun itemClick(click: Boolean) {
                    // A single item change means the list may no longer be all selected or all
                    // cleared, so both header boxes are unchecked and clear-all is shown.
                    if (click) {
                        rpvUnSelectAll.visibility = View.VISIBLE
                        if (chkSelectAll.isChecked)  chkSelectAll.isChecked = false
                        if (chkUnSelectAll.isChecked)  chkUnSelectAll.isChecked = false
                    }
                }

                 override fun allItemClicked(mStatus: Boolean) {
                    // Only true is handled; false leaves the select-all box and its label
                    // unchanged.
                    if (mStatus) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }
            })
        rvValues.adapter = taskHeadAd
    }

    /**
     * Empty text only hides the keyboard; otherwise done is re-enabled, since an earlier empty
     * result may have disabled it.
     */
    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {

                CommonFunction.hideKeyboard(this, edtSearch)
         } else {
            imgDone.isEnabled = true

            /* Search filter into thread */
            Coroutine.iOWorker {
                /* assign search key word on specific variable */
                val searchText: String = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault())
                    .trim()

                // Filled on the worker thread and read on the main thread only after the loop has
                // finished.
                val taskGroupResponse = ArrayList<TaskHeadResponse>()

                taskHeadResponseArrayList?.forEach {

                    val firstName: String = it.first_name  ?: ""
                    val lastName: String = it.last_name  ?: ""
                    val employeeCode: String = it.employee_code  ?: ""

                    /* Compare searched string with our object params */
                    if (searchText == firstName.toLowerCase(Locale.getDefault()).trim() ||
                        searchText == lastName.toLowerCase(Locale.getDefault()).trim() ||
                        searchText == employeeCode.toLowerCase(Locale.getDefault()).trim()
                    ) taskGroupResponse.add(it)
                }

                /* Post on UI thread */
                Coroutine.mainWorker {

                    /* Notify changed data on adapter */
                    taskHeadAd?.setNotifyDataChangedSort(list = taskGroupResponse)

                    // An empty result disables done until a later non-empty search enables it
                    // again.
                    if (taskGroupResponse.isEmpty()) {
                        /* Message to user we have got empty return */
                        UiUtils.showInfoToast(this, "Nothing found on $searchText")
                        imgDone.isEnabled = false

                    }
                }
            }
        }
    }
}
