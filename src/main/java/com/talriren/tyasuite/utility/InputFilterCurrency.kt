/*
 * Trims each edit to the longest start of the inserted text that keeps the whole field a valid
 * amount.
 */
package com.talriren.tyasuite.utility

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field take digits with at most [decimals] digits after one decimal point; a
 * longer text, such as a computed total set on the field, is cut to those decimals.
 */
class InputFilterCurrency(private val decimals: Int) : InputFilter {

    private val amount = Regex("\\d*(\\.\\d{0,$decimals})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var keep = end
        // Example with decimals 2, field "12.3", typing "45": "12.345" fails and "12.34" matches,
        // so "4" is kept. Returning null accepts the edit unchanged.
        while (keep > start && !amount.matches(dest.substring(0, dstart) + source.subSequence(start, keep) + dest.substring(dend))) keep--
        return if (keep == end) null else source.subSequence(start, keep)
    }
}
