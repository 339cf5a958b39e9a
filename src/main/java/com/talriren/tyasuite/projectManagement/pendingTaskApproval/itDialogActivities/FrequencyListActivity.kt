/*
 * Shows a searchable list of task frequency entries, received through an intent bundle, on a
 * dialog-styled screen. onCreate wires the search field and close icon, builds the adapter, then
 * reads the bundle and hands the list to that adapter, which must already exist by then. Pressing
 * search filters on a background coroutine and posts the matches back on the main thread. Clearing
 * the field restores the full list. The frequencyList field holds the unfiltered list that both
 * paths read.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.FrequencyListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class FrequencyListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private var frequencyList: ArrayList<Task_frequency>? = null
    /**
     * Lateinit and set in initRecyclerView, so getInitIntent and the text listener rely on that
     * method having run first.
     */
    private lateinit var frequencyListAd: FrequencyListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Runs before getInitIntent because that method pushes the received list into
        // frequencyListAd; swapping the two would touch an uninitialised lateinit.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        frequencyList = ArrayList()
    }

    private fun monitorClicks() {
        // Only the search IME action starts filtering; returning false leaves the event
        // unconsumed, so the keyboard's default handling still runs.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Once the field is empty, the adapter is reset to the full frequencyList without a
            // search press.
            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    frequencyListAd.setNotifyDataChanged(frequencyList?: arrayListOf())
                }
            }

        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }


    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        if (bundle == null) {
            // With no bundle the screen closes; the adapter keeps the empty list it was built
            // with.
            finish()
            return
        }
        frequencyList =
            bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Task_frequency>
        frequencyListAd.setNotifyDataChanged(frequencyList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point frequencyList is still the empty list from initObject; the real data
        // arrives later through setNotifyDataChanged.
        frequencyListAd = FrequencyListAd((frequencyList ?: arrayListOf()), this)
        rvValues.adapter = frequencyListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the list on screen unchanged.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {
            // The keyword is read and normalised inside the IO block; for example "  Weekly "
            // becomes "weekly", which matches an item whose frequency is "WEEKLY".
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val searchedList = arrayListOf<Task_frequency>()
            // Items match only when the whole frequency text equals the keyword
            frequencyList?.forEach { projectDetails ->
                if (keyWord == (projectDetails.task_frequency ?: "").toLowerCase(Locale.getDefault()).trim()) {
                    searchedList.add(projectDetails)
                }
            }
            // The adapter update and the toast happen on the main thread, so the results are
            // handed back here.
            Coroutine.mainWorker {
                frequencyListAd.setNotifyDataChanged(searchedList)
                if (searchedList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@FrequencyListActivity,
                        "Nothing found on $keyWord"
                    )
                }
            }
        }
    }
}
