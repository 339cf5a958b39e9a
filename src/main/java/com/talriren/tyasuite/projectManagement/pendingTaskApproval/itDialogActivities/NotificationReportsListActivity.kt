/*
 * Shows the sent notification reports passed in through the launching intent as a list that can be
 * searched. onCreate builds an empty list, the listeners and the adapter before it reads the
 * intent, so the adapter already exists when getInitIntent hands it the received list. A search
 * from the keyboard filters the full list on a background worker and posts the matches to the
 * adapter on the main thread. Clearing the field shows the full list again, and the close icon
 * finishes the activity.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.NotificationReportsListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Sent_notification_report
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class NotificationReportsListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    /**
     * Holds the full received list; search results go only to the adapter, so this field stays
     * unfiltered and can restore the list.
     */
    private var notificationReportsList: ArrayList<Sent_notification_report>? = null
    private lateinit var notificationReportsListAd: NotificationReportsListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        // The listeners set here read the lateinit adapter only when the user acts, which is after
        // initRecyclerView has assigned it.
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        this.notificationReportsList = ArrayList()
    }

    private fun monitorClicks() {
        this.edtSearch.setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false does not consume the action, so the default editor handling
                // still runs after the search.
                return false
            }
        })

        this.edtSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only an empty field resets the list; typing does not filter as it goes, and
                // filtering waits for the search action.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    notificationReportsListAd.setNotifyDataChanged(notificationReportsList?: ArrayList())
                }
            }
        })

        this.imgCancelTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })
    }

    private fun getInitIntent() {
        // Without the bundle there is nothing to show, so the screen closes at once.
        this.bundle = this.getIntent().getBundleExtra("INSPECT_TASK_NOTIFICATION_REPORTS_BUNDLE")
        if (this.bundle == null) {
            finish()
            return
        }

        this.notificationReportsList = this.bundle?.getSerializable("INSPECT_TASK_NOTIFICATION_REPORTS_LIST") as ArrayList<Sent_notification_report>
        // The adapter was built with the empty list from initObject, so it must be handed the
        // received one.
        this.notificationReportsListAd.setNotifyDataChanged(this.notificationReportsList?: ArrayList())

    }

    private fun initRecyclerView() {
        this.rvValues.layoutManager = LinearLayoutManager(this)
        this.rvValues.setHasFixedSize(true)
        this.notificationReportsListAd = NotificationReportsListAd(this.notificationReportsList?: ArrayList(), this)
        rvValues.adapter = this.notificationReportsListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves whatever list is shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, this.edtSearch)
            return
        }

        Coroutine.iOWorker {
            // The keyword is lowercased and trimmed the same way as each field, so "  Ann "
            // matches a first name of "ann", but "ann" does not match "Anna".
            val keyWord = CommonFunction.getTextFromEditText(this.edtSearch).toLowerCase(Locale.getDefault()).trim()
            val tempSearchedTaskLists = ArrayList<Sent_notification_report>()
            // Exact match on first name, last name or employee code
            for (sentNotificationReport: Sent_notification_report in (this.notificationReportsList?: ArrayList())) {
                // Null name or code fields are compared as empty strings.
                if (keyWord == (sentNotificationReport.employee_first_name?: "").toLowerCase(Locale.getDefault()).trim() ||
                    keyWord == (sentNotificationReport.employee_last_name?: "").toLowerCase(Locale.getDefault()).trim() ||
                    keyWord == (sentNotificationReport.employee_code?: "").toLowerCase(Locale.getDefault()).trim()) {
                    tempSearchedTaskLists.add(sentNotificationReport)
                }
            }
            // The adapter update and the toast touch views, so they run on the main worker once
            // filtering ends.
            Coroutine.mainWorker {
                this.notificationReportsListAd.setNotifyDataChanged(tempSearchedTaskLists)
                if (tempSearchedTaskLists.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }
}
