/*
 * Forwards each call unchanged to CommonFunction or UiUtils, so Kotlin callers in this package can
 * use top-level or extension forms without the object prefix.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject

// The helpers of CommonFunction that some screens call as top-level functions of this package.

/** The info toast of UiUtils, called on a context. */
fun Context.showInfoToast(msg: String) = UiUtils.showInfoToast(this, msg)

fun convertDateFormatForServer(date: String): String = CommonFunction.convertDateFormatForServer(date)

fun getJSONObjectForRequest(request: Any): JSONObject? = CommonFunction.getJSONObjectForRequest(request)

/**
 * Both forms would compile to the same static signature in this file's class, so the extension
 * gets its own JVM name; the same holds for preventDoubleClick below.
 */
@JvmName("getJSONObjectForRequestOf")
fun Any.getJSONObjectForRequest(): JSONObject? = CommonFunction.getJSONObjectForRequest(this)

fun hideKeyboard(context: Context, view: View?) = CommonFunction.hideKeyboard(context, view)

/**
 * Takes the context from the view itself.
 */
fun hideKeyboard(view: View) = CommonFunction.hideKeyboard(view.context, view)

fun preventDoubleClick(view: View?) = CommonFunction.preventDoubleClick(view)

@JvmName("preventDoubleClickOf")
fun View.preventDoubleClick() = CommonFunction.preventDoubleClick(this)

fun View.showOrGone(show: Boolean) = CommonFunction.showOrGone(this, show)

fun View.showOrInvisible(show: Boolean) = CommonFunction.showOrInvisible(this, show)

fun String.toEditable(): Editable = CommonFunction.toEditable(this)

/**
 * Both dialog helpers use the calling activity as their context.
 */
fun Activity.getOneInputDialogView(): View = UiUtils.getOneInputDialogView(this)

fun Activity.getOneInputDialogBuilder(view: View): AlertDialog.Builder = UiUtils.getOneInputDialogBuilder(this, view)
