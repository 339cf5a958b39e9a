/*
 * Stateless dialog button listener that simply dismisses whichever dialog delivered the click.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
