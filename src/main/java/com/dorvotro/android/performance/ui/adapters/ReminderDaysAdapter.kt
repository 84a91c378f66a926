/*
 * Shows a horizontal row of day circles for a reminder and marks each day the Alarm has switched
 * on. setDays supplies the labels and the alarm together, and updateReminder swaps only the alarm;
 * both rebind every row. Clicks report the tapped position to the listener.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.Alarm
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView

class ReminderDaysAdapter (private val mOnItemClickedListener: onItemClickedListener) :
        RecyclerView.Adapter<ReminderDaysAdapter.ViewHolder>() {

    interface onItemClickedListener {
        fun onDayClick(position: Int)
    }

    private var mDays: ArrayList<String>? = null
    private var mReminder: Alarm? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_days_horizontal, viewGroup, false)
        return ViewHolder(view, mOnItemClickedListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are recycled, so the unchecked look is reset first; otherwise a previous day's
        // checked state would remain.
        holder.day.modifyDrawableBackUnchecked()
        // Unless allDays holds exactly seven entries, every day stays unchecked.
        if(mReminder != null && mReminder!!.allDays.size == 7) {
            // the first day shown is stored under key 7
            if (position == 0) {
                if (mReminder!!.allDays[7] != null && mReminder!!.allDays[7] == 1) {
                    holder.day.modifyDrawableChecked()
                }
            } else {
                // Other positions read the key equal to the position, so position 3 reads key 3;
                // only a value of 1 marks the day checked.
                if (mReminder!!.allDays[position] != null && mReminder!!.allDays[position] == 1) {
                    holder.day.modifyDrawableChecked()
                }
            }
        }

        if (mDays != null) {
            // The day label also picks the placeholder drawable through DrawableHelper.
            holder.day.loadImage(CircleImageView.ImageBuilder.builder("", mDays!![position])
                    .setPlaceholder(DrawableHelper.getDrawableForName(mDays!![position])))
        }
    }

    fun setDays(days: ArrayList<String>?, reminder: Alarm?) {
        mDays = days
        mReminder = reminder
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // There are no rows until setDays supplies a non-null list.
        return if (mDays != null) mDays!!.size else 0
    }

    fun updateReminder(reminder: Alarm) {
        mReminder = reminder
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, onItemClickedListener: onItemClickedListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener  {

        val day: CircleImageView = itemView.findViewById(R.id.ivDay)
        var onItemClickedListener: onItemClickedListener

        init {
            this.onItemClickedListener = onItemClickedListener
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION when the row is no longer bound to
            // an adapter position.
            onItemClickedListener.onDayClick(adapterPosition)

        }

    }
}
