/*
 * Reacts to a ripple-view tap in AllTaskMasterActivity by either opening a category dialog or
 * toggling the search bar. It then wires the search field so that pressing the keyboard's search
 * key reloads tasks for the typed keyword. All state it reads and changes lives on the activity.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.andexert.library.RippleView
import com.andexert.library.RippleView.OnRippleCompleteListener
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.toEditable
import com.talriren.tyasuite.utility.UiUtils

internal class RippleCompleteListener(private val activity: AllTaskMasterActivity) : OnRippleCompleteListener {

    /**
     * Looked up with findViewById on every access rather than stored.
     */
    private val edtSearch: AppCompatEditText
        get() = activity.findViewById(R.id.edtSearch)

    private val imgAdditional: AppCompatImageView
        get() = activity.findViewById(R.id.imgAdditional)

    override fun onComplete(view: RippleView) {
        CommonFunction.preventDoubleClick(view)
        // A preferredTaskView of 1 opens the dialog. Any other value flips isSearchFlow and clears
        // the field, swapping the icon to a cross when opening and back to search when closing.
        if (activity.localSharedStorage.preferredTaskView == 1) {
            activity.showKbvCategoryDialog()
        } else if (!activity.isSearchFlow) {
            activity.isSearchFlow = true
            edtSearch.setText("".toEditable())
            imgAdditional.setImageResource(R.drawable.ic_cross_round_white_24)
            activity.getShowAnimation()
        } else {
            activity.isSearchFlow = false
            edtSearch.setText("".toEditable())
            imgAdditional.setImageResource(R.drawable.ic_search_white_24)
            activity.getRevertAnimation()
        }
        // Set on every tap whichever branch ran, replacing any listener installed before.
        edtSearch.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.queryForSearch = CommonFunction.getTextFromEditText(edtSearch)
                if (activity.queryForSearch.isNotEmpty()) {
                    CommonFunction.hideKeyboard(activity.mContext, edtSearch)
                    // Restarting from page 0 makes the keyword search load its first page of
                    // results.
                    activity.pageNumber = 0
                    activity.isItProjectFilterFlow = true
                    activity.getTasks(activity.getRequestPayload("", "", activity.pageNumber.toString(), activity.recordPerPage))
                } else {
                    UiUtils.showInfoToast(activity.mContext, activity.getString(R.string.info_empty_keyword))
                }
                // Returning true consumes the search action; other IME actions return false and
                // get default handling.
                return@OnEditorActionListener true
            }
            false
        })
    }
}
