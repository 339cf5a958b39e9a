/*
 * Serializable holder whose read-only id and firstName keep their initial values.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model

import java.io.Serializable

class ProjectMasterSearchModel : Serializable {
    val id = 0
    val firstName = ""
}
