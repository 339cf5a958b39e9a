/*
 * Lists task comments in a RecyclerView, and each row shows the comment heading, text, icon and
 * formatted update time, with null fields passed on as empty strings. The adapter keeps a
 * reference to the list it is given, and notifyTheDataChanged swaps in a new list and redraws
 * every row. When a row's ripple finishes, InspectTaskComments opens with that row's comment
 * packed into a bundle.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.CommonFunction

import java.util.ArrayList

class ShowTaskCommentAdapter(
    private var taskCommentsList: ArrayList<Task_comments>,
    val context: Context
) :
    RecyclerView.Adapter<ShowTaskCommentAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.child_show_task_comments, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val task_comments = taskCommentsList[i]
        myViewHolder.txtCategory.text = if (task_comments.comment_heading == null) "" else task_comments.comment_heading
        myViewHolder.txtComment.text = if (task_comments.comments == null) "" else task_comments.comments

        // A comment with no icon passes an empty string to setURLImageToUI instead of null.
        val urlImage: String = if (task_comments.comment_icon == null) "" else task_comments.comment_icon!!
        CommonFunction.setURLImageToUI(
            context = context,
            urlImage = urlImage,
            imageView = myViewHolder.imgCategory
        )

        myViewHolder.txtDateAndTime.text = CommonFunction.convertDateAndTimeFormatForUI(
            date = if (task_comments.date_updated == null) "" else task_comments.date_updated!!
        )
    }

    /**
     * Replaces the held reference instead of copying the list, and notifyDataSetChanged rebinds
     * every row because no per-item change is worked out.
     */
    fun notifyTheDataChanged(taskCommentsList: ArrayList<Task_comments>) {
        this.taskCommentsList = taskCommentsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Whenever CommonFunction.checkEmptyArrayList reports the list as empty, the count is 0;
        // otherwise the list size is used.
        return if (CommonFunction.checkEmptyArrayList(taskCommentsList)) {
            0
        } else taskCommentsList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCategory: AppCompatImageView
        val txtCategory: AppCompatTextView
        val txtDateAndTime: AppCompatTextView
        val txtComment: AppCompatTextView

        init {
            txtCategory = itemView.findViewById(R.id.txtCategory)
            txtDateAndTime = itemView.findViewById(R.id.txtDateAndTime)
            imgCategory = itemView.findViewById(R.id.imgCategory)
            txtComment = itemView.findViewById(R.id.txtComment)
            val rpvShowComments: RippleView = itemView.findViewById(R.id.rpvShowComments)
            // The activity starts only after the ripple animation finishes. It reads
            // adapterPosition at that point, and a row removed in the meantime is ignored.
            rpvShowComments.setOnRippleCompleteListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnRippleCompleteListener
                // The whole comment goes in as a Serializable under SELECTED_TASK_COMMENT, with
                // FLOW_CHANGE set to VIEW_FLOW. Both sit inside the bundle nested under
                // TASK_COMMENTS_BUNDLE, so the receiver must read that bundle first.
                val bundle = Bundle()
                bundle.putString("FLOW_CHANGE", "VIEW_FLOW")
                bundle.putSerializable(
                    "SELECTED_TASK_COMMENT",
                    taskCommentsList[adapterPosition]
                )

                // Started from the context given to the adapter, not from the row view's own
                // context.
                val intent = Intent(context, InspectTaskComments::class.java)
                intent.putExtra("TASK_COMMENTS_BUNDLE", bundle)
                context.startActivity(intent)
            }
        }
    }
}
