/*
 * Shows a searchable list of sent notification reports that arrive in the launching intent's
 * bundle. onCreate builds an empty list, wires the search and close listeners, attaches an
 * adapter, and only then loads the bundle's list and hands it to the adapter. A search keeps only
 * reports whose first name or employee code exactly matches the keyword; the filtering runs inside
 * iOWorker and the adapter update inside mainWorker. The full list is never changed by a search,
 * so clearing the search field restores it.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.NotificationReportsListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Sent_notification_report
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.hideKeyboard
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.Coroutine.iOWorker
import com.talriren.tyasuite.utility.Coroutine.mainWorker
import com.talriren.tyasuite.utility.UiUtils.showInfoToast

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class NotificationReportsListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * Full, unfiltered list; search results are built in a separate list, so this stays intact for
     * restoring.
     */
    var notificationReportsList: ArrayList<Sent_notification_report>? = null
    lateinit var notificationReportsListAd: NotificationReportsListAd

    override fun onCreate(savedInstanceState: Bundle?) {

        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()

        monitorClicks() // monitoring clicks

        // Must come before getInitIntent, because getInitIntent calls the lateinit adapter and
        // would throw if it were not yet created.
        initRecyclerView()

        getInitIntent()
    } // end of onCreate

    private fun initObject()
    {
        notificationReportsList = ArrayList<Sent_notification_report>()
    }

    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                // Any edit that leaves the field empty shows the whole list again, undoing an
                // earlier search.
                if (getTextFromEditText(edtSearch).isEmpty()) {

                    notificationReportsListAd.setNotifyDataChanged(
                        notificationReportsList ?: ArrayList()
                    )
                }
            }

        })

        imgCancelTop.setOnClickListener(View.OnClickListener { view ->
            preventDoubleClick(view)
            finish()
        })
    }

    private fun getInitIntent() {

        // getting the bundle
        bundle = intent.getBundleExtra("INSPECT_PROJECT_NOTIFICATION_REPORTS_BUNDLE")

        // With no bundle the activity closes instead of showing a list.
        if(bundle == null)
        {
            finish()
        }else
        {
            // Replaces the empty list made in initObject with the list passed by the caller.
            notificationReportsList = bundle?.getSerializable("INSPECT_PROJECT_NOTIFICATION_REPORTS_LIST") as ArrayList<Sent_notification_report>


            notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: ArrayList())
        }
    }

    private fun initRecyclerView() {

        val layoutManager = LinearLayoutManager(this)

        rvValues.layoutManager = layoutManager
        rvValues.setHasFixedSize(true)

        // initing adapter
        notificationReportsListAd = NotificationReportsListAd(notificationReportsList ?: ArrayList(), this)
        rvValues.adapter = notificationReportsListAd
    }


    private fun getSearchKeyWord()
    {
        // An empty search only hides the keyboard and leaves the shown list as it is.
        if (getTextFromEditText(edtSearch).isEmpty()) { // if nothing to be searched
            hideKeyboard(this, edtSearch)

        } else {

            iOWorker {

                // getting the keyword
                val keyword = getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()

                val tempNotificationReportsList = ArrayList<Sent_notification_report>()

                // Null names or codes become an empty string, so they can never match the
                // non-empty keyword.
                notificationReportsList?.forEach { listItem ->

                    when {
                        (
                                (listItem.employee_first_name ?: "").toLowerCase(
                                    Locale.getDefault()
                                ).trim() == keyword
                                ||
                                        (listItem.employee_code ?: "").toLowerCase(
                                            Locale.getDefault()
                                        ).trim() == keyword
                                )
                        -> {
                            tempNotificationReportsList.add(listItem)
                        }
                    }
                } // end of loop

                mainWorker {

                    // Only the matches go to the adapter; notificationReportsList keeps every
                    // report.
                    notificationReportsListAd.setNotifyDataChangedSort(tempNotificationReportsList) // updating data

                    if (tempNotificationReportsList.isEmpty()) {

                        // An empty result still clears the list in the adapter, and this toast
                        // names the keyword that matched nothing.
                        showInfoToast(this, "Nothing found on $keyword")
                    }
                }
            }
        }
    }
}
