/*
 * Shows a list of award nominees, where each row is either an approval or a presentation item,
 * with a profile image, the nominee name, an award level or presenter line, a proxy note and an
 * arrow. setTasks appends only items not already held, and clear and remove change the backing
 * list and notify the RecyclerView. On each bind, render in the view holder stores the item and
 * runs the render steps in turn. These steps read nominationState and currentUserId at bind time,
 * so set both before the list is loaded or notified. Clicks on the award level text go to
 * onEditAwardClick, and clicks anywhere else on the row go to onAwardItemClick.
 */
package com.dorvotro.android.performance.ui.adapters.tasks

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.AwardListItemInterface
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

class AwardNomineesListAdapter(private val mContext: Context) : RecyclerView.Adapter<AwardNomineesListAdapter
.AwardNominationViewHolder>() {
    // Holds the rows in insertion order, and list positions match adapter positions; it is
    // assigned in the init block at the end of the class.
    private val mTasks: ArrayList<AwardListItemInterface>
    // Changing this does not rebind the rows by itself, so the new value shows only after the next
    // notify call.
    var nominationState: Constants.NominationState? = null
    var currentUserId: String? = null
    var onAwardItemClickListener: OnAwardItemClickListener? = null
    fun clear() {
        mTasks.clear()
        notifyDataSetChanged()
    }

    // Duplicates are found with contains, so equals decides them; for example, holding [A, B] and
    // receiving [B, C] gives [A, B, C]. A null argument adds nothing but still triggers a full
    // refresh.
    fun setTasks(tasks: List<AwardListItemInterface>?) {
        if (tasks != null) {

            for (alii in tasks) {
                if (!mTasks.contains(alii))
                    mTasks.add(alii)
            }
        }
        notifyDataSetChanged()
    }

    fun remove(taskItem: AwardListItemInterface) {
        // Only the first element equal to taskItem is removed; if none matches, nothing is removed
        // and nothing is notified.
        val index = mTasks.indexOfFirst { it == taskItem }
        if (index != -1) {
            mTasks.removeAt(index)
            // notifyItemRemoved lets the RecyclerView shift the later positions down by one
            // without rebinding every row.
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardNominationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.award_nominees_list_item, parent, false)
        return AwardNominationViewHolder(view)
    }

    override fun onBindViewHolder(holder: AwardNominationViewHolder, position: Int) {
        holder.render(getTask(position))
    }

    private fun getTask(position: Int): AwardListItemInterface {
        return mTasks[position]
    }

    override fun getItemCount(): Int {
        return mTasks.size
    }

    inner class AwardNominationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * This is null until the first render, and the render helpers use !! on the assumption
         * that render set it first.
         */
        private var mTask: AwardListItemInterface? = null

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Holders are recycled, so each step must reset every view state it touches, or a row
         * could keep the state of an earlier item.
         */
        internal fun render(task: AwardListItemInterface) {
            mTask = task
            renderProfileImage()
            renderNomineeDetails()
            renderAwardLevel()
            renderProxyText()
            renderArrow()

        }

        private fun renderProxyText() {
            when (mTask) {
                is ApprovalResponse.Approval -> {
                    val approval = mTask as ApprovalResponse.Approval
                    // The proxy note is hidden when the approver has no id or is the current user;
                    // otherwise it shows the approver's name, meaning the user acts on that
                    // person's behalf.
                    if (approval.currentApprover?.systemUserId == null || approval.currentApprover?.systemUserId == currentUserId) {
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).visibility = View.GONE
                    } else {
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).visibility = View.VISIBLE
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).text = mContext.getString(R.string.proxy_for_,
                                approval.currentApprover?.name)
                    }
                }
                is PresentationResponse.Presentation -> {
                    val presentation = mTask as PresentationResponse.Presentation
                    if (presentation.presenter?.systemUserId == null || presentation.presenter?.systemUserId == currentUserId) {
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).visibility = View.GONE
                    } else {
                        // For presentations, the note is also hidden in the OTHERS and COMPLETED
                        // states, even when the presenter is someone else.
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).visibility =
                                if (nominationState == Constants.NominationState.OTHERS ||
                                        nominationState == Constants.NominationState.COMPLETED)
                                    View.GONE
                                else View.VISIBLE
                        itemView.findViewById<SubHeadingTextView>(R.id.proxyText).text = mContext.getString(R.string
                                .proxy_for_, presentation.presenter?.name)
                    }

                }
            }
        }

        private fun renderProfileImage() {
            // Without both a URL and a user name, the image is cleared so that a recycled row does
            // not keep the previous picture; the placeholder drawable is derived from the name.
            val userImageURL = mTask!!.userImageURL
            if (userImageURL != null) {
                val imageBuilder = if (mTask!!.userName != null) CircleImageView.ImageBuilder.builder(userImageURL, mTask!!.userName!!).setPlaceholder(DrawableHelper
                        .getDrawableForName(mTask!!.userName)) else null
                if (imageBuilder != null) itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(imageBuilder)
                else itemView.findViewById<ImageView>(R.id.ivSenderImage).setImageDrawable(null)
            } else {
                itemView.findViewById<ImageView>(R.id.ivSenderImage).setImageDrawable(null)
            }
        }

        private fun renderNomineeDetails() {
            itemView.findViewById<HeadingTextView>(R.id.recipientName).text = mTask!!.userName
        }

        private fun renderAwardLevel() {
            // The click listener is cleared on every bind, and only the editable approval case
            // below adds it back.
            itemView.findViewById<HeadingTextView>(R.id.awardLevel).setOnClickListener(null)
            itemView.findViewById<HeadingTextView>(R.id.awardLevel).isClickable = false
            when (mTask) {
                is ApprovalResponse.Approval -> {
                    // This sets the level text and its visibility first; in the PENDING state the
                    // text may then be overwritten.
                    setSecondaryDescription((mTask as ApprovalResponse.Approval).awardLevelName)
                    if (nominationState != null && nominationState == Constants.NominationState.PENDING) {
                        // When this check passes, the text becomes the level name, a space, and a
                        // colored "edit" word.
                        if ((mTask as ApprovalResponse.Approval).isFinalApprovalAndCanChangeAward()) {
                            itemView.findViewById<HeadingTextView>(R.id.awardLevel).text = mTask!!.awardLevelName + " "
                            // getColor returns an ARGB int, and masking with 0xFFFFFF drops the
                            // alpha; %06x then pads the result to six hex digits, for example
                            // 0xFF1E88E5 becomes "#1e88e5".
                            itemView.findViewById<HeadingTextView>(R.id.awardLevel).append(Html.fromHtml(TextUtil
                                    .twoColoredString(String.format("#%06x", (ContextCompat.getColor(mContext, R.color.mediumBlue) and 0xFFFFFF))
                                            , mContext.getString(R.string.edit))))
                            // With this holder as the listener, onClick sees the awardLevel id and
                            // reports an edit instead of a row click.
                            itemView.findViewById<HeadingTextView>(R.id.awardLevel).setOnClickListener(this)
                        } else itemView.findViewById<HeadingTextView>(R.id.awardLevel).text = mTask!!.awardLevelName
                    }
                }
                is PresentationResponse.Presentation -> {
                    // The presenter line appears only in the OTHERS state when a presenter name
                    // exists; otherwise the line is hidden.
                    if (nominationState != null && nominationState == Constants.NominationState.OTHERS
                            && (mTask as PresentationResponse.Presentation).presenter != null
                            && (mTask as PresentationResponse.Presentation).presenter?.name != null) {
                        setSecondaryDescription(mContext.getString(R.string.presenter) + ": " + (mTask as PresentationResponse.Presentation).presenter?.name)
                    } else {
                        setSecondaryDescription(null)
                    }
                }
            }
        }

        private fun setSecondaryDescription(secondaryDescription: String?) {
            // Both null and empty strings hide the line instead of showing blank space.
            if (secondaryDescription != null && secondaryDescription.isNotEmpty()) {
                itemView.findViewById<HeadingTextView>(R.id.awardLevel).visibility = View.VISIBLE
                itemView.findViewById<HeadingTextView>(R.id.awardLevel).text = secondaryDescription
            } else {
                itemView.findViewById<HeadingTextView>(R.id.awardLevel).visibility = View.GONE
            }
        }

        private fun renderArrow() {
            // The arrow shows only for pending items, matching the state in which approvals can be
            // edited.
            itemView.findViewById<ImageView>(R.id.icRightArrow).visibility = if (nominationState != null && nominationState == Constants.NominationState.PENDING)
                View.VISIBLE
            else
                View.GONE
        }

        override fun onClick(view: View) {
            if (onAwardItemClickListener != null) {
                // A click on the award level text means the user wants to edit the award
                when (view.id) {
                    R.id.awardLevel ->
                        onAwardItemClickListener!!.onEditAwardClick(mTask)
                    else -> onAwardItemClickListener!!.onAwardItemClick(mTask)
                }
            }
        }
    }

    interface OnAwardItemClickListener {
        /**
         * The generic T lets implementers take the item as any subtype, while the holder passes
         * its nullable AwardListItemInterface.
         */
        fun <T : AwardListItemInterface?> onAwardItemClick(task: T)
        fun <T : AwardListItemInterface?> onEditAwardClick(task: T)
    }

    init {
        // This runs after the property initializers above, and it is the only assignment to the
        // val mTasks.
        mTasks = arrayListOf()
    }
}
