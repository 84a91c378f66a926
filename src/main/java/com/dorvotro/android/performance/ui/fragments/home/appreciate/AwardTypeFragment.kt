/*
 * Shows the award types the server offers for the chosen recipients and, once one is tapped,
 * records it in the shared appreciate state and moves to the next step. Recipients come from the
 * fragment arguments in onCreate, the list is built in onViewCreated, and the awardTypes property
 * sends the request and subscribes each time it is read, through createDisposables or
 * onRetryRequest. A successful response goes to actionProductTypes, which fills the adapter and
 * state.awardTypes, while failures reach doOnError. Because the response consumer uses the
 * lateinit adapter, a response delivered before onViewCreated would throw on the uninitialized
 * property.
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
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesRequest
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesResponse
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.ui.adapters.AwardTypeAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.Recipients
import com.dorvotro.android.performance.util.objects.State
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AwardTypeFragment() : BaseAppreciateFragment(), AwardTypeAdapter.OnItemClickListener {
    var recipients: Recipients? = null
    lateinit var mAwardTypeAdapter: AwardTypeAdapter

    private val actionProductTypes = Consumer<GetEProductTypesResponse> { getProductTypesResponse: GetEProductTypesResponse ->
        val awardTypes: List<ResponseOption>? =
            getProductTypesResponse.selectRecognitionType?.input?.recognitionType?.options
        mAwardTypeAdapter.setOptions(awardTypes)
        state.awardTypes = awardTypes
    }

    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.AWARDTYPE
    }

    override fun createDisposables(): List<Disposable> {
        return listOf(awardTypes)
    }

    override fun doOnError(throwable: Throwable) {
        try {
            // A throwable that is not a RetrofitException fails this cast with a
            // ClassCastException, so it falls into the catch block, goes to the base error path
            // and is logged.
            val errorResponse = (throwable as RetrofitException).getErrorBodyAs(ErrorResponse::class.java)
            if (errorResponse != null) {
                val errorResponseError = errorResponse.error
                if (errorResponseError != null) {
                    val errorResponseErrorMessage = errorResponseError.message
                    if (errorResponseErrorMessage != null) {
                        showSnackBar(errorResponseErrorMessage)
                    }
                }
            }
            // Reached for any RetrofitException; only errors with a readable message complete,
            // the rest take the base error path.
            if (errorResponse?.error?.message != null) super.doOnCompleted() else super.doOnError(throwable)
        } catch (e: Exception) {
            super.doOnError(throwable)
            DLog.e(throwable, "Error starting get of AwardTypes: ")
        }
    }

    /**
     * Not cached: every read builds a new request from the current recipients' selected list and
     * starts a new subscription.
     */
    private val awardTypes: Disposable
        get() {
            val request = GetEProductTypesRequest(recipients?.selectedList)
            return subscribe(
                bind<GetEProductTypesResponse>(
                    rxApiService.getProductTypes(request),
                    actionProductTypes,
                    onError
                )
            )
        }

    override fun onRetryRequest() {
        // Reading the property is what sends the request again; the returned Disposable is not
        // kept here.
        awardTypes
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The property is overwritten only when the arguments hold recipients, so a fragment
        // created with null keeps null.
        arguments?.getParcelable<Recipients>(KEY_RECIPIENTS)?.let { recipients = it }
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
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The !! throws if clientStrings is still null when the view is created.
        mAwardTypeAdapter = AwardTypeAdapter(clientStrings!!)
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        mAwardTypeAdapter.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).adapter = mAwardTypeAdapter
    }

    override fun onItemClick(awardType: ResponseOption) {
        state.recognitionType = awardType.id

        // Only the ids "EButton" and "ECard" choose the e-product flow; every other id, including
        // an unknown one, chooses the recognition flow.
        when (awardType.id) {
            "EButton", "ECard" -> state.flow = State.FlowMode.EPRODUCT_FLOW
            else -> state.flow = State.FlowMode.RECOGNITION_FLOW
        }

        gotoSimpleRecognition()
    }

    companion object {
        @JvmField
        @LayoutRes
        val VIEW_LAYOUT = R.layout.fragment_award_type

        val TAG = AwardTypeFragment::class.java.simpleName
        private const val KEY_RECIPIENTS = "KEY_RECIPIENTS"

        /**
         * Recipients are set as a property and kept in the arguments, which onCreate reads back
         * when the system recreates the fragment.
         */
        fun newInstance(recipients: Recipients? = null): AwardTypeFragment {
            val fragment = AwardTypeFragment()
            fragment.recipients = recipients
            fragment.arguments = Bundle().apply { putParcelable(KEY_RECIPIENTS, recipients) }
            return fragment
        }
    }
}
