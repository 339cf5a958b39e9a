/*
 * Shows the session's currency list in a searchable screen and returns the currency the user taps
 * to the calling activity. onCreate inflates the layout, wires the search box and cancel button,
 * then builds the adapter over Session.currenciesArrayList. A search action filters that list in
 * an IO coroutine and hands the matches to the adapter on the main thread, and clearing the box
 * restores the full list. A tap puts the item in the result Intent with RESULT_OK and closes the
 * screen.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.CurrenciesAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import java.util.ArrayList
import java.util.Locale

class CurrenciesDialog : AppCompatActivity() {

    /**
     * Assigned in getIniRecyclerView, which onCreate calls after getMonitorView, so the listeners
     * rely on no text or action event arriving before that call.
     */
    private lateinit var currenciesAd: CurrenciesAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView() {
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an emptied box resets the list; typed text does not filter until the search
                // action fires.
                if (s.isNullOrEmpty()) {
                    currenciesAd.setNotifyDataChanged(Session.currenciesArrayList)
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    CommonFunction.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.edt_search))
                    getSearchKeyWord()
                }
                else -> {
                }
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search.
            false
        }

        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getIniRecyclerView() {
        currenciesAd = CurrenciesAd(Session.currenciesArrayList, this, object : CurrenciesAd.ClickListener {
            override fun response(response: CurrenciesItem) {
                val bundleIntent = Bundle()
                // The item is wrapped twice, under currenciesBundle inside a Bundle stored under
                // currenciesIntent, so the caller must unpack both keys in that order.
                bundleIntent.putSerializable(ConstantIntent.currenciesBundle, response)

                val intent = Intent()
                intent.putExtra(ConstantIntent.currenciesIntent, bundleIntent)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = currenciesAd
    }

    private fun getSearchKeyWord() {
        // An empty keyword shows a toast and returns without changing the list shown.
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()) {
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
            return
        }

        Coroutine.iOWorker {
            val resultList: ArrayList<CurrenciesItem> = arrayListOf()
            val searchKey: String = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
                .lowercase(Locale.getDefault()).trim()

            // Keeps currencies whose name or code equals the keyword, ignoring case
            for (item in Session.currenciesArrayList) {
                val name: String = item.name ?: ""
                val code: String = item.code ?: ""

                // Matching is whole-value only: a key of "usd" matches code "USD", but "us"
                // matches nothing.
                if (searchKey == name.lowercase(Locale.getDefault()).trim() ||
                    searchKey == code.lowercase(Locale.getDefault()).trim()) {
                    resultList.add(item)
                }
            }

            // The adapter and the toast are touched only on the main thread, after the loop over
            // the session list has finished.
            Coroutine.mainWorker {
                currenciesAd.setNotifyDataChanged(resultList)
                if (resultList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $searchKey")
                }
            }
        }
    }
}
