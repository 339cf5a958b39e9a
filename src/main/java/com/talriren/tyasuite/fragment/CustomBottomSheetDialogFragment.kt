/*
 * Shows a bottom sheet with gallery, camera and file rows and reports the tapped row to a
 * ClickListener as 1, 2 or 3. Three Boolean flags come from the constructor, go into the saved
 * state, are read back in onCreate, and then decide which rows setupDialog shows. Each tap
 * dismisses the sheet before calling the listener, and a swipe to hidden also dismisses it through
 * the behavior callback.
 */
package com.talriren.tyasuite.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.NonNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.dialog_bottom_sheet.view.*

class CustomBottomSheetDialogFragment : BottomSheetDialogFragment {

    // Assigned by setListener, or in onCreate from the host activity when state is restored; as a
    // lateinit it throws if a row is tapped before either has run.
    private lateinit var clickListener: ClickListener
    var gallery: Boolean
    var camera: Boolean
    var file: Boolean

    constructor(gallery: Boolean, camera: Boolean, file: Boolean) {
        this.gallery = gallery
        this.camera = camera
        this.file = file
    }

    // Fragment recreation uses this no-argument form, so all flags start false until onCreate
    // reads the saved values.
    constructor() : this(false, false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The current value is the fallback, so a key missing from the bundle leaves the flag
            // as constructed.
            gallery = savedInstanceState.getBoolean("gallery", gallery)
            camera = savedInstanceState.getBoolean("camera", camera)
            file = savedInstanceState.getBoolean("file", file)
            (activity as? ClickListener)?.let { clickListener = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("gallery", gallery)
        outState.putBoolean("camera", camera)
        outState.putBoolean("file", file)
    }

    override fun setupDialog(@NonNull dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_bottom_sheet, null)
        dialog.setContentView(contentView)
        val rpvFile = contentView.rpvFile
        val rpvGallery = contentView.rpvGallery
        val rpvCamera = contentView.rpvCamera

        // A row whose flag is false is removed from the layout, so only the enabled choices can be
        // tapped.
        CommonFunction.showOrGone(rpvGallery, gallery)
        CommonFunction.showOrGone(rpvCamera, camera)
        CommonFunction.showOrGone(rpvFile, file)

        rpvGallery.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            dismiss()
            clickListener.getAction(1)
        }
        rpvCamera.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            dismiss()
            clickListener.getAction(2)
        }
        rpvCamera.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            dismiss()
            clickListener.getAction(2)
        }
        rpvFile.setOnClickListener {
            dismiss()
            clickListener.getAction(3)
        }

        // After setContentView the content view has a parent; this cast throws unless the parent's
        // params are CoordinatorLayout.LayoutParams, and the callback is attached only to a
        // BottomSheetBehavior.
        val layoutParams = (contentView.parent as View).layoutParams
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback)
        }
    }

    // Built when the fragment is constructed, so it already exists when setupDialog attaches it; a
    // swipe to STATE_HIDDEN closes the dialog fragment just as a tap does.
    private val mBottomSheetBehaviorCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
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
