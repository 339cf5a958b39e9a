/*
 * Holds app-wide text constants: user-facing error messages, log prefixes that end in a space or
 * colon so that a method name or URL can be appended, a prefix for bundle messages, and the
 * ScreenFlow enum of four screen modes.
 */
package com.talriren.tyasuite.constants

object Constants {
    const val secretKey = "YOUR_SECRET_KEY"
    const val errorServerError = "Server Not Responding"
    const val errorNetworkError = "No Network. Please Check Your Network Connection"
    const val errorUnknown = "Oops!.. Something Went Wrong Please Try Again"
    const val errorTimeOut = "Slow Network Connection"

    //API Response
    const val RESPONSE_STATUS_ERROR = "False TaskHeadResponse in Method "
    /**
     * For example, RESPONSE_FALSE + "login" gives "False in Method login".
     */
    const val RESPONSE_FALSE = "False in Method "
    const val CATCHED_ERROR = "Catched Error in Method "
    const val VOLLEY_ERROR = "VolleyError in Method "
    const val GSON_ERROR = "Gson Parsing Error in Method : "
    const val JSON_REQUEST_ERROR = "JSON Request Creation Error in Method "
    const val falseResponseOnUrl = "False Response on URL "
    const val errorResponseOnUrl = "Error Response on URL "
    const val falseResponseTag = "False Response TAG"
    // Bundle
    const val BUNDLE_NULL_RESPONSE = "Null response on bundle : "

    /**
     * Ordinals follow declaration order, from NORMAL at 0 to EDIT at 3.
     */
    enum class ScreenFlow {
        NORMAL, INSPECT_AND_EDIT, INSPECT, EDIT
    }
}
