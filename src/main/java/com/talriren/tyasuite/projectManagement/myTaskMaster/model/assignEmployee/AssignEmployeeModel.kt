/*
 * Gson model for an assign-employee reply: a list of AssignEmployeeResponse entries under
 * "response" and a boolean "status" flag.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AssignEmployeeModel
{

    @SerializedName("response")
    var assignEmployeeResponse: ArrayList<AssignEmployeeResponse>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
