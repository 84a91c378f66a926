/*
 * Feeds a RecyclerView one RecipientView per ActionWithDetailedPerson and highlights at most one
 * row. addItems replaces the data and resetAllViews moves the highlight, and both rebind every
 * row. On each bind, onBindViewHolder hands the view the shared click listener and a selected
 * flag.
 */
package com.dorvotro.android.performance.ui.adapters.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.ActionWithDetailedPerson
import com.dorvotro.android.performance.network.model.ActionWithPerson
import com.dorvotro.android.performance.view.RecipientView
import javax.inject.Inject

class RecipientAdapter @Inject constructor() : RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it for every row and
     * reading an unassigned lateinit property throws.
     */
    lateinit var onRecipientClickListener: OnRecipientClickListener

    var mList = ArrayList<ActionWithDetailedPerson>()
    /**
     * Index of the highlighted row. -1 matches no position, so nothing is selected until
     * resetAllViews is called.
     */
    private var mCurrentRenderPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        return RecipientViewHolder(RecipientView(parent.context))
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        with(holder) {
            setOnRecipientClickListener(this@RecipientAdapter.onRecipientClickListener)
            // The selected flag is recomputed on every bind, so a recycled view cannot keep an old
            // highlight.
            renderView(mList[position], position, position == mCurrentRenderPosition)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the current contents instead of appending, so an empty list clears the adapter.
     */
    fun addItems(list: List<ActionWithDetailedPerson>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ActionWithDetailedPerson {
        return mList[position]
    }

    /**
     * For example, 3 highlights the fourth row and -1 clears the highlight. All rows rebind so the
     * old row loses its highlight.
     */
    fun resetAllViews(position: Int) {
        mCurrentRenderPosition = position
        notifyDataSetChanged()
    }

    inner class RecipientViewHolder(private val renderedRecipientView: RecipientView) : RecyclerView.ViewHolder(renderedRecipientView) {

        fun setOnRecipientClickListener(onRecipientClickListener: OnRecipientClickListener) {
            renderedRecipientView.setOnRecipientClickListener(onRecipientClickListener)
        }

        fun renderView(person: ActionWithDetailedPerson, position: Int, selected: Boolean) {
            renderedRecipientView.renderView(person, selected, position)
        }

    }

    interface OnRecipientClickListener {
        fun onRecipientClick(person: ActionWithPerson, position: Int)
    }

}
