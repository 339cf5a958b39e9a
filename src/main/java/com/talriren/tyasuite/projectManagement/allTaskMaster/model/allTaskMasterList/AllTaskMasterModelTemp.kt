/*
 * Holds a status id, a heading and a list of task rows, each starting non-null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList

class AllTaskMasterModelTemp {
    var statusID: String =""
    var heading: String=""
    var myTaskMasterResponse: java.util.ArrayList<AllTaskMasterResponse> = java.util.ArrayList()
}
