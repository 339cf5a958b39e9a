package com.talriren.tyasuite.utility

import android.content.Context

/** The info toast of UiUtils, called on a context. */
fun Context.showInfoToast(msg: String) = UiUtils.showInfoToast(this, msg)
