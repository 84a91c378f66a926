/*
 * Shows a list of answer strings as lettered rows (A., B., ...) with one answer highlighted.
 * Callers fill the rows through setAll and mark the chosen answer through setSelectedAnswer, and
 * each of these calls rebinds every row. Binding strips HTML from the text, sets the letter label
 * and the selection state, and attaches a click handler that passes the row's current position to
 * the shared answerItemClickListener, which must be assigned before the first bind.
 */
package com.dorvotro.android.performance.ui.adapters.wizard

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R

import javax.inject.Inject

class AnswersAdapter @Inject constructor() : RecyclerView.Adapter<AnswersAdapter.AnswersViewHolder>() {
    /**
     * Declared lateinit, so binding a row before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var answerItemClickListener: AnswerItemClickListener

    private val mData: MutableList<String> = ArrayList()

    private var mSelectedAnswer: String? = null

    /**
     * Replaces the rows with a copy of the given list, so later changes to the caller's list do
     * not show here.
     */
    fun setAll(users: List<String>) {
        mData.clear()
        mData.addAll(users)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): String {
        return mData[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswersViewHolder {
        return AnswersViewHolder(getView(parent))
    }

    override fun onBindViewHolder(holder: AnswersViewHolder, position: Int) {
        holder.itemClickListener = answerItemClickListener
        holder.renderView(getItem(position), mSelectedAnswer, position)
    }

    /**
     * The id comes from the string hash, so two rows with equal answer text get equal ids.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    private fun getView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.list_item_answer, parent, false)
    }

    /**
     * Rebinds every row so that the previously highlighted row is cleared too.
     */
    fun setSelectedAnswer(selectedAnswer: String) {
        mSelectedAnswer = selectedAnswer
        notifyDataSetChanged()
    }

    class AnswersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemClickListener: AnswerItemClickListener? = null

        fun renderView(valueReceived: String, selectedAnswer: String?, position: Int) {
            // Html.fromHtml removes the markup and toString then drops any styling spans, so only
            // plain text reaches the row.
            val value: Spanned?
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                value = Html.fromHtml(valueReceived, Html.FROM_HTML_MODE_LEGACY)
            } else {
                value = Html.fromHtml(valueReceived)
            }
            itemView.findViewById<TextView>(R.id.answer_title).text = value.toString()
            // Position 0 gives "A." and position 25 gives "Z."; from position 26 on the letter is
            // empty and only "." remains.
            itemView.findViewById<TextView>(R.id.answer_number).text = getCharForNumber(position + 1) + "."
            // Matching is by text, so every row whose text equals the selection is highlighted.
            itemView.isSelected = selectedAnswer != null && valueReceived == selectedAnswer
            answerHandleClick()
        }

        private fun answerHandleClick() {
            // Reads adapterPosition when the click happens, so the reported index follows the row
            // if it moved after binding.
            itemView.findViewById<LinearLayout>(R.id.answer_layout).setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener?.onAnswerItemClick(adapterPosition)
                }
            }
        }

        // Maps 1..26 to the letters A..Z; anything else gives an empty string
        private fun getCharForNumber(i: Int): String {
            return if (i > 26 || i < 1) {
                ""
            } else Character.toString((i + 64).toChar())
        }
    }

    interface AnswerItemClickListener {
        fun onAnswerItemClick(position: Int)
    }

    companion object {
        private val TAG = AnswersAdapter::class.java.simpleName
    }
}
