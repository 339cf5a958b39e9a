/*
 * Lets the user pick managers for a project filter from a checkbox list and sends the picks back
 * to the calling screen. onCreate sets up the listeners and builds the adapter over an empty list.
 * Only then does it load the real list from the incoming bundle and hand it to the adapter, so the
 * adapter exists before any listener can fire. Search, select-all and unselect-all each push a
 * list back into the adapter. Done asks the adapter for the result, which arrives through the
 * ClickedResult callback and is returned in a bundle under the same keys the screen was opened
 * with.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.app.Activity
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.ManagerListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.ArrayList
import java.util.Locale

class ManagersListActivity : AppCompatActivity() {

    /**
     * Holds the incoming bundle at start, then is reused for the outgoing result bundle.
     */
    private var bundle: Bundle? = null
    /**
     * Full list used as the search source and restored when the search box is cleared; replaced by
     * the chosen items when a result is sent.
     */
    private var managersList: ArrayList<ManagersListResponse>? = null
    private lateinit var managerListAd: ManagerListAd
    /**
     * List that select-all and unselect-all mutate; the adapter is first built on it.
     */
    private var managersListCopy: ArrayList<ManagersListResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)

        // Must run before initRecyclerView so the adapter is built on a non-null list.
        initObject()
        monitorClicks()
        initRecyclerView()

        // Runs last because checkAndUpdateView writes to the adapter, which must already exist.
        getInitIntent()
    }

    private fun initObject() {
        managersList = ArrayList()
        managersListCopy = ArrayList()
    }

    private fun monitorClicks() {
        // Both branches return false, so the keyboard still gets its default handling of the
        // action.
        edtSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(text: Editable) {
                // Clearing the box restores the full list and re-enables Done, which a failed
                // search may have disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    managerListAd.setNotifyDataChanged(managersList ?: arrayListOf())
                    imgDone.isEnabled = true
                }
            }
        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // Sets the flag on each item object itself before handing the same list to the
            // adapter.
            managersListCopy?.forEach { it.isChecked = true }
            managerListAd.setNotifyDataChanged(managersListCopy ?: arrayListOf())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            managersListCopy?.forEach { it.isChecked = false }
            managerListAd.setNotifyDataChanged(managersListCopy ?: arrayListOf())
            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            managerListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        // Without the bundle the screen closes with no result set, so the caller gets the default
        // canceled result.
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_MANAGERS_BUNDLE")

        if (bundle == null) {
            finish()
            return
        }

        managersList =
            bundle?.getSerializable("ALL_PROJECT_FILTER_MANAGERS_LIST") as ArrayList<ManagersListResponse>
        managersListCopy =
            bundle?.getSerializable("ALL_PROJECT_FILTER_MANAGERS_LIST") as ArrayList<ManagersListResponse>

        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        managersListCopy?.let { list ->
            var count = 0
            // Counts checked items to decide the state of the two master rows.
            list.forEach {
                if (it.isChecked) count++
            }

            // With 3 of 3 checked, Select all is ticked. With 1 of 3, only the unselect row
            // appears. An empty list gives 0 == 0, so Select all is ticked.
            if (count == list.size) chkSelectAll.isChecked = true
            if (count > 0) rpvUnSelectAll.visibility = View.VISIBLE

            managerListAd.setNotifyDataChanged(list)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@ManagersListActivity)
        rvValues.setHasFixedSize(true)

        // This local is the list, not the adapter; at this point it is still the empty list from
        // initObject.
        val managerListAd = managersListCopy ?: arrayListOf()
        val clickedResult = object : ManagerListAd.ClickedResult {
            override fun clickedItemsResult(clickedItemsResult: ArrayList<ManagersListResponse>) {
                // The adapter's picks replace the full list in a fresh list.
                managersList = arrayListOf()
                managersList?.addAll(clickedItemsResult)

                bundle = Bundle().apply {
                    putSerializable(
                        "ALL_PROJECT_FILTER_MANAGERS_LIST",
                        managersList
                    )
                }

                val intent = Intent()
                intent.putExtra("ALL_PROJECT_FILTER_MANAGERS_BUNDLE", bundle)
                // Uses the same key names as the incoming extras, so the caller reads the result
                // the way it wrote the request.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // Any item toggle clears both master boxes and shows the unselect box.
                if (clicked) {
                    chkUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked)
                        chkSelectAll.isChecked = false
                    if (chkUnSelectAll.isChecked)
                        chkUnSelectAll.isChecked = false
                }
            }

            override fun allItemClicked(status: Boolean) {
                // Only acts when the adapter reports status true and Select all is not yet ticked,
                // then relabels the row.
                if (status && !chkSelectAll.isChecked) {
                    chkSelectAll.isChecked = true
                    txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                }
            }
        }

        this.managerListAd = ManagerListAd(
            managerListAd,
            this@ManagersListActivity,
            clickedResult
        )
        rvValues.adapter = this.managerListAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this@ManagersListActivity, edtSearch)
            return
        }

        imgDone.isEnabled = true
        // Filtering runs on the IO worker; the adapter is updated back on the main worker.
        Coroutine.iOWorker {
            val keyWord = CommonFunction.getTextFromEditText(edtSearch)
                .lowercase(Locale.getDefault()).trim()

            val searchList = arrayListOf<ManagersListResponse>()
            this@ManagersListActivity.managersList?.forEach {
                val firstName: String = it.first_name ?: ""
                val lastName: String = it.last_name ?: ""
                val empCode: String = it.employee_code ?: ""

                // The match is exact on the whole word: keyword "  Ann " becomes "ann", which
                // matches first name "Ann" but not "Anna" or "Ann Marie".
                if (keyWord == firstName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == lastName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == empCode.lowercase(Locale.getDefault()).trim()
                ) searchList.add(it)
            }

            Coroutine.mainWorker {
                // Also pushed when empty, so a search with no hits shows an empty list.
                managerListAd.setNotifyDataChangedSort(searchList)
                if (searchList.isEmpty()) {
                    UiUtils.showInfoToast(this@ManagersListActivity, "Nothing found on $keyWord")
                    // With no match, Done is disabled until a later search runs or the box is cleared.
                    imgDone.isEnabled = false
                }
            }
        }
    }

}
