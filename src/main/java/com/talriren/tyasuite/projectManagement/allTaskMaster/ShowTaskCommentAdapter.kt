/*
 * Lists task comments in a RecyclerView, with each row showing a heading, the comment text, an
 * icon loaded from a URL and the formatted update time. Tapping a row serializes that comment into
 * a bundle under the keys InspectTaskComments reads, then starts that screen. The hosting activity
 * swaps in new data through notifyTheDataChanged, which redraws every row.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.CommonFunction

class ShowTaskCommentAdapter(private var taskCommentsList: ArrayList<Task_comments>, private val context: Context) :
    RecyclerView.Adapter<ShowTaskCommentAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.child_show_task_comments, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val taskComments = taskCommentsList[i]
        myViewHolder.txtCategory.text = taskComments.comment_heading ?: ""
        myViewHolder.txtComment.text = taskComments.comments ?: ""
        CommonFunction.setURLImageToUI(context, taskComments.comment_icon ?: "", myViewHolder.imgCategory)
        // A null update time is passed to the formatter as an empty string.
        myViewHolder.txtDateAndTime.text = CommonFunction.convertDateAndTimeFormatForUI(taskComments.date_updated?:"")

    }


    fun notifyTheDataChanged(taskCommentsList: ArrayList<Task_comments>) {
        // The list reference itself is kept, not copied, so each later bind shows whatever that
        // list holds at that time.
        this.taskCommentsList = taskCommentsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (CommonFunction.checkEmptyArrayList(taskCommentsList)) 0 else taskCommentsList.size
    }

    /**
     * The holder is inner, so its click handler reads the adapter's current taskCommentsList,
     * including one replaced by notifyTheDataChanged.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvShowComments: RippleView = itemView.findViewById(R.id.rpvShowComments)
        val imgCategory: AppCompatImageView = itemView.findViewById(R.id.imgCategory)
        val txtCategory: AppCompatTextView = itemView.findViewById(R.id.txtCategory)
        val txtDateAndTime: AppCompatTextView = itemView.findViewById(R.id.txtDateAndTime)
        val txtComment: AppCompatTextView = itemView.findViewById(R.id.txtComment)

        init {
            rpvShowComments.setOnRippleCompleteListener {
                var bundle = Bundle()
                bundle.putString("FLOW_CHANGE", "VIEW_FLOW")
                // adapterPosition is read at tap time, so the comment sent matches the row's
                // current position in the latest list.
                bundle.putSerializable("SELECTED_TASK_COMMENT", taskCommentsList[adapterPosition])
                val intent = Intent(context, InspectTaskComments::class.java)
                intent.putExtra("TASK_COMMENTS_BUNDLE", bundle)
                context.startActivity(intent)
            }
        }
    }

}
