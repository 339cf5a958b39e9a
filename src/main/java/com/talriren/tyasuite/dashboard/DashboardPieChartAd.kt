/*
 * Shows each DashBoardResponse as a pie chart card, with one slice per item: the count sets the
 * value, the title is the label, and the color string sets the fill, or gray when it is absent.
 * Tapping a slice stores its index in i and opens the activity whose class name is that item's
 * target. Extras are chosen from is_closed, priority and whether the card title contains the
 * overdue-task text. Tapping the card title opens the target at the last stored index, always in
 * NORMAL_FLOW. Either setter replaces the whole list and redraws every card.
 */
package com.talriren.tyasuite.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.talriren.tyasuite.R
import com.talriren.tyasuite.dashboard.model.allDashboard.DashBoardResponse
import com.talriren.tyasuite.dashboard.model.allDashboard.Items
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

class DashboardPieChartAd(
    private val context: Context,
    private var dataArrayList: ArrayList<DashBoardResponse>
)
    : RecyclerView.Adapter<DashboardPieChartAd.MyViewHolder>() {
    /**
     * This is matched with contains, so any card title that includes this text is handled as the
     * overdue chart.
     */
    private val overDueTask = "Today's Overdue Task Statistics"
    /**
     * Index of the most recently selected slice. It is shared by every chart this adapter binds,
     * and the title ripple reuses it, so tapping a title opens the target of the last slice picked
     * on any chart (slice 0 if none has been picked yet, and nothing if this chart has no such slice).
     */
    private var i: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewtype: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.layout_pie_chart, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dashBoardRow = dataArrayList[position]

        // Null items become an empty list, which gives a chart with no slices.
        val pieDataSet = PieDataSet(getChartData(dashBoardRow.items?: ArrayList()), "")

        val pieColors = ArrayList<Int>()
        holder.txtChartTitle.text = dashBoardRow.title ?: ""

        // Colors are added in item order, the same order as the entries, so each color lines up
        // with its slice; a null or empty color becomes Color.GRAY.
        for (x in 0 until (dashBoardRow.items?.size ?: 0)) {
            val itemColor = dashBoardRow.items?.get(x)?.color
            pieColors.add(if (itemColor.isNullOrEmpty()) Color.GRAY else Color.parseColor(itemColor))
        }

        pieDataSet.setDrawValues(false)
        pieDataSet.sliceSpace = 2f
        pieDataSet.colors = pieColors

        val desc: Description = holder.chart.description
        desc.isEnabled = false

        holder.chart.setDrawSliceText(false)
        holder.chart.setDrawHoleEnabled(false)
        holder.chart.setUsePercentValues(false)
        // The large right offset leaves room for the vertical legend, which is anchored at the top
        // right outside the pie.
        holder.chart.setExtraOffsets(10f, 10f, 50f, 10f)

        val l: Legend = holder.chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.yEntrySpace = 0f
        l.yOffset = 0f

        val data = PieData(pieDataSet)
        holder.chart.data = data

        holder.chart.animateY(900)

        holder.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // h.x is the slice index, and getChartData makes exactly one entry per item in
                // order, so i indexes dashBoardRow.items directly.
                i = h.x.toInt()

                // The two branches pass the same item fields and differ only in the
                // isThisForOverDue flag.
                if ((dashBoardRow.title ?: "").contains(overDueTask)) {
                    intentToActivity(
                        dashBoardRow.items?.get(i)?.target ?: "",
                        dashBoardRow.items?.get(i)?.priority ?: "",
                        dashBoardRow.items?.get(i)?.is_closed ?: false, true
                    )
                } else {
                    intentToActivity(
                        dashBoardRow.items?.get(i)?.target ?: "",
                        dashBoardRow.items?.get(i)?.priority ?: "",
                        dashBoardRow.items?.get(i)?.is_closed ?: false, false
                    )
                }
            }

            override fun onNothingSelected() {
            }
        })

        holder.rpvChartTitle.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)

                // getOrNull keeps an index carried over from another chart from going out of
                // range, because it yields an empty target, which intentToActivity ignores. The
                // empty priority here always leads to NORMAL_FLOW.
                intentToActivity(dashBoardRow.items?.getOrNull(i)?.target ?: "","",false,false)
            }
        })
    }

    private fun intentToActivity(target: String, priority: String, is_closed: Boolean, isThisForOverDue: Boolean) {
        // An empty target opens nothing.
        if (target.isNotEmpty()) {
            try {
                val activity = Class.forName(target)
                val intent = Intent(context, activity)
                // Example with priority "High": open and not overdue gives PRIORITY_BASED; closed
                // and not overdue gives CLOSED_TASK_BASED; open and overdue gives
                // OVER_DUE_TASK_BASED. Closed and overdue, or an empty priority, gives NORMAL_FLOW
                // with no priority extra.
                if(!is_closed && priority.isNotEmpty() && !isThisForOverDue){
                    intent.putExtra("PIE_CHART_PRIORITY", priority)
                    intent.putExtra("FLOW_CHANGE", "PRIORITY_BASED")
                } else if(is_closed && priority.isNotEmpty() && !isThisForOverDue){
                    intent.putExtra("PIE_CHART_PRIORITY", priority)
                    intent.putExtra("FLOW_CHANGE", "CLOSED_TASK_BASED")
                } else if(!is_closed && priority.isNotEmpty() && isThisForOverDue){
                    intent.putExtra("PIE_CHART_PRIORITY", priority)
                    intent.putExtra("FLOW_CHANGE", "OVER_DUE_TASK_BASED")
                }else{
                    intent.putExtra("FLOW_CHANGE", "NORMAL_FLOW")
                }
                // The activity starts only when CommonFunction.isCallableIntent returns true for
                // this intent.
                if (CommonFunction.isCallableIntent(intent, context)) {
                    context.startActivity(intent)
                }
            } catch (e: ClassNotFoundException) {
                // If no class has the target name, it is logged and the user sees the generic
                // unknown-error toast.
                Log.d("DashboardActivity", "Catched Error in Method intentToActivity in DashboardPieChartAd: " + e.localizedMessage)
                UiUtils.showErrorToast(context, context.resources.getString(R.string.error_unknown))
            }
        }
    }

    private fun getChartData(itemList: ArrayList<Items>): List<PieEntry> {
        val pieEntries = ArrayList<PieEntry>()

        for (x in 0 until itemList.size) {
            // A null count becomes a zero-value slice, and the item title becomes the slice and
            // legend label.
            pieEntries.add(PieEntry(itemList[x].count?.toFloat() ?: 0f, itemList[x].title))
        }
        return pieEntries
    }

    override fun getItemCount(): Int {
        // The count is 0 whenever CommonFunction.checkEmptyArrayList reports the list as empty.
        return if (CommonFunction.checkEmptyArrayList(dataArrayList)) {
            0
        } else {
            dataArrayList.size
        }
    }

    /**
     * This does the same as notifyListDataSetChanged: it replaces the reference and redraws every
     * card.
     */
    fun setItemArrayList(dataArrayList: ArrayList<DashBoardResponse>){
        this.dataArrayList = dataArrayList
        notifyDataSetChanged()
    }

    /**
     * Each holder finds its views once, and onBindViewHolder sets them again for every row bound
     * to it.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rpvChartTitle: RippleView = itemView.findViewById(R.id.rpvChartTitle)
        var txtChartTitle: AppCompatTextView = itemView.findViewById(R.id.txtChartTitle)
        var chart: PieChart = itemView.findViewById(R.id.chart)
    }

    fun notifyListDataSetChanged(dataArrayList: ArrayList<DashBoardResponse>){
        this.dataArrayList = dataArrayList
        notifyDataSetChanged()
    }
}
