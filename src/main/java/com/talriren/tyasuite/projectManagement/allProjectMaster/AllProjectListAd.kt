/*
 * Shows project records as RecyclerView rows. Each row gets the name with its code, a company name
 * that a stored setting shows or hides, formatted start and end dates, and a status view coloured
 * from the project's approval entries. Binding, counting and row taps all go through
 * projectListResponseArrayListFiltered. The constructor and setItemArrayList assign the same list
 * to it and to the full list, so the two stay identical until something reassigns one of them.
 * Tapping a row starts InspectAllProjectActivity with that row's id, company id and company code
 * as extras.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList.AllProjectMasterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils

/**
 * All-projects list adapter; rows are read from the filtered list, which starts as the same list as the
 * full one.
 */
@Suppress("UsePropertyAccessSyntax")
class AllProjectListAd constructor(
    context: Context,
    projectListResponseArrayList: ArrayList<AllProjectMasterResponse>
) : RecyclerView.Adapter<AllProjectListAd.MyViewHolder>() {

    /**
     * Supplies the company-name display setting that is read again on every bind, so a changed
     * setting shows up on rows bound after the change.
     */
    private val localSharedStorage: LocalSharedStorage =
        LocalSharedStorage.getInstance(context)
    private val context: Context
    private var projectListResponseArrayList: ArrayList<AllProjectMasterResponse>
    /**
     * Source for onBindViewHolder, getItemCount and the row click handler. Positions handed out by
     * the RecyclerView are indexes into this list.
     */
    private var projectListResponseArrayListFiltered: ArrayList<AllProjectMasterResponse>
    private var filterRecords: Filter? = null


    /**
     * The filtered list is the very same ArrayList object as the full list, not a copy, so a
     * change made through one reference is visible through the other.
     */
    init {
        this.context = context
        this.projectListResponseArrayList = projectListResponseArrayList
        this.projectListResponseArrayListFiltered = projectListResponseArrayList
    }

    /**
     * Each row inflates child_project_list without attaching it, leaving the RecyclerView to add
     * it to the parent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.child_project_list, viewGroup, false)
        return MyViewHolder(view)
    }


    /**
     * Every visible field is written on each bind, including visibility in both branches, because
     * recycled holders keep whatever the previous row left in them.
     */
    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val projectModel = projectListResponseArrayListFiltered[position]
        val projectProjectNameWithCode = StringBuilder()

        // A setting of 0 hides both the company label and its value. Any other value shows them,
        // with an empty string when the title is null.
        when (localSharedStorage.getProjectCompanyNamePreferenceFromSettings()) {
            0 -> {
                myViewHolder.txtCompanyNameTitle.visibility = View.GONE
                myViewHolder.txtCompanyName.visibility = View.GONE
            }

            else -> {
                myViewHolder.txtCompanyNameTitle.visibility = View.VISIBLE
                myViewHolder.txtCompanyName.visibility = View.VISIBLE
                myViewHolder.txtCompanyName.text = projectModel?.project_company_title ?: ""
            }
        }

        // Builds "name (code)": name "Alpha" with code "A1" gives "Alpha (A1)", code alone gives "
        // (A1)", and name alone gives "Alpha".
        if (!CommonFunction.checkEmptyString(projectModel?.project_name))
            projectProjectNameWithCode.append(projectModel.project_name)

        if (!CommonFunction.checkEmptyString(projectModel?.project_code)) {
            projectProjectNameWithCode.append(" (").append(projectModel?.project_code)
                .append(")")
        }

        myViewHolder.txtProjectName
            .text = if (projectProjectNameWithCode.toString()
                .isEmpty()
        ) {
            ""
        } else
            projectProjectNameWithCode.toString()

        // Null dates are passed as "" to convertDateFormatForUI, so what a row shows for a missing
        // date depends on how that helper handles an empty string.
        with(projectModel) {
            myViewHolder.txtStartDate.text =
                CommonFunction.convertDateFormatForUI(project_start_date ?: "")
            myViewHolder.txtEndDate.text = CommonFunction.convertDateFormatForUI(
                project_end_date ?: ""
            )
        }
        // Green when all approved, red when all rejected, orange otherwise
        myViewHolder.viewApprovalStatus.background.mutate()
        // The drawable was mutated just above, so setColor changes only this row's background and
        // not the constant state shared by other drawables from the same resource.
        if (projectModel.approval != null) {

            // Status "1" counts as approved and "2" as rejected. "0" and any other value count as
            // neither, so they push the colour to orange.
            var approveCount = 0
            var rejectedCount = 0

            for (i in projectModel.approval!!.indices) {
                when (projectModel.approval!![i].approval_status) {
                    "0" -> {

                    }

                    "1" -> approveCount++
                    "2" -> rejectedCount++
                }
            }
            // Example: statuses "1","1","2" give size 3, approved 2 and rejected 1, so neither
            // equality holds and the dot is orange. An empty list gives size 0, which equals
            // approveCount 0, so it is green.
            if (projectModel.approval!!.size == approveCount) {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.app_material_green))
            } else if (projectModel.approval!!.size == rejectedCount) {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.app_material_red))
            } else {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.app_material_orange))
            }
        } else {
            // No approval list is treated like an empty one.
            (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(context, R.color.app_material_green))
        }

        // Passes the row view, its position, -1 and the context to UiUtils.setAnimation on every
        // bind.
        UiUtils.setAnimation(myViewHolder.itemView, position, -1, context)
    }


    /**
     * Returns the filtered list's size, which is 0 when the list is empty.
     */
    override fun getItemCount(): Int {
        return if (projectListResponseArrayListFiltered.isEmpty())
            0
        else
            projectListResponseArrayListFiltered.size
    }

    /**
     * Points both list fields at the new list and redraws every row, because no finer change
     * information is available.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItemArrayList(projectListResponseArrayList: ArrayList<AllProjectMasterResponse>) {
        this.projectListResponseArrayList = projectListResponseArrayList
        this.projectListResponseArrayListFiltered = projectListResponseArrayList
        notifyDataSetChanged()
    }

    /**
     * Inner class, so the click handler can reach the adapter's context and its filtered list.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewApprovalStatus: View = itemView.findViewById(R.id.viewApprovalStatus)
        val rpvSelectedProject: RippleView = itemView.findViewById(R.id.rpvSelectedProject)
        val txtProjectName: AppCompatTextView = itemView.findViewById(R.id.txtProjectName)
        val txtStartDate: AppCompatTextView = itemView.findViewById(R.id.txtStartDate)
        val txtEndDate: AppCompatTextView = itemView.findViewById(R.id.txtEndDate)
        val txtCompanyNameTitle: AppCompatTextView =
            itemView.findViewById(R.id.txtCompanyNameTitle)
        val txtCompanyName: AppCompatTextView = itemView.findViewById(R.id.txtCompanyName)

        init {
            // adapterPosition is read when the ripple completes, so the extras describe the row
            // currently at that position in the filtered list.
            rpvSelectedProject.setOnRippleCompleteListener {
                val intent = Intent(context, InspectAllProjectActivity::class.java)
                intent.putExtra(
                    "MY_PROJECT_MASTER_PROJECT_ID",
                    projectListResponseArrayListFiltered[adapterPosition].id
                )
                intent.putExtra(
                    "MY_PROJECT_MASTER_PROJECT_COMPANY_ID",
                    projectListResponseArrayListFiltered[adapterPosition].project_company_id
                )
                intent.putExtra(
                    "MY_PROJECT_MASTER_PROJECT_COMPANY_CODE",
                    projectListResponseArrayListFiltered[adapterPosition].project_company_code
                )
                context.startActivity(intent)
            }
        }

    }
}
