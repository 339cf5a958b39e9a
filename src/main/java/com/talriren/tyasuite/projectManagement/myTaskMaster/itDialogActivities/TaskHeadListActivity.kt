/*
 * Displays a list of task heads passed in through an intent bundle and lets the user filter it by
 * an exact search. onCreate sets up an empty list, wires the search box and close button, attaches
 * the adapter, then reads the bundle and pushes the received list into the adapter. Searching runs
 * on a background worker and posts the matches back on the main worker; clearing the box restores
 * the full list.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.TaskHeadListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_head_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class TaskHeadListActivity: AppCompatActivity() {

	private var bundle: Bundle? = null
	var taskHeadList: ArrayList<Task_head_details>? = null
	lateinit var taskHeadListAd: TaskHeadListAd

	override fun onCreate(savedInstanceState: Bundle?) {
		setContentView(R.layout.dialog_inspect_list_with_checkbox)
		super.onCreate(savedInstanceState)
		initObject()
		monitorClicks()
		// The adapter must exist before getInitIntent runs, because that method calls the lateinit
		// taskHeadListAd.
		initRecyclerView()
		getInitIntent()
	}

	private fun initObject() {
		taskHeadList = ArrayList()
	}

	private fun monitorClicks() {
		edtSearch.setOnEditorActionListener { _, id, _ ->
			if (id == EditorInfo.IME_ACTION_SEARCH) {
				getSearchKeyWord()
			}
			// Returning false leaves the action unconsumed, so default editor handling still
			// happens.
			false
		}

		edtSearch.addTextChangedListener(object: TextWatcher{
			override fun afterTextChanged(s: Editable) {

				// Filtering only runs on the search action; emptying the box just puts the full
				// list back.
				if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
					taskHeadListAd.setNotifyDataChanged(taskHeadList ?: ArrayList())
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
		bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")

		// Without the bundle there is nothing to show, so the screen closes before the cast below
		// is reached.
		if(bundle == null) {
			finish()
			return
		}

		taskHeadList = bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Task_head_details>

		taskHeadListAd.setNotifyDataChanged(taskHeadList ?: ArrayList())
	}

	private fun initRecyclerView() {
		rvValues.layoutManager = LinearLayoutManager(this)
		rvValues.setHasFixedSize(true)
		taskHeadListAd = TaskHeadListAd(taskHeadList ?: ArrayList(), this)
		rvValues.adapter = taskHeadListAd
	}

	private fun getSearchKeyWord() {
		// An empty query only hides the keyboard; the text watcher has already restored the full
		// list.
		if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
			CommonFunction.hideKeyboard(this, edtSearch)
		else {
			Coroutine.iOWorker {

				// Both sides are lower-cased and trimmed, so "  Ravi " matches a first name of
				// "RAVI" but not "Ravinder".
				val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
				val searchList = ArrayList<Task_head_details>()

				// Exact match on first name, last name or employee code
				taskHeadList?.forEach {
					val fName = it.first_name ?: ""
					val lName = it.last_name ?: ""
					val empCode = it.employeecode ?: ""
					if (keyWord == fName.toLowerCase(Locale.getDefault()).trim()
						|| keyWord == lName.toLowerCase(Locale.getDefault()).trim()
						|| keyWord == empCode.toLowerCase(Locale.getDefault()).trim()
					) {
						searchList.add(it)
					}
				}

				// The adapter and toast are touched on the main worker; an empty result still
				// clears the list before the toast.
				Coroutine.mainWorker {
					taskHeadListAd.setNotifyDataChanged(searchList)
					if (searchList.isEmpty())
						UiUtils.showInfoToast(this, "Nothing found on $keyWord")
				}
			}
		}
	}
}
