/*
 * Shows a searchable, checkable list of task dependencies passed in through an Intent bundle and
 * returns the chosen ones as the activity result. onCreate creates empty lists, then builds the
 * adapter, and only then loads the real lists from the bundle and pushes them to the adapter. The
 * select-all and unselect-all rows change the isItemSelected flag on every item of the copy list.
 * The search box filters the other list by exact name or code on a background coroutine. Done
 * hands control to the adapter, and its clickedApprovals callback packs the result under the same
 * bundle keys as the input.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.TaskDependencyAd
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class TaskDependencyActivity : AppCompatActivity() {

    /**
     * The list that search filters and that clearing the search shows again; clickedApprovals
     * replaces it with the returned selection.
     */
    private var taskDependencyList: ArrayList<TaskDependenciesResponse>? = null
    private lateinit var taskDependencyAd: TaskDependencyAd
    private var bundle: Bundle? = null
    /**
     * The list that the select-all controls change and that checkAndUpdateView counts.
     */
    private var taskDependencyListCopy: ArrayList<TaskDependenciesResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        initRecyclerView()
        // Must run after initRecyclerView, because checkAndUpdateView uses the lateinit adapter
        // and would throw if it were not yet set.
        getInitIntent()
        monitorClicks()
    }

    fun initView() {

    }

    /**
     * Both lists start empty, so the adapter built next gets an empty list until getInitIntent
     * supplies data.
     */
    fun initObject() {
        taskDependencyList = ArrayList()

        taskDependencyListCopy = ArrayList()
    }

    fun monitorClicks() {
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    // Clearing the box shows the unfiltered taskDependencyList again and
                    // re-enables Done if a failed search disabled it.
                    taskDependencyAd?.setNotifyDataChanged(taskDependencyList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                chkSelectAll.isChecked = true
                chkUnSelectAll.isChecked = false
                CommonFunction.toggleVisibility(rpvUnSelectAll)
                // Every item's flag is set on the copy list, so checkAndUpdateView's count
                // afterwards equals the list size.
                taskDependencyListCopy!!.forEach {
                    it.isItemSelected = true
                }
                taskDependencyAd.setNotifyDataChanged(taskDependencyListCopy ?: ArrayList())
            }

        })

        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                chkUnSelectAll.isChecked = true
                chkSelectAll.isChecked = false
                taskDependencyListCopy!!.forEach {
                    it.isItemSelected = false
                }
                taskDependencyAd.setNotifyDataChanged(taskDependencyListCopy ?: ArrayList())
            }

        })

        imgCancel.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }

        imgDone.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            // clickedApprovals below is the only place in this activity that sets a result and
            // finishes after a selection.
            taskDependencyAd.triggerResult()
        }

    }

    /**
     * Counts selected items to set the header controls. With 3 items all selected, count 3 equals
     * size 3 and Select All is checked. With 1 of 3 selected, only the unselect row is shown. An
     * empty list gives 0 == 0, so Select All is checked and the unselect row stays as it was.
     */
    private fun checkAndUpdateView() {
        var count = 0
        taskDependencyListCopy!!.forEach {
            if (it.isItemSelected) {
                count += 1
            }
        }
        if (taskDependencyListCopy!!.size == count) {
            chkSelectAll.isChecked = true
        }
        if (count > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        taskDependencyAd.setNotifyDataChanged(taskDependencyListCopy ?: ArrayList())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        // Without the bundle there is nothing to show, so the activity closes without a result.
        bundle = intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        taskDependencyList = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<TaskDependenciesResponse>
        taskDependencyListCopy = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<TaskDependenciesResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        taskDependencyAd = TaskDependencyAd(taskDependencyListCopy
                ?: ArrayList(), this, object : TaskDependencyAd.ClickedView {
            override fun clickedApprovals(result: ArrayList<TaskDependenciesResponse>?) {

                taskDependencyList = ArrayList()
                // A new list is built so that a null result becomes an empty list in the returned
                // bundle.
                taskDependencyList?.addAll(result ?: ArrayList())

                bundle = Bundle()
                // Same keys as the incoming bundle, so the caller reads the result the same way it
                // sent the input.
                bundle!!.putSerializable("CREATE_TASK_APPROVER_LIST", taskDependencyList)
                val intent = Intent()
                intent.putExtra("CREATE_TASK_APPROVER_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A single item change clears both header checkboxes and shows the unselect row.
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
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        // The Select All label text is changed here only when the box goes from
                        // unchecked to checked.
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }

        })
        rvValues.adapter = taskDependencyAd
    }

    private fun getSearchKeyWord() {
        // An empty keyword only hides the keyboard and leaves the current list shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // The keyword is lowercased with the default locale and trimmed, and each name and
            // code gets the same treatment. A keyword of " Design " becomes "design" and matches a
            // task named "Design" but not one named "Design review".
            val keyword = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault())
                .trim()
            val searchList = ArrayList<TaskDependenciesResponse>()
            // Exact match on task name or task code
            taskDependencyList?.forEach {
                // A null name or code becomes an empty string, so it never matches a non-empty
                // keyword.
                val taskName = it.task_name ?: ""
                val taskCode = it.task_code ?: ""
                if (keyword == taskName.lowercase(Locale.getDefault())
                        .trim() || keyword == taskCode.lowercase(Locale.getDefault()).trim()
                ) {
                    searchList.add(it)
                }
            }
            // The adapter and the views are updated back on the main coroutine.
            Coroutine.mainWorker {
                taskDependencyAd.setNotifyDataChangedSort(searchList)
                if (searchList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyword")
                    // Done stays disabled after an empty search until the next non-empty search
                    // or clearing the search box enables it again.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
