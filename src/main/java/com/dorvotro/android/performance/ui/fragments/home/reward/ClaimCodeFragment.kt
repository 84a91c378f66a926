/*
 * Collects a claim code typed by the user, enables the next button only once the text reaches
 * MIN_CODE_LENGTH, and sends the code for validation when the button is clicked. The click writes
 * the text into claimCodeRequest, disables the button and subscribes to
 * rxApiService.validateClaimCode. On success the button is re-enabled, and the fragment either
 * shows a not-authorised snackbar or posts an OPEN_CLAIM_USER_TYPE event carrying the response on
 * the default EventBus. On failure doOnError re-enables the button and shows either a network
 * dialog or an invalid-code snackbar.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.AutoFitEditText
import com.dorvotro.android.performance.view.colored.ColoredButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.net.UnknownHostException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ClaimCodeFragment : PerformanceFragment() {

    /**
     * Set by injection or by newInstance; the click handler overwrites its code field before each
     * request, so the request object carries the latest typed code.
     */
    @Inject
    lateinit var claimCodeRequest: ClaimCodeRequest

    /**
     * Shared by the text watcher and the click check; for example "AB" (length 2) leaves the
     * button disabled and "ABC" (length 3) enables it.
     */
    private val MIN_CODE_LENGTH = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        activity!!.setTitle(R.string.claim_a_code)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // The button starts disabled so an empty field cannot be submitted before the watcher has
        // seen any text.
        requireView().findViewById<ColoredButton>(R.id.next_page_button).isEnabled = false
        activity?.let {
            ViewUtils.setPrimaryColor(it, requireView().findViewById<AutoFitEditText>(R.id.claim_code_view))
        }
        ViewUtils.setCursorDrawablePrimaryColor(requireView().findViewById<AutoFitEditText>(R.id.claim_code_view))
        pairCodeChanged()
        onClickNextButton()
    }

    /**
     * Adds a watcher on each call; only afterTextChanged acts, and it recomputes the enabled state
     * from the length of the whole current text.
     */
    fun pairCodeChanged() {
        requireView().findViewById<AutoFitEditText>(R.id.claim_code_view).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                requireView().findViewById<ColoredButton>(R.id.next_page_button).isEnabled = length >= MIN_CODE_LENGTH
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun onClickNextButton() {
        requireView().findViewById<ColoredButton>(R.id.next_page_button).setOnClickListener {
            val code = requireView().findViewById<AutoFitEditText>(R.id.claim_code_view).text.toString()
            claimCodeRequest.code = code
            //pay attention to validate the code!!!
            if (code.isNullOrEmpty()||code.length<MIN_CODE_LENGTH) {
                showSnackBar(R.string.invalid_claim_code)
            } else {
                showSnackBar(R.string.validating_code)
                validateRewardCode()
            }
            // The button is disabled after every click. The success callback or doOnError
            // re-enables it; after an invalid code, only the next text change does.
            requireView().findViewById<ColoredButton>(R.id.next_page_button).setEnabled(false)
            // The button's current label is recorded as the navigation target.
            recordNavigation("Navigation", requireView().findViewById<ColoredButton>(R.id.next_page_button).text.toString(), "Clicked")
        }
    }

    private fun validateRewardCode() {
        // bind routes a success to mValidateRewardCodeCallback and an error to onError, and the
        // resulting disposable is passed to the base class's subscribe.
        val disposable = rxApiService.validateClaimCode(claimCodeRequest)
                .bind(mValidateRewardCodeCallback, onError)
        subscribe(disposable)
    }

    private var mValidateRewardCodeCallback: Consumer<ClaimCodeResponse> =
            Consumer<ClaimCodeResponse> { response ->
                requireView().findViewById<ColoredButton>(R.id.next_page_button).isEnabled = true
                hideProgressIndicator()
                DLog.i("Response from validate reward code: " + response)

                // If rewardCodeForm or its input is null, nothing further happens beyond resetting
                // the button and the progress indicator.
                if (response.rewardCodeForm !== null && response.rewardCodeForm!!.input !== null) {
                    val claim = response.rewardCodeForm!!.input?.claim
                    // A missing claim is treated as allowed and navigates on; only a claim with
                    // disabled set blocks it.
                    if (claim != null && claim.disabled) {
                        showSnackBar(R.string.not_auth_claim_code)
                    } else {
                        EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_USER_TYPE, response))
                    }
                }
            }

    override fun doOnError(throwable: Throwable) {
        requireView().findViewById<ColoredButton>(R.id.next_page_button).setEnabled(true)
        hideProgressIndicator()
        hideSnackBar()
        // The whole cause chain is searched, so a wrapped UnknownHostException still gets the
        // network dialog.
        if (hasCause(throwable, UnknownHostException::class.java)) {
            showErrorDialog(R.string.network_error)
        } else {
            DLog.e(throwable, "Error while validating claiming code: ")
            showSnackBar(R.string.invalid_claim_code)
        }
    }

    /**
     * Matches when e's direct cause is an UnknownHostException, when e itself is an instance of
     * cl, or recursively when a deeper cause matches. For example, UnknownHostException inside a
     * RuntimeException inside an IOException: the first level fails both checks, and the recursion
     * on the RuntimeException matches its direct cause.
     */
    private fun hasCause(e: Throwable?, cl: Class<out Throwable>): Boolean {
        return e != null && e.cause is UnknownHostException
                || cl.isInstance(e)
                || e!!.cause != null && hasCause(e.cause, cl)
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onStart() {
        super.onStart()
        // Clears any progress indicator left showing each time the fragment starts.
        hideProgressIndicator()
    }

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_claim_code
        val TAG: String = ClaimCodeFragment::class.java.simpleName

        /**
         * The request is stored as a field rather than injected, and nothing is put into the
         * fragment's arguments.
         */
        fun newInstance(claimCodeRequest: ClaimCodeRequest): ClaimCodeFragment {
            val claimCodeFragment = ClaimCodeFragment()
            claimCodeFragment.claimCodeRequest = claimCodeRequest
            return claimCodeFragment
        }
    }
}
