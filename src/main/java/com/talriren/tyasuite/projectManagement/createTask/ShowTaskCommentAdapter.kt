/*
 * Lists a task's comments in a RecyclerView, one row per Task_comments showing heading, text, icon
 * and formatted date. The whole list is swapped through notifyTheDataChanged, which rebinds every
 * row. Tapping a row opens WriteTaskCommentsActivity in view mode with the tapped comment packed
 * as a Serializable in a bundle; binding and the click handler both index the same current list by
 * adapter position, so they always agree on which comment a row shows.
 */
package com.talriren.tyasuite.projectManagement.createTask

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
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.CommonFunction

import java.io.Serializable

class ShowTaskCommentAdapter(
    private var taskCommentsList: ArrayList<Task_comments>,
    private val context: Context
) : RecyclerView.Adapter<ShowTaskCommentAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShowTaskCommentAdapter.MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.child_show_task_comments, viewGroup, false)
        return MyViewHolder(view)
    }

    /**
     * Emptiness is decided by CommonFunction.checkEmptyArrayList; in that case zero rows are
     * reported without reading size.
     */
    override fun getItemCount(): Int {
        if (CommonFunction.checkEmptyArrayList(taskCommentsList)) {
            return 0
        } else {
            return taskCommentsList.size
        }
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskComments = taskCommentsList[position]

        // A null or empty heading or comment is shown as an empty string, so a recycled row never
        // keeps text from an earlier comment.
        myViewHolder.txtCategory.text =
            if (taskComments.comment_heading.isNullOrEmpty()) "" else taskComments.comment_heading

        myViewHolder.txtComment.text =
            if (taskComments.comments.isNullOrEmpty()) "" else taskComments.comments

        // A null icon URL becomes an empty string before loading, and a null update date likewise
        // becomes an empty string before formatting.
        CommonFunction.setURLImageToUI(
            context,
            taskComments.comment_icon ?: "",
            myViewHolder.imgCategory
        )

        myViewHolder.txtDateAndTime.text =
            CommonFunction.convertDateAndTimeFormatForUI(
                taskComments.date_updated ?: "")

    }


    //Function to notify data changed
    fun notifyTheDataChanged(taskCommentsList: ArrayList<Task_comments>) {
        // Keeps the caller's list by reference rather than copying it, so later changes the caller
        // makes to that list appear here after the next notify.
        this.taskCommentsList = taskCommentsList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvShowComments: RippleView = itemView.findViewById(R.id.rpvShowComments)
        val imgCategory: AppCompatImageView = itemView.findViewById(R.id.imgCategory)
        val txtCategory: AppCompatTextView = itemView.findViewById(R.id.txtCategory)
        val txtDateAndTime: AppCompatTextView = itemView.findViewById(R.id.txtDateAndTime)
        val txtComment: AppCompatTextView = itemView.findViewById(R.id.txtComment)

        init {
            // adapterPosition is read when the ripple finishes, so it points at the row's current
            // position in taskCommentsList. The keys FLOW_CHANGE, SELECTED_TASK_COMMENT and the
            // extra TASK_COMMENTS_BUNDLE are the names the receiving activity has to read.
            rpvShowComments.setOnRippleCompleteListener {
                //navigate to Write Comments
                val bundle = Bundle().apply {
                    putString("FLOW_CHANGE", "VIEW_FLOW")
                    putSerializable(
                        "SELECTED_TASK_COMMENT",
                        taskCommentsList[adapterPosition] as Serializable
                    )
                }
                val intent = Intent(context, WriteTaskCommentsActivity::class.java)
                intent.putExtra("TASK_COMMENTS_BUNDLE", bundle)
                context.startActivity(intent)
            }

        }
    }
}
