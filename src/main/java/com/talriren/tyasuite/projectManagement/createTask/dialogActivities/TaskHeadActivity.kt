/*
 * Shows a checkable, searchable list of TaskHeadResponse items passed in through an intent bundle,
 * and returns the user's choice to the caller. onCreate runs setup in a fixed order: it makes
 * empty lists, builds the adapter over them, then getInitIntent loads the real list and
 * checkAndUpdateView pushes it into the adapter. Both list fields are read from the same bundle
 * key. The select-all and unselect-all rows change item flags in place, while the search box swaps
 * in a filtered list that clearing the box restores. Done asks the adapter for the result, and
 * clickedItemsResult sends it back under the same names it arrived with.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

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
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.TaskHeadAd
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class TaskHeadActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    /**
     * This is the list that searching filters and that comes back when the search box is cleared.
     * It is replaced by the chosen items just before the result is sent.
     */
    var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>? = null
    /**
     * The select-all, unselect-all and selected-count logic read and write the isItemSelected
     * flags on this list.
     */
    private var selectedTaskHeadArrayList: ArrayList<TaskHeadResponse>? = null
    var taskHeadAd: TaskHeadAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        initRecyclerView()
        // Must run after initRecyclerView, because checkAndUpdateView dereferences taskHeadAd with
        // !! and hands it the loaded list.
        getInitIntent()
        monitorClicks()

    }

    fun initObject() {

        taskHeadResponseArrayList = ArrayList()
        selectedTaskHeadArrayList = ArrayList()
    }

    fun initView() {

    }

    fun monitorClicks() {

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false
            }

        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the box undoes a search: the adapter gets the unfiltered list back, and
                // Done is re-enabled in case a search with no matches disabled it.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    taskHeadAd?.setNotifyDataChanged(
                        taskHeadResponseArrayList ?: ArrayList()
                    )
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })

        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                chkSelectAll.isChecked = true
                chkUnSelectAll.isChecked = false
                CommonFunction.toggleVisibility(rpvUnSelectAll)
                // Flags are set on the list's objects in place, and the adapter then gets the
                // whole list, so any filtered search view is replaced by the full list.
                for (datum: TaskHeadResponse in selectedTaskHeadArrayList!!) {
                    datum.isItemSelected = true
                }
                taskHeadAd!!.setNotifyDataChanged(
                    selectedTaskHeadArrayList ?: ArrayList()
                )
            }

        })

        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                chkUnSelectAll.isChecked = true
                chkSelectAll.isChecked = false

                for (b: TaskHeadResponse in selectedTaskHeadArrayList!!) {
                    b.isItemSelected = false
                }
                taskHeadAd!!.setNotifyDataChanged(
                    selectedTaskHeadArrayList ?: ArrayList()
                )
            }

        })

        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                // No setResult is called, so the caller receives RESULT_CANCELED.
                finish()
            }

        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                // The activity's result is set only in the listener's clickedItemsResult, not
                // here.
                taskHeadAd!!.triggerResult()
            }
        })
    }

    //check the selected status of all items and change the view accordingly
    private fun checkAndUpdateView() {
        // Example: 5 items with 3 flagged gives a count of 3, so select-all is left as it was and
        // the unselect-all row is shown. With 0 items the count equals the size, so select-all is
        // checked.
        var selectedItemCount = 0
        for (b: TaskHeadResponse in selectedTaskHeadArrayList!!) {
            if (b.isItemSelected) selectedItemCount++
        }
        if (selectedItemCount == selectedTaskHeadArrayList!!.size) {
            chkSelectAll.isChecked = true
        }
        if (selectedItemCount > 0) rpvUnSelectAll.visibility = View.VISIBLE
        taskHeadAd!!.setNotifyDataChanged(
            selectedTaskHeadArrayList ?: ArrayList()
        )
    }

    private fun getInitIntent() {
        bundle = Bundle()
        // The fresh Bundle is overwritten at once, and a missing extra closes the screen.
        bundle = intent.getBundleExtra("CREATE_TASK_TASK_HEAD_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }

        taskHeadResponseArrayList =
            bundle?.getSerializable("CREATE_TASK_TASK_HEAD_LIST") as? ArrayList<TaskHeadResponse>
        // Reads the same key as the line above. The as? cast yields null when the value is absent
        // or is not an ArrayList, and that case closes the screen.
        selectedTaskHeadArrayList =
            bundle?.getSerializable("CREATE_TASK_TASK_HEAD_LIST") as? ArrayList<TaskHeadResponse>
        if (selectedTaskHeadArrayList == null) {
            finish()
            return
        }
        checkAndUpdateView()
    }

    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        val listener = object : TaskHeadAd.ClickedView {
            override fun clickedItemsResult(clickedItemsResult: ArrayList<TaskHeadResponse>?) {

                // Copies into a new list so a null result becomes an empty list. It then wraps the
                // list in a new bundle under the same extra and key names used on entry, so the
                // caller reads it back the same way.
                taskHeadResponseArrayList = ArrayList()
                taskHeadResponseArrayList?.addAll(clickedItemsResult ?: ArrayList())
                bundle = Bundle()
                bundle!!.putSerializable(
                    "CREATE_TASK_TASK_HEAD_LIST",
                    taskHeadResponseArrayList
                )
                val intent = Intent()
                intent.putExtra("CREATE_TASK_TASK_HEAD_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A click only shows the unselect-all row and clears both bulk checkboxes; a false
                // value changes nothing.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked) chkSelectAll.isChecked = false
                    if (chkUnSelectAll.isChecked) chkUnSelectAll.isChecked = false
                }
            }

            override fun allItemClicked(status: Boolean) {
                if (status) {
                    // Checking select-all here also switches the label text to the un-select-all
                    // string.
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }

        }

        // At this point selectedTaskHeadArrayList is still the empty list from initObject. The
        // loaded list reaches the adapter later through checkAndUpdateView.
        taskHeadAd = TaskHeadAd(selectedTaskHeadArrayList ?: ArrayList(), this, listener)
        rvValues.adapter = taskHeadAd
    }

    private fun getSearchKeyWord() {

        // An empty box only hides the keyboard; afterTextChanged restores the full list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // Matching is whole-field equality after lowercasing and trimming, not a substring
            // search: keyword E12 matches an employee code of e12 but not E123. Null names and
            // codes become empty strings first.
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val arrayList: ArrayList<TaskHeadResponse> = ArrayList()
            taskHeadResponseArrayList?.let { list ->
                for (i in list.indices) {
                    val firstName: String = list[i].firstName ?: ""
                    val lastName: String = list[i].lastName ?: ""
                    val employeeCode: String = list[i].employeecode ?: ""

                    if (keyWord == firstName.toLowerCase(Locale.getDefault()).trim()
                        || keyWord == lastName.toLowerCase(Locale.getDefault()).trim()
                        || keyWord == employeeCode.toLowerCase(Locale.getDefault()).trim()
                    ) {
                        arrayList.add(list[i])
                    }
                }
            }
            Coroutine.mainWorker {
                // Filtered results go to setNotifyDataChangedSort, while every other refresh in
                // this class uses setNotifyDataChanged.
                taskHeadAd?.setNotifyDataChangedSort(
                    arrayList
                )
                if (arrayList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this,
                        "Nothing found on $keyWord"
                    )
                    // With no matches Done stays disabled until a later search finds something or
                    // the search box is cleared.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
