/*
 * Shows a checkable list of NotificationReportResponse entries taken from the launching intent,
 * lets the user select or unselect all, filter by exact name or code, and return the chosen list
 * as the activity result. onCreate first builds empty lists and an adapter over the empty copy,
 * then getInitIntent loads both lists from the bundle and checkAndUpdateView pushes the loaded
 * copy into the adapter. Done asks the adapter for its result, which comes back through
 * clickedApprovals and is packed under the same bundle and list keys as the input before the
 * activity finishes with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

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
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.NotificationReportAd
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class NotificationReportActivity : AppCompatActivity() {

    /**
     * Full list used as the search source and restored into the adapter when the search box is
     * cleared; it is replaced by the adapter's selection in clickedApprovals.
     */
    var notificationReportList: ArrayList<NotificationReportResponse>? = null

    var notificationReportAd: NotificationReportAd? = null

    /**
     * List that select-all, unselect-all and checkAndUpdateView mark and hand to the adapter.
     */
    private var notificationReportListCopy: ArrayList<NotificationReportResponse>? = null

    /**
     * Holds the incoming bundle and is later reused to carry the outgoing result.
     */
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        // The lists must exist before initRecyclerView, which hands the copy list to the adapter;
        // the real data only reaches the adapter later, in getInitIntent.
        initObject()
        initRecyclerView()
        getInitIntent()
        monitorClicks()
    }

    fun initObject() {
        notificationReportList = ArrayList<NotificationReportResponse>()
        notificationReportListCopy = ArrayList<NotificationReportResponse>()
    }

    fun monitorClicks(){
        // Only the keyboard search action runs a search; both branches return false, so the event
        // is not consumed and the default editor handling still runs.
        edtSearch.setOnEditorActionListener { view, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                    false
                }

                else -> false
            }

        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the box restores the full list and re-enables Done, which a search with
                // no match may have disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    notificationReportAd?.setNotifyDataChanged(notificationReportList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Unused
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Unused

            }

        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            chkUnSelectAll.isChecked = false
            CommonFunction.toggleVisibility(rpvUnSelectAll)
            // Marks every item in the copy as selected and refreshes the adapter with it.
            notificationReportListCopy!!.forEach { it.isItemSelected = true }
            notificationReportAd!!.setNotifyDataChanged(notificationReportListCopy ?: ArrayList())
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            chkSelectAll.isChecked = false
            // Clears the selection on every item in the copy and refreshes the adapter.
            notificationReportListCopy!!.forEach { it.isItemSelected = false }
            notificationReportAd!!.setNotifyDataChanged(notificationReportListCopy ?: ArrayList())
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // The adapter answers through the clickedApprovals callback, which sets the result and
            // finishes.
            notificationReportAd!!.triggerResult()
        }
    }

    /**
     * Counts selected items to sync the bulk controls: with 3 of 3 selected, select-all is
     * checked; with 1 of 3, only the unselect-all row is shown. An empty list also gives 0 == 0,
     * so select-all is checked.
     */
    private fun checkAndUpdateView() {
        var selectedCount = 0
        notificationReportListCopy!!.forEach {
            if (it.isItemSelected) {
                selectedCount += 1
            }
        }
        if (selectedCount == notificationReportListCopy!!.size) {
            chkSelectAll.isChecked = true
        }
        if (selectedCount > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        notificationReportAd!!.setNotifyDataChanged(notificationReportListCopy ?: ArrayList())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        // With no bundle extra the activity closes at once, before any list is read or cast.
        if (bundle == null) {
            finish()
            return
        }
        // Both lists are read from the same key; checkAndUpdateView then shows the copy.
        notificationReportList =
            bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<NotificationReportResponse>
        notificationReportListCopy =
            bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<NotificationReportResponse>
        checkAndUpdateView()
    }

    fun initView(){
    }

    private fun initRecyclerView(){
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        notificationReportAd =
            NotificationReportAd(
                notificationReportListCopy ?: ArrayList(),
                this,
                object : NotificationReportAd.ClickedView {

                    // Any item click with clicked true shows the unselect-all row and unchecks
                    // both bulk checkboxes, since the selection may now be mixed.
                    override fun itemClick(clicked: Boolean) {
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

                    // Only a true status acts, and only when select-all is not already checked; it
                    // then checks it and switches its label text.
                    override fun allItemClicked(status: Boolean) {
                        if (status) {
                            if (!chkSelectAll.isChecked) {
                                chkSelectAll.isChecked = true
                                txtSelectAll.text =
                                    this@NotificationReportActivity.resources.getString(R.string.txt_un_select_all)
                            }
                        }
                    }

                    // Copies the adapter's result, with null treated as empty, into a fresh full
                    // list, then returns it under the same keys the caller used to send the input.
                    override fun clickedApprovals(result: ArrayList<NotificationReportResponse>?) {
                        notificationReportList = ArrayList<NotificationReportResponse>()
                        notificationReportList?.addAll(result ?: ArrayList())
                        bundle = Bundle()
                        bundle?.putSerializable(
                            "CREATE_TASK_APPROVER_LIST",
                            notificationReportList
                        )
                        val intent = Intent()
                        intent.putExtra("CREATE_TASK_APPROVER_BUNDLE", bundle)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                })

        rvValues.adapter = notificationReportAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            imgDone.isEnabled = true
            Coroutine.iOWorker {
                // Matching is whole-field equality after lowercasing and trimming, not a substring
                // test: "ann" matches a first name of " Ann " but not "Anna".
                val searchKeyWord =
                    CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
                val answer = ArrayList<NotificationReportResponse>()
                // The search always runs over the full list, not over the copy the bulk buttons
                // change.
                notificationReportList?.forEach {
                    val interchangeFirstName = it.first_name ?: ""
                    val interchangeLastName = it.last_name ?: ""
                    val interchangeEmployeeCode = it.employeecode ?: ""
                    if (searchKeyWord == interchangeFirstName.lowercase(Locale.getDefault()).trim() ||
                        searchKeyWord == interchangeLastName.lowercase(Locale.getDefault()).trim() ||
                        searchKeyWord == interchangeEmployeeCode.lowercase(Locale.getDefault()).trim()
                    ) {
                        answer.add(it)
                    }
                }
                // The result is applied on the main worker because it updates the adapter and
                // views.
                Coroutine.mainWorker {
                    notificationReportAd?.setNotifyDataChangedSorted(answer)
                    // With no match, Done is turned off so an empty filtered view cannot be
                    // submitted. It is turned back on at the next non-empty search or when the
                    // search box is cleared.
                    if (answer.isEmpty()) {
                        UiUtils.showInfoToast(
                            this@NotificationReportActivity,
                            "Nothing found on $searchKeyWord"
                        )
                        imgDone.isEnabled = false
                    }
                }
            }
        }
    }
}
