/*
 * Lists the recipients passed to newInstance and lets the user swipe one away, keeping the shared
 * state's recipients, presenters and approvers aligned by position. The result is set to
 * RESULT_CANCELED when the view is created and becomes RESULT_OK after any swipe. A swipe also
 * removes the entry at the same index from presenters and approvers when those lists are long
 * enough. It then shows a snackbar whose undo action puts back the recipient and any removed
 * presenter or approver at that index.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.ui.fragments.home.appreciate.adapters.NomineesAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.SwipeToDeleteCallback
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_recipients.*

class RecipientsFragment : BaseAppreciateFragment() {
    // Built in initRecyclerView from mRecipients; the swipe handler asserts it is non-null.
    private var mAdapter: NomineesAdapter? = null

    // Filled by newInstance and given to NomineesAdapter as it is; it may be null.
    var mRecipients : MutableList<UserChecked>? = null

    // This screen reports no wizard page.
    override val wizardPage: WizardAppreciate?
        get() = null

    private val mLinearLayoutManager = LinearLayoutManager(context)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_recipients, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        // Leaving without a swipe reports cancelled; the swipe handler changes this to RESULT_OK.
        setResult(AppCompatActivity.RESULT_CANCELED)
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    private fun initRecyclerView() {
        mAdapter = NomineesAdapter(mRecipients)
        mLinearLayoutManager.isAutoMeasureEnabled = true
        rvRecipients.layoutManager = mLinearLayoutManager
        rvRecipients.setHasFixedSize(true)

        rvRecipients.itemAnimator = DefaultItemAnimator()
        rvRecipients.addItemDecoration(DividerItemDecoration(activity, R.drawable.divider, false))
        rvRecipients.adapter = mAdapter

        // Swiping a recipient removes it together with its presenter and approver, with an undo action
        val swipeToDeleteCallback = object : SwipeToDeleteCallback(context!!, true) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // This index is used for the adapter, presenters and approvers alike, and again on
                // undo.
                val position = viewHolder.adapterPosition
                val item = mAdapter!!.getItem(position)
                var deletedPresenter: ApproverResponse.Presenter? = null
                var deletedApprover: ApproverResponse.Approver? = null

                // Presenters are removed only if the list has more than position entries. With 2
                // presenters and position 3, nothing is removed and deletedPresenter stays null,
                // so undo puts no presenter back.
                if (ArrayUtils.isNotEmpty(state.presenters) && state.presenters?.size!! > position) {
                    val presenters = state.presenters
                    deletedPresenter = presenters?.get(position)
                    presenters?.removeAt(position)
                    state.presenters = presenters
                }

                // Same bounds rule as for presenters, applied to approvers independently.
                if (ArrayUtils.isNotEmpty(state.approvers) && state.approvers?.size!! > position) {
                    val approvers = state.approvers
                    deletedApprover = approvers?.get(position)
                    approvers?.removeAt(position)
                    state.approvers = approvers
                }

                mAdapter!!.removeAt(position)
                // The state's recipient list is replaced with the adapter's items after the
                // removal.
                state.recipients = mAdapter!!.items
                setResult(AppCompatActivity.RESULT_OK)

                val requestSnackbar = Snackbar.make(clRecipients!!,
                        getString(R.string.toast_recipient_deleted, item.name),
                        Snackbar.LENGTH_LONG)
                // Copied into vals so the undo listener captures the values removed by this
                // particular swipe.
                val finalDeletedPresenter = deletedPresenter

                val finalDeletedApprover = deletedApprover
                requestSnackbar.setAction(R.string.undo, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The recipient is reinserted at its old index, and state.recipients is
                        // then refreshed from the adapter.
                        mAdapter!!.restoreItem(item, position)
                        state.recipients = mAdapter!!.items
                        // A presenter is reinserted only if one was removed and the state list is
                        // still non-null; otherwise undo restores just the recipient.
                        if (finalDeletedPresenter != null) {
                            val presenters = state.presenters
                            if (presenters != null) {
                                presenters.add(position, finalDeletedPresenter)
                                state.presenters = presenters
                            }
                        }

                        // Approvers follow the same rule as presenters.
                        if (finalDeletedApprover != null) {
                            val approvers = state.approvers
                            if (approvers != null) {
                                approvers.add(position, finalDeletedApprover)
                                state.approvers = approvers
                            }
                        }
                    }
                })
                requestSnackbar.setActionTextColor(ContextCompat.getColor(context!!, R.color.white))
                requestSnackbar.show()

            }
        }
        // The swipe behaviour takes effect only once the helper is attached to rvRecipients.
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(rvRecipients)
    }

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_recipients

        val TAG: String = RecipientsFragment::class.java.simpleName

        /**
         * Stores the list on the fragment before it is shown; initRecyclerView reads it when the
         * view is created.
         */
        fun newInstance(mRecipients : MutableList<UserChecked>? = null): RecipientsFragment {
            val fragment = RecipientsFragment()
            fragment.mRecipients = mRecipients

            return fragment
        }
    }
}
