/*
 * Handles the search ripple of MyTaskMasterActivity. When the preferred task view is 1, it opens
 * the category dialog. Otherwise it toggles search mode by clearing the field, swapping the icon
 * and running the show or revert animation. Each tap also sets a keyboard-search listener on
 * edtSearch, which starts a fresh filtered fetch from the first page.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

internal class SearchToggleListener(val activity: MyTaskMasterActivity) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView) {
        CommonFunction.preventDoubleClick(rippleView)
        // For view 1, the category dialog replaces the search toggle, and isSearchFlow is left
        // unchanged.
        if (activity.localSharedStorage.getPreferredTaskView() == 1) {
            activity.showKbvCategoryDialog()
        } else {

            if (!activity.isSearchFlow) {
                activity.isSearchFlow = true
                // The field is cleared both when entering and when leaving search, so an old
                // keyword is never carried into the next search.
                activity.findViewById<AppCompatEditText>(R.id.edtSearch).setText(CommonFunction.toEditable(""))
                activity.findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_cross_round_white_24)
                activity.getShowAnimation()

            } else {
                activity.isSearchFlow = false
                activity.findViewById<AppCompatEditText>(R.id.edtSearch).setText(CommonFunction.toEditable(""))
                activity.findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_search_white_24)
                activity.getRevertAnimation()

            }
        }


        // It is using for to search as per keyword from keyboard search button
        activity.findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                activity.queryForSearch = CommonFunction.getTextFromEditText(activity.findViewById<AppCompatEditText>(R.id.edtSearch))

                // An empty keyword only shows a toast and leaves the list as it is; a non-empty
                // one resets pageNumber to 0 so that results restart at the first page.
                if (activity.queryForSearch.isNotEmpty()) {
                    CommonFunction.hideKeyboard(activity.mContext, activity.findViewById<AppCompatEditText>(R.id.edtSearch))
                    activity.pageNumber = 0
                    activity.isItTaskFilterFlow = true
                    // isItTaskFilterFlow marks this fetch as filtered, and the payload carries the
                    // page as a string, e.g. "0", together with recordPerPage.
                    activity.getTasks(activity.getRequestPayload("", "", false, activity.pageNumber.toString(), activity.recordPerPage))
                } else {
                    UiUtils.showInfoToast(activity.mContext, activity.getString(R.string.info_empty_keyword))
                }
                // Returning true consumes the search action even when the keyword was empty; any
                // other editor action returns false and is left to default handling.
                true
            } else false
        }


    }


}
