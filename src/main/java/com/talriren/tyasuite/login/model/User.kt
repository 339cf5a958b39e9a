/*
 * Gson fills the logged-in user's id, email and names from the user object of the login reply;
 * absent keys stay null.
 */
package com.talriren.tyasuite.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("first_name")
    var firstName: String? = null

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null
}
