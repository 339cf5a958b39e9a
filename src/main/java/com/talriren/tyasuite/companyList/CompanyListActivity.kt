package com.talriren.tyasuite.companyList

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.companyList.companyListModel.Companies
import com.talriren.tyasuite.companyList.companyListModel.Empdata
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.settings.SettingsActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.company_list_activity.*

import org.json.JSONObject

class CompanyListActivity : AppCompatActivity() {

    //Variable declaration section
    private lateinit var companyListVm: CompanyListVm
    private lateinit var companyListAd: CompanyListAd
    private lateinit var localSharedStorage: LocalSharedStorage
    private var doubleBackToExitPressedOnce = false
    private var companyArrayList: ArrayList<Companies>? = null
    private var TAG =
        "CompanyListActivityLog" //Class name with the word Log added so the logs can be filtered.


    /** Override Activity Section **/
    //Method : onCreate ---> executed when the activity is called.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.company_list_activity)
    }

    //Method : onBackPressed only leaves the screen on a second back press, otherwise asks for a double tap.
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce)
            super.onBackPressed()
        else
            doubleTapToExit()
    }

    //Method : onStart method flow manager ---> execute various methods and perform different actions.
    override fun onStart() {
        // initObject, the layout manager and the adapter are all rebuilt on every onStart, so
        // returning from Settings picks up a changed listing view and starts with an empty list
        // until the new response arrives.
        initObject()
        initRecyclerView()
        monitorClicks()
        // Each onStart sends a fresh request and adds another observer to the LiveData it gets
        // back, so every return to this screen fetches the company list again.
        getCompanyList()
        getProgressBarVisibility()
        // The parent onStart is called only after the setup steps above, not before them.
        super.onStart()
    }

    /** Initialize to avoid lateinit UninitializedPropertyAccessException section **/
    private fun initObject() {
        companyArrayList = ArrayList()
        localSharedStorage = LocalSharedStorage(this)
        companyListVm = ViewModelProvider(this).get(CompanyListVm::class.java)
    }

    /** All Click monitoring section **/
    //Method : monitorClicks is used to monitor the click of various views and perform their respective task.
    private fun monitorClicks() {
        //rpvLogout is mapped with click listener
        rpvLogout.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            logout()
        }

        rpvSettings.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    /** Recycler view section **/
    //Method : initRecyclerView which will initiate the recycler view and assign the adapter class to it.
    private fun initRecyclerView() {
        // A stored listing view of 0 gives a two-column grid. Any other value gives a
        // single-column list.
        if (localSharedStorage.getPreferredCompanyListingView() == 0) {
            rvCompanyList.layoutManager = GridLayoutManager(this, 2)
        } else {
            rvCompanyList.layoutManager = LinearLayoutManager(this)
        }

        companyListAd = CompanyListAd(this, companyArrayList ?: ArrayList())
        rvCompanyList.adapter = companyListAd
    }

    /** Common Function Section **/
    //Method  : doubleTapToExit method allow to perform exist operation only with a double tap on the back button.
    private fun doubleTapToExit() {
        doubleBackToExitPressedOnce = true
        UiUtils.showErrorToast(this, resources.getString(R.string.error_tap_to_exit))
        // The flag resets after 2000 ms, so a second back press has to come within two seconds of
        // the first one to leave the screen.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    //Method  : logout method allow to perform logout operation.
    fun logout() {
        localSharedStorage.clearEverySharedPreferences()
        val intent = Intent(this, AdminLogin::class.java)
        // The stack is cleared before AdminLogin starts, so back from the login screen should not
        // reach this screen after the preferences are wiped.
        CommonFunction.clearStack(intent)
        startActivity(intent)
    }

    /** View Model Class Section **/
    //Method  : getCompanyList method will pass the parameter at view model class.
    private fun getCompanyList() {
        val jsonObject = JSONObject()
        // The same stored userId is sent as both emp_id and user_id.
        jsonObject.put("emp_id", localSharedStorage.userId)
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("company_id", "0")
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", CommonFunction.getDeviceInfoJSON(this))
        // The spinner is turned on before the request starts. Both the success branch and the null
        // branch below turn it off again.
        companyListVm.progressBar.value = true

        companyListVm.getCompanyList(jsonObject).observe(this, object : Observer<Empdata> {
            override fun onChanged(empdata: Empdata?) {
                if (empdata != null) {
                    // The observed list replaces the field, but the adapter sees it only through
                    // notifyDataChanged in the multi-company branch.
                    companyArrayList = empdata.companies
                    if (companyArrayList != null) {
                        //Will check when company list size is single.
                        localSharedStorage.saveCompanyListSize(companyArrayList!!.size)
                        if (companyArrayList!!.size == 1) {
                            //Will redirect to dashboard screen if only a single company is available.
                            localSharedStorage.clearCompanyId()
                            localSharedStorage.saveCompanyId(
                                if (companyArrayList!![0].company_id != null) companyArrayList!![0].company_id!! else ""
                            )
                            localSharedStorage.saveCompanyTitle(
                                if (companyArrayList!![0].company_title != null) companyArrayList!![0].company_title!! else ""
                            )
                            val intent = Intent(this@CompanyListActivity, DashboardActivity::class.java)
                            intent.putExtra("EMPLOYEE_CODE", companyArrayList!![0].employee_code)
                            // With exactly one company the user goes straight to the dashboard.
                            // This activity finishes, so back from the dashboard leaves the app
                            // instead of coming back here to be sent to the dashboard again.
                            startActivity(intent)
                            finish()
                        } else {
                            companyListAd.notifyDataChanged(companyArrayList!!)
                        }
                    }
                    // The empty view shows only when the response holds no company.
                    llEmpty.visibility = if (companyArrayList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    rvCompanyList.visibility = View.VISIBLE
                    companyListVm.progressBar.value = false
                } else {
                    // A null Empdata comes from a failed request, a status of false or a parse
                    // error. The list is hidden in that case and only the empty view is shown.
                    llEmpty.visibility = View.VISIBLE
                    rvCompanyList.visibility = View.GONE
                    companyListVm.progressBar.value = false
                }
            }
        })
    }

    //Method : getProgressBarVisibility is used to monitor the visibility of progress bar view in the screen.
    private fun getProgressBarVisibility() {
        companyListVm.progressBar.observe(this, Observer {
            if (it) {
                // The visibility checks make repeated true or false values a no-op, so start() and
                // stop() each run only when the visibility actually changes.
                if (cdProgressBar.visibility == View.GONE) {
                    cdProgressBar.visibility = View.VISIBLE
                    rlProgressBar.start()
                }
            } else {
                if (cdProgressBar.visibility == View.VISIBLE) {
                    cdProgressBar.visibility = View.GONE
                    rlProgressBar.stop()
                }
            }
        })
    }
}
