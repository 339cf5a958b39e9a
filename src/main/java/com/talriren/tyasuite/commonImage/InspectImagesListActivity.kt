/*
 * Shows the shared attachment list as a two-column grid through InspectImageListAd, gated on the
 * write-external-storage permission. onCreate builds the RecyclerView, then either refreshes the
 * adapter at once when the permission is held or requests it. onRequestPermissionsResult refreshes
 * on grant. On denial it shows either an explanation dialog that asks again, or a dialog pointing
 * to app settings whose Cancel closes the screen. The list lives in the companion object, so every
 * instance shares it and it is read when the adapter is built.
 */
package com.talriren.tyasuite.commonImage

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction

class InspectImagesListActivity : BaseActivity() {
    private lateinit var inspectImageListAd: InspectImageListAd

    companion object {
        /**
         * Process-wide list that the adapter holds by reference. A new list assigned here after
         * onCreate does not reach the adapter until getIntentData passes it again.
         */
        @JvmStatic
        var attachmentList: ArrayList<CommonImageModel> = ArrayList()
    }

    override fun initObject() {
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_image_list)

        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            getLocalSharedStorage().companyTitle
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)

            finish()
        }

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)

            switchCompany(getMContext())
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_image_list)
        super.onCreate(savedInstanceState)
        // The adapter is created before the permission check, so getIntentData can use the
        // lateinit field on either branch.
        initRecyclerView()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // STORAGE_WRITE_PERMISSION is the request code matched in onRequestPermissionsResult;
            // both must change together.
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestCodeConstants.STORAGE_WRITE_PERMISSION)
        } else {
            getIntentData()
        }

    }

    /**
     * The adapter already holds attachmentList from initRecyclerView, so this mainly forces a full
     * redraw and picks up a replaced list.
     */
    private fun getIntentData() {
        inspectImageListAd.notifyCommonImageModelArrayList(attachmentList)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvImages).layoutManager =
            GridLayoutManager(getMContext(), 2)
        findViewById<RecyclerView>(R.id.rvImages).setHasFixedSize(true)

        inspectImageListAd =
            InspectImageListAd(getMContext(), this, attachmentList)
        findViewById<RecyclerView>(R.id.rvImages).adapter = inspectImageListAd

    }

    /**
     * Shown when the user denied but the system still allows a rationale. OK asks for the
     * permission again through checkPermission, and setCancelable(false) stops the dialog from
     * being dismissed any other way.
     */
    private fun getExplainPermission() {
        AlertDialog.Builder(this)
            .setTitle("Necessary Permission")
            .setMessage("Please provide necessary permission to access this feature")
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which ->
                // proceed with request of Permission
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    dialog.cancel()
                    checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RequestCodeConstants.STORAGE_WRITE_PERMISSION)
                }
            }.create().show()
    }

    /**
     * Shown after a denial without rationale, as after the user chose not to be asked again. OK
     * opens the app settings and Cancel closes this screen.
     */
    private fun startSettingIntent() {
        AlertDialog.Builder(this)
            .setTitle("Require storage permission")
            .setMessage("Go to settings and enable storage permission")
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which ->
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    dialog.cancel()
                    CommonFunction.startIntentToSettings(this@InspectImagesListActivity)
                }
            }.setNegativeButton("Cancel") { dialog, which ->
                if (DialogInterface.BUTTON_NEGATIVE == which) {
                    dialog.cancel()
                    finish()
                }
            }.create().show()
    }

    /**
     * Re-checks before requesting, so a permission granted in the meantime loads the list without
     * another prompt.
     */
    private fun checkPermission(permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        } else {
            getIntentData()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, matches neither branch and
        // leaves the screen as it is.
        if (requestCode == RequestCodeConstants.STORAGE_WRITE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getIntentData()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    getExplainPermission()
                } else {
                    startSettingIntent()
                }
            }
        }
    }
}
