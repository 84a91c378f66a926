/*
 * Shows a flat list of award level models in a RecyclerView and picks each row's kind from the
 * item's runtime class: AwardLevelHeader, AwardLevels, or anything else treated as WizardHeader.
 * addItems appends models and stores the current selection, wizard data and suggested level.
 * onBindViewHolder passes these unchanged to every AwardLevelViewHolder, along with the shared
 * click listener. The view type int is the ordinal of TYPE, which ties getItemViewType to the
 * checks in onCreateViewHolder and onBindViewHolder.
 */
package com.dorvotro.android.culturecloud.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.align.model.AwardLevelHeader
import com.dorvotro.android.align.model.AwardLevelModel
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.award.AwardLevels
import com.dorvotro.android.performance.network.model.award.WizardHeader
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.AwardLevelViewHolder
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive

/**
 * Adapter that shows award level headers, award levels and wizard entries.
 */
class AwardLevelAdapter constructor(val onItemClickedListener: OnItemClickedListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Read by position everywhere. addItems appends rather than replaces, so earlier items stay
     * unless clear runs first.
     */
    val model: ArrayList<AwardLevelModel> = arrayListOf()
    var awardLevelSelected: AwardLevels? = null
    var wizardData: HashMap<Long, ChoosePeopleTabsFragmentGive.WIZARD_DATA>? = null
    var suggestedAwardLevel: AwardLevels? = null

    /**
     * Only the ordinals of these values are used as view type ints, both when producing them and
     * when comparing them.
     */
    enum class TYPE{
        TYPE_HEADER,
        TYPE_ITEM,
        WIZARD_ITEM
    }

    fun addItems(model: List<com.dorvotro.android.align.model.AwardLevelModel>,
                 awardLevelSelected: AwardLevels?,
                 wizardData: java.util.HashMap<Long, ChoosePeopleTabsFragmentGive.WIZARD_DATA>?,
                 suggestedAwardLevel: AwardLevels?) {
        this.model.addAll(model)
        this.awardLevelSelected = awardLevelSelected
        this.wizardData = wizardData
        this.suggestedAwardLevel = suggestedAwardLevel
        // Rebinds the whole list, because the new selection, wizard data and suggestion are passed
        // to every row, not just the appended ones.
        notifyDataSetChanged()
    }

    /**
     * Empties the list and drops the selection, wizard data and suggestion. The view refreshes the
     * next time the adapter is notified, for example by addItems.
     */
    fun clear() {
        awardLevelSelected = null
        wizardData = null
        suggestedAwardLevel = null
        model.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        val inflater = LayoutInflater.from(parent.context)
        // Only headers get the header layout. TYPE_ITEM and WIZARD_ITEM both use the item card,
        // and every kind shares the AwardLevelViewHolder class.
        if (viewType == TYPE.TYPE_HEADER.ordinal) {
            val view = inflater.inflate(R.layout.view_award_level_header_card, parent, false)
            holder = AwardLevelViewHolder(view)
        } else{
            val view = inflater.inflate(R.layout.view_award_level_item_card, parent, false)
            holder = AwardLevelViewHolder(view)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return isPositionHeader(position).ordinal
    }

    /**
     * Returns one of three kinds. Any model that is neither a header nor AwardLevels falls to
     * WIZARD_ITEM, which onBindViewHolder casts to WizardHeader, so the list may hold only those
     * three classes.
     */
    private fun isPositionHeader(position: Int): TYPE {
        if (model.get(position) is AwardLevelHeader) {
            return TYPE.TYPE_HEADER //AwardLevelHeader
        } else if (model.get(position) is AwardLevels) {
            return TYPE.TYPE_ITEM
        } else{
            return TYPE.WIZARD_ITEM //WizardHeader
        }
    }

    fun getItem(position: Int): com.dorvotro.android.align.model.AwardLevelModel {
        return model.get(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (holder.itemViewType == TYPE.TYPE_ITEM.ordinal) {
            val awardHolder = holder as AwardLevelViewHolder
            awardHolder.bindModel(getItem(position) as AwardLevels, TYPE.TYPE_ITEM, awardLevelSelected, wizardData, suggestedAwardLevel)
            awardHolder.setOnClickListener(onItemClickedListener)
        } else if (holder.itemViewType == TYPE.TYPE_HEADER.ordinal) {
            val awardHolder = holder as AwardLevelViewHolder
            awardHolder.bindModel(getItem(position) as AwardLevelHeader, TYPE.TYPE_HEADER, awardLevelSelected, wizardData, suggestedAwardLevel)
            awardHolder.setOnClickListener(onItemClickedListener)
        } else {
            val awardHolder = holder as AwardLevelViewHolder
            awardHolder.bindModel(getItem(position) as WizardHeader, TYPE.WIZARD_ITEM, awardLevelSelected, wizardData, suggestedAwardLevel)
            awardHolder.setOnClickListener(onItemClickedListener)
        }
    }

    override fun getItemCount(): Int {
        return model.size
    }

    interface OnItemClickedListener {
        fun helpMeChooseClicked(programId: Long)
        fun awardNominationClicked(programId: Long)
        fun itemClicked(itemSelected: AwardLevels)
    }
}
