/*
 * Binds one RecyclerView row in one of three shapes picked by the adapter's TYPE: a program
 * header, a wizard entry, or an award level. Header rows show the program name. Only when the
 * wizard map marks that program as optional do they also show a help-me-choose label and report
 * the program id on tap. Award level rows show a check mark when both award level id and program
 * id match the selected level, and a suggested label when both match the suggested level. The
 * click listener is read at tap time, so setOnClickListener may be called before or after
 * bindModel.
 */
package com.dorvotro.android.performance.ui.adapters.unifiedgiveflow

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.align.model.AwardLevelHeader
import com.dorvotro.android.align.model.AwardLevelModel
import com.dorvotro.android.culturecloud.ui.home.adapter.AwardLevelAdapter
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.award.AwardLevels
import com.dorvotro.android.performance.network.model.award.WizardHeader
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredImageView

class AwardLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    /**
     * While this is null, taps on any row type are silently ignored, because each click lambda
     * uses a safe call on it.
     */
    private var onItemClickedListener: AwardLevelAdapter.OnItemClickedListener? = null

    fun setOnClickListener(onItemClickedListener: AwardLevelAdapter.OnItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener
    }

    /**
     * The casts below assume data matches isTypeHeader: TYPE_HEADER needs AwardLevelHeader,
     * WIZARD_ITEM needs WizardHeader, and any other value needs AwardLevels, otherwise a
     * ClassCastException is thrown.
     */
    fun bindModel(data: AwardLevelModel, isTypeHeader: AwardLevelAdapter.TYPE, awardLevelSelected: AwardLevels?,
                  wizardData: HashMap<Long, ChoosePeopleTabsFragmentGive.WIZARD_DATA>?,
                  suggestedAwardLevel: AwardLevels?){
        if (isTypeHeader == AwardLevelAdapter.TYPE.TYPE_HEADER){
            (data as AwardLevelHeader).apply {
                val tvName = itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelHeader)
                tvName.text = programName

                // A null map, a program missing from it, or any WIZARD_DATA value other than
                // WIZARD_OPTIONAL takes the else branch.
                if (isWizardSet(this, wizardData)){
                    val tvHelpMe = itemView.findViewById<AppCompatTextView>(R.id.tvHelpMeChoose)
                    tvHelpMe.visible()

                    itemView.setOnClickListener {
                        // A header with a null programId gets a click listener that does nothing.
                        programId?.let {
                            onItemClickedListener?.helpMeChooseClicked(it)
                        }
                    }
                }
                else{
                    val tvHelpMe = itemView.findViewById<AppCompatTextView>(R.id.tvHelpMeChoose)
                    tvHelpMe.gone()
                    // Clearing the listener stops a recycled view from keeping the help-me-choose
                    // click from an earlier bind.
                    itemView.setOnClickListener(null)
                }
            }
        }
        else if (isTypeHeader == AwardLevelAdapter.TYPE.WIZARD_ITEM){
            (data as WizardHeader).run {
                // The wizard row reuses the award level item layout, with the colorInformation
                // text color and a fixed label.
                itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelItem)
                        .setTextColor(PerformanceApplication.context.resources.getColor(R.color.colorInformation))

                val tvName = itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelItem)
                tvName.text = "Award Nomination"

                itemView.setOnClickListener {
                    programId?.let {
                        onItemClickedListener?.awardNominationClicked(it)
                    }
                }
            }
        }

        else{
            (data as AwardLevels).apply {
                val tvName = itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelItem)
                tvName.text = awardName

                // Both ids must match, so level 5 in program 2 is unchecked when the selection is
                // level 5 in program 3.
                if (awardLevelId == awardLevelSelected?.awardLevelId && programId == awardLevelSelected?.programId) {
                    ViewUtils.setPrimaryColor(PerformanceApplication.context.resources.getDrawable(R.drawable.ic_checked))
                    itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).setImageDrawable(PerformanceApplication.context.resources.getDrawable(R.drawable.ic_checked))
                    itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).visible()
                } else
                    itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).gone()

                // Every path sets the suggested label's visibility, so a recycled row never keeps
                // a stale label.
                if (suggestedAwardLevel != null) {
                    if (awardLevelId == suggestedAwardLevel.awardLevelId && programId == suggestedAwardLevel.programId) {
                        ViewUtils.setPrimaryColor(PerformanceApplication.context, itemView.findViewById<AppCompatTextView>(R.id.tvSuggested))
                        itemView.findViewById<AppCompatTextView>(R.id.tvSuggested).visible()
                    } else
                        itemView.findViewById<AppCompatTextView>(R.id.tvSuggested).gone()
                } else
                    itemView.findViewById<AppCompatTextView>(R.id.tvSuggested).gone()

                // Toggle the check mark before notifying the listener
                itemView.setOnClickListener {
                    // This flips only the on-screen check mark and leaves awardLevelSelected
                    // unchanged, so the next bind recomputes it from the adapter's selection.
                    if (itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).visibility == View.VISIBLE)
                        itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).gone()
                    else
                        itemView.findViewById<ColoredImageView>(R.id.ivAwardLevelCheck).visible()

                    // Passes the bound AwardLevels, which is the apply receiver, rather than the
                    // view.
                    onItemClickedListener?.itemClicked(this)
                }
            }
        }
    }

    /**
     * A null map makes the lookup null, which never equals WIZARD_OPTIONAL, so the result is
     * false.
     */
    fun isWizardSet(header: AwardLevelHeader, wizardData: HashMap<Long, ChoosePeopleTabsFragmentGive.WIZARD_DATA>?): Boolean{
        return (wizardData?.get(header.programId) == ChoosePeopleTabsFragmentGive.WIZARD_DATA.WIZARD_OPTIONAL)
    }
}
