/*
 * Dismisses the dialog whose button was pressed; one stateless object serves every dialog.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.DialogInterface

internal object KbvCategoryDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
