/*
 * Shows a searchable list of timesheet report frequencies that another screen hands over in an
 * intent bundle. onCreate first builds an empty list and the listeners, then attaches the adapter,
 * and only then loads the bundle's list into it. A search-key press filters the list on a
 * background coroutine and posts the matches back on the main thread. Clearing the search box puts
 * the full list back, and the top cancel icon closes the screen.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.TimeSheetFrequencyListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_timesheet_report_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

class TimeSheetFrequencyListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    var timeSheetFrequencyList: ArrayList<Project_timesheet_report_frequency>? = null
    lateinit var timeSheetFrequencyListAd: TimeSheetFrequencyListAd
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must run after initRecyclerView, because it calls the lateinit adapter, which would
        // throw if it were not yet assigned.
        getInitIntent()
    }

    private fun initObject() {
        timeSheetFrequencyList = ArrayList()
    }

    private fun monitorClicks() {
        this.edtSearch.setOnEditorActionListener { p0, id, p2 ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so default IME handling still
            // runs after the search.
            return@setOnEditorActionListener false
        }

        this.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing only filters on the search key, but emptying the box restores the whole
                // list at once, without a search press.
                if (CommonFunction.getTextFromEditText(this@TimeSheetFrequencyListActivity.edtSearch).isEmpty())
                    this@TimeSheetFrequencyListActivity.timeSheetFrequencyListAd.setNotifyDataChanged(
                        this@TimeSheetFrequencyListActivity.timeSheetFrequencyList ?: ArrayList()
                    )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        this.imgCancelTop.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_TIME_SHEET_FREQUENCY_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes right away.
        if (bundle == null) {
            finish()
            return
        }
        timeSheetFrequencyList =
            bundle?.getSerializable("INSPECT_PROJECT_TIME_SHEET_FREQUENCY_LIST") as ArrayList<Project_timesheet_report_frequency>

        // The adapter was built earlier with the empty list from initObject, so it must be
        // refreshed here with the loaded list.
        timeSheetFrequencyListAd.setNotifyDataChanged(timeSheetFrequencyList ?: ArrayList())
    }

    private fun initRecyclerView() {
        this.rvValues.layoutManager = LinearLayoutManager(this@TimeSheetFrequencyListActivity)
        this.rvValues.setHasFixedSize(true)
        timeSheetFrequencyListAd =
            TimeSheetFrequencyListAd(
                (timeSheetFrequencyList ?: ArrayList()),
                this@TimeSheetFrequencyListActivity
            )
        this.rvValues.adapter = timeSheetFrequencyListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(this@TimeSheetFrequencyListActivity.edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(
                this@TimeSheetFrequencyListActivity,
                this@TimeSheetFrequencyListActivity.edtSearch
            )
            return
        }

        // Case-insensitive exact match on the frequency name
        Coroutine.iOWorker({
            val list = ArrayList<Project_timesheet_report_frequency>()
            // Both sides are lowercased and trimmed, so a query of "Weekly " matches an item named
            // "WEEKLY" but not "Bi-weekly". A null name compares as an empty string, so it never
            // matches a non-empty query.
            val name = CommonFunction.getTextFromEditText(this.edtSearch).toLowerCase(Locale.getDefault()).trim()
            this.timeSheetFrequencyList?.forEach {
                if (name == (it.project_timesheet_frequency ?: "").toLowerCase(Locale.getDefault()).trim())
                    list.add(it)
            }
            // The adapter update and the toast touch views, so they are posted back to the main
            // thread.
            Coroutine.mainWorker({
                timeSheetFrequencyListAd.setNotifyDataChangedSort(list)
                if (list.isEmpty())
                    UiUtils.showInfoToast(
                        this@TimeSheetFrequencyListActivity,
                        "Nothing found on $name"
                    )
            })
        })
    }
}
