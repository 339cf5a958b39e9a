/*
 * Shows a searchable list of sent notification reports that arrive through an intent bundle, with
 * a button that closes the screen. onCreate sets up the search field and close button, builds the
 * RecyclerView adapter over an empty list, then reads the bundle and passes its list to the
 * adapter. The full list stays in notificationReportsList. Each search builds a new filtered list
 * for the adapter and leaves the full list untouched, so clearing the search field can show
 * everything again. initRecyclerView must run before getInitIntent, because getInitIntent uses the
 * lateinit adapter.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.NotificationReportsListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Sent_notification_report
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class NotificationReportsListActivity : AppCompatActivity() {

    /**
     * Holds the full, unfiltered list. It starts empty and is replaced by the bundle's list, and
     * every search filters this list rather than what the adapter currently shows.
     */
    private var notificationReportsList: ArrayList<Sent_notification_report>? = null
    private lateinit var notificationReportsListAd: NotificationReportsListAd
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        notificationReportsList = arrayListOf()
    }

    private fun monitorClicks() {

        // Only the keyboard's search action starts filtering, and returning false still lets the
        // default editor-action handling run.
        edtSearch.setOnEditorActionListener { v, actionId, event ->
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

            override fun afterTextChanged(s: Editable) {
                // When the field becomes empty, the full list goes back into the adapter, which
                // undoes an earlier filter without pressing search again.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: arrayListOf())
                }
            }
        })
        imgCancelTop.setOnClickListener { v: View ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_NOTIFICATION_REPORTS_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }
        notificationReportsList = bundle?.getSerializable("INSPECT_PROJECT_NOTIFICATION_REPORTS_LIST") as ArrayList<Sent_notification_report>
        notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: arrayListOf())
    }


    private fun initRecyclerView() {

        val layoutManager = this.let { LinearLayoutManager(it) }
        rvValues.layoutManager = layoutManager
        rvValues.setHasFixedSize(true)
        notificationReportsListAd = NotificationReportsListAd(notificationReportsList ?: arrayListOf(), this)
        rvValues.adapter = notificationReportsListAd

    }

    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard, since afterTextChanged has already restored the
        // full list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {

            Coroutine.iOWorker {
                // The query is lowercased and trimmed, and each field is normalized the same way.
                // For example, "  Smith" matches a last name of "smith " but not "Smithson".
                val searchKeyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val searchResultFilteredList = arrayListOf<Sent_notification_report>()
                for (e in notificationReportsList ?: arrayListOf()) {
                    // Null fields become empty strings. A query made only of spaces trims to
                    // empty, so it matches any entry whose first name, last name or code is null
                    // or blank.
                    val u_first_name = e.employee_first_name ?: ""
                    val u_last_name = e.employee_last_name ?: ""
                    val u_employee_code = e.employee_code ?: ""

                    // exact match on first name, last name or employee code
                    if (searchKeyWord == u_first_name.toLowerCase(Locale.getDefault()).trim() ||
                            searchKeyWord == u_last_name.toLowerCase(Locale.getDefault()).trim() ||
                            searchKeyWord == u_employee_code.toLowerCase(Locale.getDefault()).trim()) {
                        searchResultFilteredList.add(e)
                    }
                }
                // The filtered list goes to the adapter inside Coroutine.mainWorker, and a toast
                // names the keyword when nothing matched.
                Coroutine.mainWorker {
                    notificationReportsListAd.setNotifyDataChanged(searchResultFilteredList)
                    if (searchResultFilteredList.isEmpty()) UiUtils.showInfoToast(this@NotificationReportsListActivity, "Nothing found on $searchKeyWord")
                }
            }


        }

    }


}
