package com.dorvotro.android.performance.ui.adapters.tasks

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.TaskType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.text.SpanFormatter
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

import java.util.Collections

class TasksAdapter(private val currentUserId: String) : RecyclerView.Adapter<TasksAdapter.TaskViewHolder>() {
    var onTaskClickListener: OnTaskClickListener? = null
    private var mTasks: MutableList<ActionWithTaskItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_current_task, parent, false)
        return TaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.render(getTask(position))
    }

    private fun getTask(position: Int): ActionWithTaskItem {
        return mTasks[position]
    }

    override fun getItemCount(): Int {
        return mTasks.size
    }

    fun clear() {
        mTasks.clear()
        notifyDataSetChanged()
    }

    fun setTasks(tasks: List<ActionWithTaskItem>?) {
        if (tasks != null) {
            for (item in tasks) {
                if (!mTasks.contains(item)) {
                    mTasks.add(item)
                    mTasks = sortTasks(mTasks)
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun sortTasks(taskItems: MutableList<ActionWithTaskItem>): MutableList<ActionWithTaskItem> {
        // Orders by date in descending order; items without a submission time compare as equal
        Collections.sort(taskItems, object : Comparator<ActionWithTaskItem> {
            override fun compare(item: ActionWithTaskItem, item1: ActionWithTaskItem): Int {
                var intValue: Int? = 0
                if (item.submissionTime != null && item1.submissionTime != null) {
                    val date = item.date
                    val date1 = item1.date
                    intValue = if (date != null && date1 != null) date1.compareTo(date) else null
                }
                return intValue!!
            }
        })

        return taskItems
    }

    fun remove(taskItem: ActionWithTaskItem) {
        var index: Int = -1
        for (item in mTasks) {
            if (item == taskItem) {
                index = mTasks.indexOf(item)
                break
            }
        }
        if (index != -1) {
            mTasks.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var mTask: ActionWithTaskItem? = null

        init {
            itemView.setOnClickListener(this)
            onDeclineOrPrepareClick()
            onApproveOrPresentedClick()
        }

        private val descriptionResId: Int
            get() = if (mTask!!.type == TaskType.AWARD_APPROVAL) R.string.award_waiting_your_approval else R.string.award_waiting_your_presentation

        private val approvedDescriptionResId: Int
            get() = if (mTask!!.type == TaskType.AWARD_APPROVAL) R.string.approved_award_description else R.string.award_waiting_your_presentation

        private fun getResIdOfDeclineOrPrepareButtonText(): Int {
            if (mTask!!.type == TaskType.AWARD_APPROVAL) {
                val response = mTask as ApprovalResponse
                val approvalsCount = if (response.pendingNominees != null) response.pendingNominees!!.size else 0
                return if (approvalsCount > 1) R.string.decline_all else R.string.decline
            } else if (mTask!!.type == TaskType.PRESENTATION) {
                val response = mTask as PresentationResponse
                val presentationsCount = if (response.getPendingPresentations(currentUserId) != null) response.getPendingPresentations(currentUserId).size else 0
                return R.string.prepare_award
            } else {
                return 0
            }
        }

        private fun getResIdOfApproveOrPresentedButtonText(): Int {
            if (mTask!!.type == TaskType.AWARD_APPROVAL) {
                val response = mTask as ApprovalResponse
                val approvalsCount = if (response.pendingNominees != null) response.pendingNominees!!.size else 0
                return if (approvalsCount > 1) R.string.approve_all else R.string.approve
            } else if (mTask!!.type == TaskType.PRESENTATION) {
                val response = mTask as PresentationResponse
                val presentationsCount = if (response.getPendingPresentations(currentUserId) != null) response.getPendingPresentations(currentUserId).size else 0
                return if (presentationsCount > 1) R.string.mark_all_as_presented else R.string.mark_as_presented
            } else {
                return 0
            }
        }

        internal fun render(task: ActionWithTaskItem) {
            mTask = task
            renderProfileImage()
            renderAwardLevel()
            renderProxyText()
            renderDescription()
            renderSecondaryDescription()
            renderTime()
            renderButtons()
        }

        private fun renderProfileImage() {
            val imageUrl = mTask!!.personSmallImageUrl
            if (mTask!!.isGroupNomination) {
                if (imageUrl != null) {
                    val imageBuilder = CircleImageView.ImageBuilder
                            .builder(imageUrl, imageUrl)
                            .setPlaceholder(DrawableHelper.getDrawableForText(imageUrl))
                    if (imageBuilder != null) {
                        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(imageBuilder)
                    }
                }
            } else {
                if (imageUrl != null) {
                    val personName = mTask!!.getPersonName(currentUserId)
                    val imageBuilder = if (personName != null) CircleImageView.ImageBuilder
                            .builder(imageUrl, personName)
                            .setPlaceholder(DrawableHelper.getDrawableForName(mTask!!.getPersonName(currentUserId)))
                    else
                        null
                    if (imageBuilder != null) {
                        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(imageBuilder)
                    }
                }
            }
        }

        private fun renderAwardLevel() {
            val type = mTask!!.type

            if (type == TaskType.AWARD_APPROVAL) {
                val awardLevel = mTask!!.awardLevel
                itemView.findViewById<HeadingTextView>(R.id.awardLevel).text = awardLevel
            } else if (type == TaskType.PRESENTATION) {
                val response = mTask as PresentationResponse
                var awardLevel = mTask!!.awardLevel
                if (awardLevel == null) {
                    awardLevel = response.awardLevelNames
                }
                itemView.findViewById<HeadingTextView>(R.id.awardLevel).text = awardLevel
            }
        }

        private fun renderProxyText() {
            if (mTask!!.isProxyTask(currentUserId)) {
                itemView.findViewById<TextView>(R.id.proxyText)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.proxyText).visibility = View.GONE
            }
        }

        private fun renderDescription() {
            val styleSpan = StyleSpan(Typeface.BOLD)
            val personName = mTask!!.getPersonName(currentUserId)
            val spannableString = SpannableStringBuilder(personName)
            if (personName != null) {
                spannableString.setSpan(styleSpan, 0, personName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val formattedTitle = SpanFormatter.format(itemView.context.getText(
                    descriptionResId), spannableString)
            itemView.findViewById<HeadingTextView>(R.id.description).text = formattedTitle

        }

        private fun renderSecondaryDescription() {
            if (mTask!!.type == TaskType.AWARD_APPROVAL) {
                if (mTask!!.approvedNominations > 0)
                    renderApprovalDescription()
                else
                    setSecondaryDescriptionVisibility(false)
            } else if (mTask!!.type == TaskType.PRESENTATION) {
                renderPresentationDescription()
            }
        }

        private fun renderApprovalDescription() {
            val approvedCount = mTask!!.approvedNominations.toString()
            val formattedTitle = SpanFormatter.format(itemView.context.getText(
                    approvedDescriptionResId), TextUtil.setBoldText(approvedCount))
            itemView.findViewById<SubHeadingTextView>(R.id.secondaryDescription).text = formattedTitle

            setSecondaryDescriptionVisibility(true)

        }

        private fun renderPresentationDescription() {
            val response = mTask as PresentationResponse
            val presentations = response.getOtherPresentations(currentUserId)
            if (presentations != null && presentations.size > 0) {
                val userPresentations = presentations[0]
                val presentersText = if (userPresentations.otherPresenters > 1) userPresentations.otherPresenters.toString() + " " + itemView.context.getString(R.string.other_presenters) else userPresentations.otherPresenters.toString() + " " + itemView.context.getString(R.string.other_presenter)
                val recipientsText = if (userPresentations.otherRecipients > 1) userPresentations.otherRecipients.toString() + " " + itemView.context.getString(R.string.other_recipients) else userPresentations.otherRecipients.toString() + " " + itemView.context.getString(R.string.other) + " " + itemView.context.getString(R.string.recipient)
                val formattedTitle = SpanFormatter.format(itemView.context.getText(
                        R.string.other_presentation_secondary_description), TextUtil.setBoldText(presentersText + " " + itemView.context.getString(R.string.and) + " " + recipientsText))

                itemView.findViewById<SubHeadingTextView>(R.id.secondaryDescription).text = formattedTitle
                setSecondaryDescriptionVisibility(true)
            } else {
                setSecondaryDescriptionVisibility(false)
            }
        }

        private fun setSecondaryDescriptionVisibility(isVisible: Boolean) {
            itemView.findViewById<SubHeadingTextView>(R.id.secondaryDescription).visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        private fun renderTime() {
            DLog.i("Render Time method : ")
            itemView.findViewById<SubHeadingTextView>(R.id.task_time_text_view).text = mTask!!.submissionTime
        }

        private fun renderButtons() {
            itemView.findViewById<ColoredStrokeButton>(R.id.decline_or_prepare).setText(getResIdOfDeclineOrPrepareButtonText())
            itemView.findViewById<ColoredButton>(R.id.approve_or_presented).setText(getResIdOfApproveOrPresentedButtonText())
            itemView.findViewById<ColoredStrokeButton>(R.id.decline_or_prepare).visibility = if (mTask!!.type == TaskType.AWARD_APPROVAL) View.VISIBLE else View.GONE
        }

        fun onDeclineOrPrepareClick() {
            itemView.findViewById<ColoredStrokeButton>(R.id.decline_or_prepare).setOnClickListener {
                if (mTask!!.type == TaskType.AWARD_APPROVAL)
                    onTaskClickListener!!.onDeclineClick(mTask as ApprovalResponse)
                else
                    onTaskClickListener!!.onPrepareClick(mTask as PresentationResponse)
            }
        }

        fun onApproveOrPresentedClick() {
            itemView.findViewById<ColoredButton>(R.id.approve_or_presented).setOnClickListener {
                if (mTask!!.type == TaskType.AWARD_APPROVAL)
                    onTaskClickListener!!.onApproveClick(mTask as ApprovalResponse)
                else
                    onTaskClickListener!!.onPresentedClick(mTask as PresentationResponse)
            }
        }

        override fun onClick(v: View) {
            if (onTaskClickListener != null && mTask != null)
                onTaskClickListener!!.onTaskClick(mTask!!)
        }
    }

    interface OnTaskClickListener {
        fun onTaskClick(task: ActionWithTaskItem)

        fun onDeclineClick(approval: ApprovalResponse)

        fun onPrepareClick(presentation: PresentationResponse)

        fun onApproveClick(approval: ApprovalResponse)

        fun onPresentedClick(presentation: PresentationResponse)
    }
}
