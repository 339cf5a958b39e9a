/*
 * Gson-mapped top-level reply for the task list. It holds a row count, a success flag, the task
 * rows under "response" and status entries under "status_response", and either list stays null
 * when absent.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllTaskMasterModel {
    @Expose
    @SerializedName("count_rows")
    var count_rows:Int=0;

    @Expose
    @SerializedName("status")
    var status:Boolean=false

    @Expose
    @SerializedName("response")
    var allTaskMasterResponse: java.util.ArrayList<AllTaskMasterResponse>?=null

    @Expose
    @SerializedName("status_response")
    var statusResponse: java.util.ArrayList<StatusResponse>?=null
}
