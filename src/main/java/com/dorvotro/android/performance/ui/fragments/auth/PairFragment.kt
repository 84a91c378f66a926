/*
 * Holds the pairing-code entry screen built around a PinCodeView. The host reads or clears the
 * code through resetPairCode, getPairingCode and isCodeEntered. Each change in whether a code is
 * complete is posted on the default EventBus as UPDATE_PAIR_NOW_BUTTON_STATE. A link for users
 * without a code opens the pair guide and records the navigation.
 */
package com.dorvotro.android.performance.ui.fragments.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.view.PinCodeView
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class PairFragment : PerformanceFragment(), PinCodeView.CodeChangeListener {

    fun resetPairCode() {
        requireView().findViewById<PinCodeView>(R.id.pin_code_view).clear()
    }

    /**
     * Yields an empty string when the view or its code is null; requireView still throws if the
     * fragment has no view.
     */
    fun getPairingCode(): String {
        requireView().findViewById<PinCodeView>(R.id.pin_code_view)?.let {
            return it.pairingCode ?: ""
        }
        return  ""
    }

    /**
     * Falls back to false when the pin view is not found.
     */
    fun isCodeEntered(): Boolean = requireView().findViewById<PinCodeView>(R.id.pin_code_view)?.isCodeEntered() ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<PinCodeView>(R.id.pin_code_view)?.setCodeChangeListener(this)
        // Only attaches the link's click listener; nothing launches until the user taps it.
        onIDoNotHavePairingCodeClick()
    }

    private fun onIDoNotHavePairingCodeClick() {
        requireView().findViewById<TextView>(R.id.i_do_not_have_paring_code).setOnClickListener {
            ActivityUtil.launchPairGuideActivity(activity)
            // The recorded label is the link's current on-screen text, so a translated label
            // changes the recorded value.
            recordNavigation("Navigation", requireView().findViewById<TextView>(R.id.i_do_not_have_paring_code).text.toString(), "Clicked")
        }
    }

    override fun onCodeChange(isEntered: Boolean) {
        EventBus.getDefault().post(Event(Event.Action.UPDATE_PAIR_NOW_BUTTON_STATE, isEntered))
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    companion object {

        const val VIEW_LAYOUT = R.layout.fragment_pair

        val TAG: String = PairFragment::class.java.simpleName
    }
}
