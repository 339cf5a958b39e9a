/*
 * A request's outcome arrives through one of two callbacks, carrying either a response string or
 * an error string.
 */
package com.talriren.tyasuite.utility;

/**
 * The callbacks of AllVolleyRequest.ResultListener. Declared in Java so that Kotlin listeners may
 * take the response and the error either as String or as String?.
 */
public interface VolleyResultListener {
    void successResponse(String response);

    void errorResponse(String error);
}
