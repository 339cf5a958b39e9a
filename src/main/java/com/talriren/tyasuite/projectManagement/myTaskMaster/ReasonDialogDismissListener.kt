/*
 * Dismisses the dialog whose button was pressed; being stateless, one shared object serves every
 * reason dialog.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.DialogInterface

internal object ReasonDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
