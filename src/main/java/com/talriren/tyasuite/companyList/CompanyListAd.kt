package com.talriren.tyasuite.companyList

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talriren.tyasuite.R
import com.talriren.tyasuite.companyList.companyListModel.Companies
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.utility.LocalSharedStorage

/**
 * The adapter keeps the list it is given instead of copying it. notifyDataChanged replaces it with
 * a new one.
 */
class CompanyListAd(private val context: Context, private var companyArrayList: ArrayList<Companies>) : RecyclerView.Adapter<CompanyListAd.CompanyListViewHolder>() {

    private val localShared_preference: LocalSharedStorage = LocalSharedStorage(context)

    //fun included our custom view holder class
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CompanyListViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.child_company_list, viewGroup, false)
        return CompanyListViewHolder(view)
    }

    //fun included to define the layout components what to implement in the layout file as in the view layout file.
    override fun onBindViewHolder(companyListViewHolder: CompanyListViewHolder, position: Int) {
        val companies = companyArrayList[position]

        // A null title is shown as an empty string, not as the text "null".
        companyListViewHolder.txtCompanyName.text = if (companies.company_title != null) companies.company_title else ""

        // The default logo is used while the image loads and when loading fails, including when
        // company_logo is null.
        Glide.with(context)
            .load(companies.company_logo)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_logo_100)
                    .error(R.drawable.ic_default_logo_100)
            )
            .into(companyListViewHolder.imgCompanyIcon)
            companyListViewHolder.rpvCompanyItem.setOnRippleCompleteListener {
                // The listener is replaced each time the view holder is rebound, so a click always
                // uses the company at the row's latest binding.
                localShared_preference.clearCompanyId()
                localShared_preference.saveCompanyId(if (companies.company_id != null) companies.company_id!! else "")
                localShared_preference.saveCompanyTitle(if (companies.company_title != null) companies.company_title!! else "")
                val intent = Intent(context, DashboardActivity::class.java)
                // The employee code is read from the list by index when the click happens, not
                // from the companies variable captured at bind time.
                intent.putExtra("EMPLOYEE_CODE", companyArrayList[position].employee_code)
                // This starts from the adapter's context. That is the activity when the adapter is
                // created by CompanyListActivity.
                context.startActivity(intent)
            }
    }

    //fun included to return the total size of the model class array list.
    override fun getItemCount(): Int {
        return companyArrayList.size
    }

    //Class included to implement the values of the layout components like TextView etc,
    inner class CompanyListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rpvCompanyItem: RippleView = itemView.findViewById(R.id.rpv_company_item)
        val imgCompanyIcon: AppCompatImageView = itemView.findViewById(R.id.img_company_icon)
        val txtCompanyName: AppCompatTextView = itemView.findViewById(R.id.txt_company_name)
    }

    //Method : notifyDataChanged() included to apply changes to the data set.
    fun notifyDataChanged(companyArrayList: ArrayList<Companies>) {
        this.companyArrayList = companyArrayList
        // A full refresh with no per-item diff, because the whole list is replaced.
        notifyDataSetChanged()
    }
}
