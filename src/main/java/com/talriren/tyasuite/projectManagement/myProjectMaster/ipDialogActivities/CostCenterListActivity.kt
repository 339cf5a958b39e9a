/*
 * An activity that lists cost centres passed in through an intent bundle and lets the user narrow
 * them with a search box. onCreate attaches the listeners, builds the adapter over an empty list,
 * and only then reads the bundle and pushes the received list into the adapter. If the bundle is
 * absent, the activity finishes. A search action filters on a background worker, keeping only
 * exact, case-insensitive matches, and hands the result to the adapter on the main thread.
 * Clearing the search box restores the full list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.CostCenterListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Costcentre
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class CostCenterListActivity : AppCompatActivity() {
    /**
     * Holds the complete list from the bundle. Filtering builds a separate list, so this one stays
     * whole for restoring after a search.
     */
    var costCenterList: ArrayList<Costcentre>? = null
    private lateinit var costCenterListAd: CostCenterListAd
    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // The adapter must be built before getInitIntent runs, because getInitIntent calls
        // costCenterListAd, which is lateinit and would throw if it were still unset.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        costCenterList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
            // Returning false leaves the editor action unconsumed.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // When the box becomes empty, the unfiltered list is shown again.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) costCenterListAd.setNotifyDataChanged(costCenterList ?: arrayListOf())
            }
        })
        // Tapping the top cancel icon closes the activity without returning anything.
        imgCancelTop.setOnClickListener { CommonFunction.preventDoubleClick(it);finish() }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_COST_CENTER_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        costCenterList = bundle?.getSerializable("INSPECT_PROJECT_COST_CENTER_LIST") as ArrayList<Costcentre>
        costCenterListAd.setNotifyDataChanged(costCenterList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@CostCenterListActivity)
        rvValues.setHasFixedSize(true)
        // The list is still empty at this point, so the adapter starts with no rows until the
        // bundle supplies the data.
        costCenterListAd = CostCenterListAd(costCenterList ?: arrayListOf(), this@CostCenterListActivity)
        rvValues.adapter = costCenterListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current rows as they are.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) CommonFunction.hideKeyboard(this, edtSearch)
        else Coroutine.iOWorker {
            // The query is lowercased with the default locale and trimmed, so an input of "AB12 "
            // is compared as "ab12".
            val searchText = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val costCentreList = ArrayList<Costcentre>()
            // Exact, case-insensitive match on either the 9-digit location code or the nick name
            costCenterList?.forEach { mainItem ->
                val b9DigitCode = mainItem.location_9_digit_code ?: ""
                val nickName = mainItem.nick_name ?: ""
                // Both fields get the same lowercase-and-trim treatment, and a null field counts
                // as empty. For example, the query "ab12" matches a nick name "AB12 ", but it does
                // not match "AB123".
                if (searchText == b9DigitCode.toLowerCase(Locale.getDefault()).trim() || searchText == nickName.toLowerCase(Locale.getDefault()).trim()) costCentreList.add(mainItem)
            }
            // Adapter updates and toasts must run on the main thread, so the result computed on
            // the IO worker is handed back here.
            Coroutine.mainWorker {
                costCenterListAd.setNotifyDataChanged(costCentreList)
                // When nothing matches, the list is shown empty and a toast names the searched
                // text.
                if (costCentreList.isEmpty()) UiUtils.showInfoToast(this@CostCenterListActivity, "Nothing found on $searchText")
            }
        }
    }
}
