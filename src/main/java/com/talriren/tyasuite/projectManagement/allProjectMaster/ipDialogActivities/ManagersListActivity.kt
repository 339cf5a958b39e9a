/*
 * Shows a searchable list of Project_manager entries, passed in through an intent bundle, in a
 * RecyclerView driven by ManagerListAd. onCreate starts with an empty list and an adapter over it,
 * then getInitIntent replaces the list with the bundle's and pushes it to the adapter. The
 * keyboard's search action filters managersList by an exact, case-insensitive match on name or
 * employee code. Clearing the search field restores the full list, and the cancel icon closes the
 * screen.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.ManagerListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_manager
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class ManagersListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    var managersList: ArrayList<Project_manager>? = null
    private var managersListCopy: ArrayList<Project_manager>? = null
    private lateinit var managerListAd: ManagerListAd

    /**
     * Call order matters: initRecyclerView must run before getInitIntent, because managerListAd is
     * lateinit and getInitIntent uses it. Swapping them would throw
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        managersList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // that action still runs after the search.
                return false
            }
        })
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only an emptied field does anything here; typing text does not filter, since
                // filtering waits for the search action.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    managerListAd.setNotifyDataChanged(managersList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }
        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_MANAGERS_BUNDLE")
        // Without the bundle the activity closes at once, and the adapter keeps the empty list
        // from initObject.
        if (bundle == null) {
            finish()
            return
        }

        // The bundle is present here, and its list is cast to a non-null ArrayList.
        managersList = bundle?.getSerializable("INSPECT_PROJECT_MANAGERS_LIST") as ArrayList<Project_manager>
        managerListAd.setNotifyDataChanged(managersList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter starts with the empty list made in initObject, and the real data arrives
        // later through setNotifyDataChanged.
        managerListAd = ManagerListAd(managersList ?: ArrayList(), this@ManagersListActivity)
        rvValues.adapter = managerListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            Coroutine.iOWorker {
                val eachSearchKey = CommonFunction.getTextFromEditText(edtSearch)
                // The keyword and each field are lowercased with the default locale and trimmed
                // before an exact comparison. So "  AB12 " matches employee code "ab12" but not
                // "ab123", and null fields compare as "".
                val trimmedString: String =
                    eachSearchKey.lowercase(Locale.getDefault()).trim().toString()

                val filteredList = ArrayList<Project_manager>()

                /* Keep managers whose first name, last name or employee code equals the keyword. */
                managersList?.forEach {
                    val firstName = it.project_employee_first_name ?: ""
                    val lastName = it.project_employee_last_name ?: ""
                    val empCode = it.employee_code ?: ""

                    if (trimmedString != firstName.lowercase(Locale.getDefault()).trim()
                            .toString() && trimmedString != lastName.lowercase(Locale.getDefault())
                            .trim()
                            .toString() && trimmedString != empCode.lowercase(Locale.getDefault())
                            .trim()
                            .toString()
                    ) {
                        return@forEach
                    }
                    filteredList.add(it)
                }

                // The adapter and toast are touched only inside the Coroutine.mainWorker block. An
                // empty result still replaces the adapter's list, so the view goes blank and a
                // toast names the keyword.
                Coroutine.mainWorker {
                    managerListAd.setNotifyDataChangedSort(filteredList)
                    if (filteredList.isEmpty()) {
                        UiUtils.showInfoToast(this, "Nothing found on $trimmedString")
                    }
                }
            }
        }
    }

}
