/*
 * Shows a searchable list of task frequencies passed in through the launching intent. onCreate
 * wires the search box and cancel button, then builds the adapter over an empty list, and only
 * then reads the bundle and pushes the received list into the adapter. frequencyList keeps the
 * full received list. A search hands the adapter only the exact, case-insensitive matches, and
 * clearing the search box hands the full list back.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.FrequencyListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.ArrayList
import java.util.Locale

class FrequencyListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    /**
     * Search results are built from this list but never replace it, so clearing the search can
     * always restore it.
     */
    var frequencyList: ArrayList<Task_frequency>? = null
    lateinit var frequencyListAd: FrequencyListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_list)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, which writes into frequencyListAd; frequencyList is still
        // empty here, so the adapter starts with no rows.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        frequencyList = ArrayList()
    }

    private fun monitorClicks() {
        // Only the search key starts filtering; returning false leaves the event unconsumed, so
        // the editor's default handling still runs.
        edtSearch.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing alone never filters; only emptying the box resets the adapter to the full
                // list.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
                    frequencyListAd.setNotifyDataChanged(frequencyList ?: ArrayList())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        // With no bundle the screen closes at once and the list stays empty.
        if (bundle == null) {
            finish()
            return
        }
        val serializable = bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST")
        frequencyList = serializable as ArrayList<Task_frequency>
        frequencyListAd.setNotifyDataChanged(frequencyList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        frequencyListAd = FrequencyListAd((frequencyList ?: ArrayList()), this)
        rvValues.adapter = frequencyListAd
    }

    private fun getSearchKeyWord() {
        // An empty query just hides the keyboard and leaves the shown rows as they are.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            Coroutine.iOWorker {
                val key = CommonFunction.getTextFromEditText(edtSearch)
                    .lowercase(Locale.getDefault()).trim()
                val newApprovalList = ArrayList<Task_frequency>()
                frequencyList?.forEach { approvalsList ->
                    val frequency = (approvalsList.task_frequency ?: "")
                        .lowercase(Locale.getDefault()).trim()
                    // Matching compares whole values after lowercasing and trimming both sides:
                    // the key "weekly " equals the frequency " Weekly", but "week" matches
                    // nothing, and a null frequency counts as empty text.
                    if (key == frequency)
                        newApprovalList.add(approvalsList)
                }
                // The adapter update and the toast go through mainWorker because they touch views.
                Coroutine.mainWorker {
                    frequencyListAd.setNotifyDataChangedSort(newApprovalList)
                    if (newApprovalList.isEmpty())
                        UiUtils.showInfoToast(this, "Nothing found on $key")
                }
            }
        }
    }
}
