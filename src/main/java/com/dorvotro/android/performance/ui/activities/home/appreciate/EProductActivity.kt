/*
 * Picks its first fragment from an isWizardFlow extra, then swaps fragments in one container as
 * EventBus events arrive. Every fragment change goes through commitFragment, which hides the
 * keyboard and replaces the container content. Only the screens opened by events are put on the
 * back stack, so back returns from details or tabs to the starting list. The activity registers
 * with EventBus in onResume and unregisters only in onDestroy, so it stays subscribed while paused
 * or stopped, and events arriving once it is finishing are ignored.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.Section
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductTabsFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.KeyboardUtil

import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows either the product list for the wizard flow or the eCard categories, whose picked section
 * opens the tabbed product browser (OPEN_EPRODUCT). It opens product details when an OPEN_EDETAILS
 * event arrives.
 */
class EProductActivity : BaseActivity() {
    /**
     * Read from the "isWizardFlow" extra: true starts with EProductFragment, while false, the
     * default, starts with the category list.
     */
    var isGiveFlow = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        showBackButtonOnToolbar()
        // A null clientStrings or a null ecardLabel falls back to the R.string.ecard text.
        val clientStrings = clientStrings
        title = clientStrings?.ecardLabel
            ?: PerformanceApplication.getContext().getString(R.string.ecard)
        val bundle = intent.extras
        if (bundle != null) {
            val obj = bundle["isWizardFlow"]
            if (obj != null) {
                isGiveFlow = obj as Boolean
            }
        }
        // Both branches build their fragment only on a fresh start; on recreation the restored
        // fragment is kept.
        if (isGiveFlow) {
            if (savedInstanceState == null) {
                setFragment()
            }
        } else {
            if (savedInstanceState == null) {
                setEProductFragment()
            }
        }

    }

    private fun setEProductFragment() {
        // The recognition type in the saved nomination state picks the product type. A missing
        // state, a null type, or any value other than "EButton" or "ECard" keeps EBUTTON.
        val state = mNominationStatePref.getObject()
        var eProductType = EProductType.EBUTTON
        if (state != null) {
            state.let {
                val recognitionType = it.recognitionType
                if(recognitionType != null) {
                    when(recognitionType) {
                        "EButton" -> {
                            eProductType = EProductType.EBUTTON
                        }
                        "ECard" -> {
                            eProductType = EProductType.ECARD
                        }
                    }
                }
            }
        }
        // Not added to the back stack, because it is the first screen; pressing back from it
        // leaves the activity.
        commitFragment(EProductCategoryFragment.newInstance(eProductType), EProductCategoryFragment.TAG, false)
    }

    private fun setFragment() {
        commitFragment(EProductFragment(), EProductFragment.TAG, false)
    }

    private fun setEDetailsFragment(product: GetEItemsResponse.EProductId.Option) {
        val fragment = EDetailsFragment.newInstance(product)
        val tag = EDetailsFragment.TAG
        // Added to the back stack under its tag, so back returns to the list it was opened from.
        commitFragment(fragment, tag, true)
    }

    private fun commitFragment(fragment: BaseAppreciateFragment, tag: String, addToBackStack: Boolean) {
        // Hiding the keyboard first stops it from staying open over the fragment that comes in.
        KeyboardUtil.hideKeyboard(this)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag)
        }
        fragmentTransaction.commit()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * With greenrobot's default thread mode, this handler runs on whichever thread posted the
     * event.
     */
    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Needed because the subscription lasts until onDestroy, so events can arrive while the
        // activity is finishing.
        if (ActivityUtil.isNotFinishing(this)) {
            when(event.action) {
                Event.Action.OPEN_EDETAILS -> {
                    val obj = event.`object`
                        // The event's object must be an Option for OPEN_EDETAILS; the cast assumes
                        // this.
                        setEDetailsFragment(obj as GetEItemsResponse.EProductId.Option)
                }
                Event.Action.OPEN_EPRODUCT -> {
                    // The product list reads the picked section's eCards from "selected_section".
                    val section = event.`object` as Section
                    Paper.book().write("selected_section", section.optionList)
                    // A section whose productType is null opens the tabs as ECARD.
                    commitFragment(EProductTabsFragment.newInstance(section.productType ?: EProductType.ECARD), EProductTabsFragment.TAG, true)
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check stops it unregistering when onResume never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the activity, and greenrobot's EventBus throws if the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onBackPressed() {
        // Unlike the sibling activities, this one hides the keyboard before super.onBackPressed.
        KeyboardUtil.hideKeyboard(this)
        super.onBackPressed()
    }

    companion object {
        private val TAG = EProductActivity::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_eproduct
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
    }
}
