/*
 * Carries a task list together with a statusID and heading; the list starts empty, never null.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList

class MyTaskMasterModelTemp{
	var myTaskMasterResponse: ArrayList<MyTaskMasterResponse> = ArrayList()
	var statusID = ""
	var heading = ""
}
