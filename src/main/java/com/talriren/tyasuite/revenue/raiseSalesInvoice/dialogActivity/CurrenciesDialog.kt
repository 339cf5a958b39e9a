/*
 * Shows the currencies held in Session.currenciesArrayList as a list, lets the user narrow it by
 * typing a currency name or code, and returns the tapped item to the calling activity. onCreate
 * inflates the layout, wires the search box and cancel button in getMonitorView, then builds the
 * adapter in getIniRecyclerView. A search runs the filtering inside Coroutine.iOWorker and hands
 * the result to the adapter through Coroutine.mainWorker. Clearing the search box puts the full
 * session list back.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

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
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.CurrenciesAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

class CurrenciesDialog : AppCompatActivity() {
    /**
     * Assigned only in getIniRecyclerView; the search listeners read it, so it must be assigned
     * before any of them fire.
     */
    private lateinit var currenciesAd: CurrenciesAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getMonitorView()
        getIniRecyclerView()
    }

    private fun getMonitorView() {
        val edtSearch : AppCompatEditText= findViewById(R.id.edt_search)
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing alone never filters the list; only an emptied field resets the adapter
                // here, undoing an earlier search.
                if (s == null || s.isEmpty()) {
                    currenciesAd.setNotifyDataChanged(Session.currenciesArrayList)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action runs a search. Returning false also lets the
                // default editor-action handling run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CommonFunction.hideKeyboard(this@CurrenciesDialog, edtSearch)
                    getSearchKeyWord()
                }
                return false
            }

        })

        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The activity finishes without calling setResult, so the caller receives
                // RESULT_CANCELED.
                CommonFunction.preventDoubleClick(view)
                finish()
            }

        })
    }

    private fun getIniRecyclerView() {
        currenciesAd =
            CurrenciesAd(Session.currenciesArrayList, this, object : CurrenciesAd.ClickListener {
                // The item is wrapped twice: first put as a Serializable in a Bundle under
                // currenciesBundle, then that bundle is put in the Intent under currenciesIntent.
                // The caller must read the bundle first and then the item.
                override fun response(response: CurrenciesItem) {
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.currenciesBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.currenciesIntent, bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        val rcvData: RecyclerView = findViewById(R.id.rcv_values)
        rcvData.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = currenciesAd
    }

    private fun getSearchKeyWord() {
        val edtSearch : AppCompatEditText= findViewById(R.id.edt_search)
        // An empty keyword shows a toast and leaves the list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
            UiUtils.showInfoToast(this, getString(R.string.info_keyword_cannot_be_empty))
        else
            Coroutine.iOWorker {
                val edtSearchKeyword: AppCompatEditText = findViewById(R.id.edt_search)
                val keyword = CommonFunction.getTextFromEditText(edtSearchKeyword)
                    .lowercase(Locale.getDefault()).trim()
                val newList = ArrayList<CurrenciesItem>()
                for (lst in Session.currenciesArrayList) {
                    val name = lst.name ?: ""
                    val code = lst.code ?: ""
                    // The keyword must equal the whole name or code, compared in lower case with
                    // spaces trimmed; it is not a substring search. For example, "usd" matches the
                    // code "USD " but "us" matches nothing. A null name or code is compared as an
                    // empty string.
                    if (keyword == name.lowercase(Locale.getDefault()).trim() ||
                        keyword == code.lowercase(Locale.getDefault()).trim()) {
                        newList.add(lst)
                    }
                }
                Coroutine.mainWorker {
                    // The adapter receives the filtered list. When nothing matched, the list is
                    // left empty and the toast repeats the keyword that was searched.
                    currenciesAd.setNotifyDataChanged(newList)
                    if (newList.isEmpty())
                        UiUtils.showInfoToast(this@CurrenciesDialog, "Nothing found on $keyword")
                }
            }
    }
}
