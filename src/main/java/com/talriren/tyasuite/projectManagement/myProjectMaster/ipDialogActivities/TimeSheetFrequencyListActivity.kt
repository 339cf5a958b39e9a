/*
 * Shows a searchable list of timesheet report frequencies that arrive in an intent bundle, on a
 * screen with a search box and a close icon. onCreate wires the listeners, builds the adapter over
 * an empty list, then reads the bundle and pushes the real list into the adapter. Searching
 * filters the held list on an IO coroutine and posts the matches back on the main thread. Emptying
 * the search box restores the full list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.TimeSheetFrequencyListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_timesheet_report_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.ArrayList
import java.util.Locale

class TimeSheetFrequencyListActivity : AppCompatActivity()
{
    private var bundle : Bundle? = null
    /**
     * Full list from the bundle. Searches build new lists from it and never change it, so it can
     * always be restored.
     */
    var timeSheetFrequencyList : ArrayList<Project_timesheet_report_frequency>? = null
    lateinit var timeSheetFrequencyListAd: TimeSheetFrequencyListAd

    override fun onCreate(savedInstanceState: Bundle?)
    {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, which calls the lateinit adapter; reversing them would
        // throw an uninitialized property error.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject()
    {
        timeSheetFrequencyList = ArrayList()
    }

    private fun monitorClicks()
    {
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                getSearchKeyWord()
            // Returning false reports the action as unhandled, so the editor's default handling
            // still runs after a search starts.
            false
        })

        edtSearch.addTextChangedListener(object : TextWatcher
        {
            override fun afterTextChanged(s: Editable)
            {
                // Only an emptied box resets the list. Typed text does not filter until the search
                // action fires, so deleting the last character shows every frequency again.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
                {
                    timeSheetFrequencyListAd.setNotifyDataChanged(timeSheetFrequencyList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            )
            {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            )
            {
            }
        })

        imgCancelTop.setOnClickListener{
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent()
    {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_TIME_SHEET_FREQUENCY_BUNDLE")
        // With no bundle the screen closes at once and the adapter keeps its empty list.
        if (bundle == null)
        {
            finish()
            return
        }
        // Replaces the empty list made in initObject, so later searches and resets use the
        // passed-in items.
        timeSheetFrequencyList = bundle?.getSerializable("INSPECT_PROJECT_TIME_SHEET_FREQUENCY_LIST") as ArrayList<Project_timesheet_report_frequency>
        timeSheetFrequencyListAd.setNotifyDataChanged(timeSheetFrequencyList?: ArrayList())
    }

    private fun initRecyclerView()
    {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        timeSheetFrequencyListAd = TimeSheetFrequencyListAd(timeSheetFrequencyList ?: ArrayList(), this)
        rvValues.adapter = timeSheetFrequencyListAd
    }

    private fun getSearchKeyWord()
    {
        // An empty search only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
        {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            // The text is lowercased with the default locale and trimmed, matching the
            // normalisation of each name, so "Weekly " finds "weekly".
            val searchTxt = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()

            val list = ArrayList<Project_timesheet_report_frequency>()

            // Case-insensitive exact match on the frequency name
            timeSheetFrequencyList?.forEach {
                // A null frequency name is compared as an empty string.
                val values = it.project_timesheet_frequency?:""
                if (searchTxt == values.toLowerCase(Locale.getDefault()).trim())
                {
                    list.add(it)
                }
            }

            // Adapter updates and toasts must run on the main thread, so the result is handed back
            // from the IO worker.
            Coroutine.mainWorker {
                timeSheetFrequencyListAd.setNotifyDataChanged(list)
                // A search with no match leaves the list empty and shows a toast with the searched
                // text.
                if (list.isEmpty())
                {
                    UiUtils.showInfoToast(this@TimeSheetFrequencyListActivity, "Nothing found on $searchTxt")
                }
            }
        }
    }
}
