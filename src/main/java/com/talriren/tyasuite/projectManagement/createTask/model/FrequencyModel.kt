/*
 * A count string with a selection flag, Java-serializable.
 */
package com.talriren.tyasuite.projectManagement.createTask.model

import java.io.Serializable

class FrequencyModel: Serializable {
    var count: String? = null
    var isItemSelected = false
}
