/*
 * Declares one callback, loadMore, for implementers to be asked for more items.
 */
package com.obrivio.endlessrecyclerview

interface EndlessScrollCallback {
    fun loadMore()
}
