/*
 * Shows a searchable list of milestones handed in by the caller and returns the one the user taps.
 * onCreate wires the search field and cancel button, sets an empty list, replaces it with the list
 * from the incoming bundle, and only then builds the adapter over that list. A search filters on a
 * background coroutine and hands the matches to the adapter on the main thread, while clearing the
 * field restores the full list. A tap packs the chosen item into a result bundle and finishes with
 * RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.MileStonesAd
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.ArrayList
import java.util.Locale

class MileStonesActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private var mileStonesList: ArrayList<MileStoneResponse>? = null
    private var mileStonesAd: MileStonesAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        initView()
        monitorClicks()
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    private fun initView() {}

    /**
     * If the bundle extra is missing, finish() only schedules closing, so onCreate still builds
     * the adapter over the empty list from initObjects.
     */
    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        if (bundle == null) {
            finish()
        } else {
            mileStonesList =
                bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<MileStoneResponse>
        }
    }

    private fun initObjects() {
        mileStonesList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs after the search.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // mileStonesList is never filtered, since searches write only to the adapter, so
                // an emptied field brings back every item.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()
                ) {
                    mileStonesAd?.setNotifyDataChanged(mileStonesList ?: ArrayList())
                }
            }
        })
        imgCancel.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        mileStonesAd = MileStonesAd(mileStonesList
            ?: ArrayList(), this, object : MileStonesAd.ClickedView {
            override fun clickedResult(result: MileStoneResponse) {
                bundle = Bundle()
                bundle?.putSerializable("CREATE_TASK_MILESTONE_RESPONSE", result)
                val intent = Intent()
                // The item travels under its own key inside a bundle stored under the same extra
                // key the caller used to send the list.
                intent.putExtra("CREATE_TASK_APPROVER_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        rvValues.adapter = mileStonesAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()
        ) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            Coroutine.iOWorker {
                val searchText =
                    CommonFunction.getTextFromEditText(this@MileStonesActivity.edtSearch).lowercase(
                        Locale.getDefault()
                    ).trim()
                val tempExportList = ArrayList<MileStoneResponse>()
                if (mileStonesList != null) {
                    for (dataItem in mileStonesList!!) {
                        // Matching is whole-name equality after lowercasing and trimming, not a
                        // substring test: "phase 1" matches " Phase 1 " but not "Phase 10". A null
                        // name compares as an empty string, which never matches because empty
                        // search text takes the other branch.
                        if (searchText == ((dataItem.mile_stone_name ?: "").lowercase(Locale.getDefault())).trim()) {
                            tempExportList.add(dataItem)
                        }
                    }
                }
                // Adapter updates and toasts touch views, so they are posted back to the main
                // thread.
                Coroutine.mainWorker {
                    mileStonesAd?.setNotifyDataChangedSort(tempExportList)
                    if (tempExportList.isEmpty()) {
                        UiUtils.showInfoToast(
                            this@MileStonesActivity,
                            "Nothing found on $searchText"
                        )
                    }
                }
            }
        }
    }
}
