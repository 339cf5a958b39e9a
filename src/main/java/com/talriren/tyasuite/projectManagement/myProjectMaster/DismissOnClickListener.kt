/*
 * A shared dialog button listener that only dismisses the dialog that was clicked.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.content.DialogInterface

internal object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, position: Int) {
        dialogInterface?.dismiss()
    }
}
