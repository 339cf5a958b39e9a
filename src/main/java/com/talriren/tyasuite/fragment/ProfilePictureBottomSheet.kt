/*
 * Shows the shared bottom-sheet layout as a profile picture menu. The gallery and camera rows
 * report 1 and 2 to a ClickListener. The file row is relabelled to remove the picture and reports
 * RequestCodeConstants.REMOVE_PROFILE_PICTURE. Each tap dismisses the sheet first, and a swipe to
 * hidden dismisses it through the behavior callback. No row is hidden here, so all three keep the
 * visibility the layout gives them.
 */
package com.talriren.tyasuite.fragment

import android.app.Dialog
import android.view.View
import androidx.annotation.NonNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.dialog_bottom_sheet.view.*

class ProfilePictureBottomSheet : BottomSheetDialogFragment() {

    // Only setListener assigns this, and nothing restores it from saved state, so a recreated
    // sheet throws on the first tap unless setListener is called again.
    private lateinit var clickListener: ClickListener

    override fun setupDialog(@NonNull dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_bottom_sheet, null)
        dialog.setContentView(contentView)
        val rpvFile = contentView.rpvFile
        val rpvGallery = contentView.rpvGallery
        val rpvCamera = contentView.rpvCamera
        val imgFile = contentView.img_file
        val txtFile = contentView.txt_file

        // The file row is reused for removal, so its icon and label are swapped before the sheet
        // is shown.
        imgFile.setImageResource(R.drawable.ic_default_profile_image_1)
        txtFile.text = "Remove Picture"

         rpvGallery?.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            dismiss()
             clickListener.getAction(1)
        }
         rpvCamera?.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            dismiss()
             clickListener.getAction(2)
        }
        rpvFile?.setOnClickListener {
            dismiss()
            // Removing the picture reports REMOVE_PROFILE_PICTURE rather than the 3 used for file
            // in CustomBottomSheetDialogFragment, so listeners must check for that code.
            clickListener.getAction(RequestCodeConstants.REMOVE_PROFILE_PICTURE)
        }

        // This needs the content view attached by setContentView; the cast throws unless the
        // parent's params are CoordinatorLayout.LayoutParams.
        val layoutParams = (contentView.parent as View).layoutParams
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
    }

    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        // Maps a swipe to STATE_HIDDEN onto dismiss(), so the fragment closes the same way it does
        // after a tap.
        override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {}
    }

    fun setListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * interface that returns action type
     */
    interface ClickListener {
        fun getAction(action_type: Int)
    }
}
