/*
 * Shows the cost centres passed in through an intent bundle as a list and lets the user narrow it
 * with an exact-match search. onCreate creates an empty list, wires the search box and close
 * button, builds the adapter over that empty list, then reads the bundle and hands the real list
 * to the adapter. A search runs its matching on an IO worker and posts the matches to the adapter
 * on the main worker. Clearing the search text shows the full list again.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.CostCenterListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Costcentre
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

class CostCenterListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    // Holds the full unfiltered list; searching builds a separate result list, so this one is what
    // the adapter falls back to.
    var costCenterList: ArrayList<Costcentre>? = null
    lateinit var costCenterListAd: CostCenterListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // initRecyclerView must run before getInitIntent, because getInitIntent calls the lateinit
        // adapter and would throw if it were not yet assigned.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        costCenterList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object :  TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Only action id 3 starts a search; returning false leaves the default editor
                // handling in place.
                if (i == 3)
                    getSearchKeyWord()
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
                    // Restores the full list as soon as the box becomes empty, undoing any earlier
                    // filter.
                    costCenterListAd.setNotifyDataChanged(costCenterList ?: arrayListOf())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_COST_CENTER_BUNDLE")
        // Without the bundle there is nothing to show, so the activity closes at once.
        if (bundle == null) {
            finish()
            return
        }

        costCenterList = bundle?.getSerializable("INSPECT_PROJECT_COST_CENTER_LIST") as ArrayList<Costcentre>
        costCenterListAd.setNotifyDataChanged(costCenterList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter starts over the empty list from initObject; the real data arrives later
        // through setNotifyDataChanged.
        costCenterListAd = CostCenterListAd(costCenterList ?: arrayListOf(), this)
        rvValues.adapter = costCenterListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current list unchanged.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        // Exact match on the 9-digit location code or the nick name, ignoring case and surrounding spaces
        Coroutine.iOWorker {
            // Lowercased, then trimmed, so "  AB12 " becomes "ab12".
            val searchKeyword = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val searchResult: ArrayList<Costcentre> = arrayListOf()

            costCenterList?.forEach {
                // Null fields are compared as empty strings.
                val name9Code = it.location_9_digit_code ?: ""
                val name = it.nick_name ?: ""

                if (searchKeyword == name9Code.toLowerCase(Locale.getDefault()).trim() || searchKeyword == name.toLowerCase(Locale.getDefault()).trim())
                    searchResult.add(it)
            }

            // Adapter and toast calls are made on the main worker; a search with no match shows an
            // info toast.
            Coroutine.mainWorker {
                costCenterListAd.setNotifyDataChangedSort(searchResult)
                if (searchResult.isEmpty())
                    UiUtils.showInfoToast(this, "Nothing found on $searchKeyword")
            }
        }
    }
}
