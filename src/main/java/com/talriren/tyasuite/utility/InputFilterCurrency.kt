package com.talriren.tyasuite.utility

import android.text.InputFilter
import android.text.Spanned

/** Lets an amount field take digits with at most [decimals] digits after one decimal point. */
class InputFilterCurrency(private val decimals: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (Regex("\\d*(\\.\\d{0,$decimals})?").matches(result)) null else ""
    }
}
