/*
 * Adds one scroll listener in init that reads the LinearLayoutManager's item count and last
 * visible position on every scroll event and decides whether to call loadMore. The only state kept
 * between events is requestedAtCount, the list size at the last request. Callers set the callback
 * with setEndlessScrollCallback and add items to the adapter after loadMore; the new count lets
 * the next request through.
 */
package com.obrivio.endlessrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that asks its [EndlessScrollCallback] for the next page when, while scrolling
 * down, the last visible item of its LinearLayoutManager (GridLayoutManager is one) comes within
 * [VISIBLE_THRESHOLD] items of the end. It asks once per list size: the next request waits until
 * the item count changes, or until the user scrolls back out of the threshold (so a failed load
 * can be retried).
 */
class EndlessRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var callback: EndlessScrollCallback? = null
    /**
     * Holds the item count at which loadMore was last called, or NOT_REQUESTED when the next
     * request may go out.
     */
    private var requestedAtCount = NOT_REQUESTED

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With any other layout manager, or none, scrolling never asks for more.
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = manager.itemCount
                val lastVisible = manager.findLastVisibleItemPosition()
                // With 20 items and a threshold of 3, nearEnd holds once position 16 or later is
                // visible; an empty list is never near its end.
                val nearEnd = count > 0 && lastVisible >= count - 1 - VISIBLE_THRESHOLD
                if (!nearEnd || count != requestedAtCount) requestedAtCount = NOT_REQUESTED
                // Only downward scrolls ask; a list that asked at 20 items asks again only after
                // it grows, or after the user scrolls above position 16 and back down.
                if (dy > 0 && nearEnd && requestedAtCount == NOT_REQUESTED) {
                    requestedAtCount = count
                    callback?.loadMore()
                }
            }
        })
    }

    fun setEndlessScrollCallback(callback: EndlessScrollCallback) {
        this.callback = callback
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
        const val NOT_REQUESTED = -1
    }
}
