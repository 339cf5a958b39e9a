/*
 * Drives a two-level expandable menu: groups come from groupRowList in order, and each group's
 * children are looked up in childRowListHashMap using that GroupMenu object as the key. The list
 * view asks for the counts first, then calls getGroupView and getChildView, which fill each row
 * from getGroup and getChild. Group rows change their background and arrow to match the expansion
 * state, while child rows load their icon from a URL. notifyListDataSetChanged swaps both
 * collections in one step before redrawing, so the group list and the child map stay paired.
 */
package com.talriren.tyasuite.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.talriren.tyasuite.R
import com.talriren.tyasuite.dashboard.model.dynamicMenu.GroupMenu
import com.talriren.tyasuite.dashboard.model.dynamicMenu.Submenu
import com.talriren.tyasuite.utility.CommonFunction

/**
 * Children are found only when the GroupMenu at a position equals a key in the map; otherwise the
 * group counts as having none.
 */
class DashboardExpListAd(
    private var groupRowList: List<GroupMenu>,
    private var childRowListHashMap: HashMap<GroupMenu, List<Submenu>>,
    private val mContext: Context
) :
    BaseExpandableListAdapter() {
    // Falls back to 0 when the group has no such child
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // If the group is missing from the map, this returns 0; if the list exists, the index is
        // passed straight to List.get.
        return childRowListHashMap[groupRowList[groupPosition]]?.get(childPosition) ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupRowList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupRowList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group with no map entry reports zero children, so expanding it shows nothing.
        return childRowListHashMap[groupRowList[groupPosition]]?.size ?: 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids are plain positions, and hasStableIds returns false, so the list does not keep them
        // across data changes.
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // A child id is unique only inside its own group, because it is the child's index.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup
    ): View {
        val inflater = mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // A new row is inflated with no parent on every call, and convertView is never reused.
        val view = inflater.inflate(R.layout.child_dashboard_group_row, null)

        view?.let {
            val clGroupRow: ConstraintLayout = it.findViewById(R.id.clGroupRow)
            val imgGroupIcon: AppCompatImageView = it.findViewById(R.id.imgGroupIcon)
            val txtGroupMenuName: AppCompatTextView = it.findViewById(R.id.txtGroupMenuName)
            it.findViewById<View>(R.id.groupBttomDivider)

            val groupMenuName = getGroup(groupPosition) as GroupMenu
            txtGroupMenuName.text = groupMenuName.menuitemname ?: ""

            // An expanded group gets the deactivate selector and a down arrow; a collapsed group
            // gets the normal selector and a right arrow.
            if(isExpanded){
                clGroupRow.background = mContext.getDrawable(R.drawable.xml_dashboard_menu_selector_deactivate)
                Glide.with(mContext).load(ContextCompat.getDrawable(mContext,R.drawable.ic_arrow_down)).into(imgGroupIcon)
            }else{
                clGroupRow.background = mContext.getDrawable(R.drawable.xml_dashboard_menu_selector)
                Glide.with(mContext).load(ContextCompat.getDrawable(mContext,R.drawable.ic_arrow_right)).into(imgGroupIcon)
            }
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?,
                              parent: ViewGroup
    ): View {
        val inflater = mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = inflater.inflate(R.layout.child_dashboard_child_row, null)

        view?.let {
            val imgChildicon: AppCompatImageView = it.findViewById(R.id.imgChildicon)
            val txtChildMenuName: AppCompatTextView = it.findViewById(R.id.txtChildMenuName)

            // The child is resolved through getChild, so it follows the same map lookup as
            // getChildrenCount.
            val childContent = getChild(groupPosition, childPosition) as Submenu

            txtChildMenuName.text = childContent.menuitemname ?: ""

            // A null icon URL is passed on as an empty string.
            CommonFunction.setURLImageToUI(mContext,childContent.menuitemicon?:"",imgChildicon)
        }
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Both collections are replaced before notifyDataSetChanged, so the counts and views read the
     * new data together.
     */
    fun notifyListDataSetChanged(groupList: List<GroupMenu>,
                                 childListHashMap: HashMap<GroupMenu, List<Submenu>>){
        this.groupRowList = groupList
        this.childRowListHashMap = childListHashMap
        notifyDataSetChanged()
    }

}
