/*
 * Lists the recipients of an appreciation, each paired with the presenter or approver currently
 * checked for it, and opens a chooser activity when a reviewer slot is tapped. The choose type
 * decides whether presenters or approvers are read, and it comes from newInstance or, after
 * recreation, from the arguments. Every read prefers the live state and falls back to the
 * give-flow state saved in the profile preference, which onViewCreated loads before building the
 * adapter. onResume clears and refills the adapter each time, so the rows follow changes made in
 * the chooser. The isDefault checks tell the chooser whether the tapped slot has a preset reviewer
 * type.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.ui.adapters.ReviewersOptionAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment.ChooseType
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.view.ReviewerOptionView
import io.reactivex.disposables.Disposable

class ChooseReviewersFragment() : BaseNominationFragment(), ReviewerOptionView.OnReviewerOptionListener {
    private lateinit var mUserOptionAdapter: ReviewersOptionAdapter
    /**
     * Set by newInstance, and kept in the arguments for a recreated fragment.
     */
    private var mChooseType: ChooseType = ChooseType.fromPresenters

    /**
     * Null until onViewCreated loads it, and also null when the profile preference holds no saved
     * state; every read below uses it only as a fallback.
     */
    var stateGiveFlow: StateGiveFlow? = null

    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getSerializable(KEY_CHOOSE_TYPE)?.let { mChooseType = it as ChooseType }
        val profileState = profileStatePref.`object`
        stateGiveFlow = profileState?.state

        // The adapter is built with mChooseType, so the arguments must be read before this call or
        // a recreated fragment would fall back to presenters.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mUserOptionAdapter = ReviewersOptionAdapter(this, mChooseType)
        requireView().findViewById<RecyclerView>(R.id.reviewers_recycler_view).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.reviewers_recycler_view).adapter = mUserOptionAdapter
    }

    // One entry per presenter or approver: its checked option, or null when none is checked
    private val selectedUserOption: ArrayList<UserOption?>
        get() {
            // A fresh list is built on every read of the property.
            val selectedUserOptions: ArrayList<UserOption?> = ArrayList<UserOption?>()
            if (mChooseType == ChooseType.fromPresenters) {
                var presenters = state.presenters
                if (presenters == null) {
                    presenters = stateGiveFlow?.presenters ?: ArrayList()
                }
                // With presenters in neither the state nor the profile state the result is empty.
                for (i in presenters.indices) {
                    // A null placeholder is added first so that index i always matches presenter
                    // i; a presenter with no options or no checked option keeps null. Example:
                    // with three presenters where only the second has a checked option, the result
                    // is [null, option, null].
                    selectedUserOptions.add(i, null)
                    if (!ArrayUtils.isEmpty<ApproverResponse.Presenter?>(presenters) &&
                        ArrayUtils.isNotEmpty<UserOption?>(presenters[i].options)
                    ) {
                        val selectedUserOption =
                            presenters[i].options?.find { user: UserOption? -> user!!.isChecked } ?: continue
                        val userOptionText = selectedUserOption.name
                        // Blank name and text are filled in on the found option object itself,
                        // using the presenter's name, so the change is also visible in the options
                        // list.
                        if (userOptionText.isNullOrEmpty()) {
                            selectedUserOption.setName(presenters[i].name)
                        }
                        val userOptionName = selectedUserOption.text
                        if (userOptionName.isNullOrEmpty()) {
                            selectedUserOption.text = presenters[i].name
                        }
                        selectedUserOptions.set(i, selectedUserOption)
                    }
                }
            } else {
                var approver = state.approvers

                if (approver == null) {
                    approver = stateGiveFlow?.approvers ?: ArrayList()
                }

                // This is the same as the presenter branch, but for approvers. With approvers in
                // neither source the result is empty.
                for (i in approver.indices) {
                    selectedUserOptions.add(i, null)
                    if (!ArrayUtils.isEmpty<ApproverResponse.Approver?>(approver) &&
                        ArrayUtils.isNotEmpty<UserOption?>(approver[i].options)
                    ) {
                        val selectedUserOption =
                            approver[i].options?.find { user: UserOption? -> user!!.isChecked } ?: continue
                        val userOptionText = selectedUserOption.name
                        if (userOptionText.isNullOrEmpty()) {
                            selectedUserOption.setName(approver[i].name)
                        }
                        val userOptionName = selectedUserOption.text
                        if (userOptionName.isNullOrEmpty()) {
                            selectedUserOption.text = approver[i].name
                        }
                        selectedUserOptions.set(i, selectedUserOption)
                    }
                }
            }
            return selectedUserOptions
        }

    override fun onResume() {
        super.onResume()

        // Clearing first keeps repeated resumes from adding the same rows again.
        mUserOptionAdapter.clearItems()

        val userChecked = state.recipients

        if (userChecked != null) {
            // Live-state recipients are preferred; otherwise the saved temporary recipients are
            // converted, and with neither the adapter gets an empty recipient list.
            mUserOptionAdapter.addItems(userChecked, selectedUserOption)
        } else {
            val usersChecked: MutableList<UserChecked> = ArrayList<UserChecked>()
            val temp = stateGiveFlow?.recipients

            if (temp != null) {
                for (userCheckedTemp: UserCheckedTemporary in temp) {
                    usersChecked.add(UserChecked.fromUserCheckedTemporary(userCheckedTemp))
                }
            }
            mUserOptionAdapter.addItems(usersChecked, selectedUserOption)
        }
    }

    override fun onAddReviewerClicked(position: Int) {
        val isDefault: Boolean
        if (mChooseType == ChooseType.fromPresenters) {
            // The default check reads the same list that selectedUserOption reads for this choose
            // type, with the same fallback order.
            isDefault = isDefaultPresenterAvailable(position)
        } else {
            isDefault = isDefaultApproverAvailable(position)
        }
        // The choose type, default flag and tapped position are all passed to the chooser
        // activity, which is opened for a result.
        ActivityUtil.goToChoosePresenterActivityForResult(activity, mChooseType, isDefault, position)
    }

    override fun onCancelRequest() {
        //Not used
    }

    private fun isDefaultPresenterAvailable(position: Int): Boolean {
        var presenters = state.presenters

        if (presenters == null) {
            presenters = stateGiveFlow?.presenters
        }

        // False when there are no presenters, when position is past the end of the list, or when
        // that presenter's type is anything other than select.
        if (!ArrayUtils.isEmpty<ApproverResponse.Presenter?>(presenters)) {
            val presenterListCount = presenters!!.size
            if (presenterListCount > position && presenters[position].type != null
                && presenters[position].type == ApproverResponse.Presenter.PresenterType.select
            ) {
                return true
            }
        }

        return false
    }

    private fun isDefaultApproverAvailable(position: Int): Boolean {
        var approver = state.approvers

        if (approver == null) {
            approver = stateGiveFlow?.approvers
        }

        // Same rules as for presenters: true only when an approver exists at position and its type
        // is select.
        if (!ArrayUtils.isEmpty<ApproverResponse.Approver?>(approver)) {
            val approverListCount = approver!!.size
            if (approverListCount > position && approver[position].type != null
                && approver[position].type == ApproverResponse.Approver.ApproverType.select
            ) {
                return true
            }
        }

        return false
    }

    companion object {
        @LayoutRes
        private val VIEW_LAYOUT = R.layout.fragment_reviewers

        val TAG = ChooseReviewersFragment::class.java.simpleName
        private const val KEY_CHOOSE_TYPE = "KEY_CHOOSE_TYPE"

        /**
         * Defaults to presenters; the type is stored as a Serializable so onViewCreated can
         * restore it after the system recreates the fragment.
         */
        fun newInstance(mChooseType: ChooseType = ChooseType.fromPresenters): ChooseReviewersFragment {
            val fragment = ChooseReviewersFragment()
            fragment.mChooseType = mChooseType
            fragment.arguments = Bundle().apply { putSerializable(KEY_CHOOSE_TYPE, mChooseType) }
            return fragment
        }
    }
}
