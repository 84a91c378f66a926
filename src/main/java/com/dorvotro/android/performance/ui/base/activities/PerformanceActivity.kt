/*
 * Serves as a common base activity for screens that share dialog handling, snackbar messages,
 * analytics and reactive-call hooks. It keeps one progress dialog, one alert dialog and one error
 * dialog. Each is built the first time it is needed and reused afterwards. Before a new dialog
 * shows, hideDialogs dismisses every dialog held here and in attached fragments, so only one shows
 * at a time. The reactive hooks show a loading dialog when a subscription starts and hide all
 * dialogs when it ends or fails, and the injected fields are usable only after onCreate runs
 * injection.
 */
package com.dorvotro.android.performance.ui.base.activities

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.androidadvance.topsnackbar.TSnackbar
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.fragments.HasDialogs
import com.dorvotro.android.performance.ui.base.fragments.HasSnackBar
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.colored.ColoredProgressDialog
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

/**
 * Subclasses get the dialog, snackbar and tracking helpers, and override onRetryRequest and
 * onCancelRequest to react to the error and progress dialogs.
 */
abstract class PerformanceActivity : BaseRxActivity(), HasDialogs, HasSnackBar {
    /**
     * This is a lateinit field, so reading it before onCreate has run injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("pref_client_strings")
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    /**
     * The tracker is fetched from the application on every access; because the type is nullable,
     * the tracking methods use safe calls and send nothing when it is null.
     */
    private val tracker: Tracker?
        get() {
            return (application as PerformanceApplication).getDefaultTracker()
        }

    /**
     * Each read returns the object currently held by the injected preference rather than a cached
     * copy.
     */
    protected val clientStrings: ClientStrings?
        get() = mClientStringPref.`object`

    /**
     * These are plain accessors over the injected field; the setter replaces whatever injection
     * put there.
     */
    fun getmClientStringPref(): ObjectPreference<ClientStrings> {
        return mClientStringPref
    }

    fun setmClientStringPref(mClientStringPref: ObjectPreference<ClientStrings>) {
        this.mClientStringPref = mClientStringPref
    }

    @Inject
    lateinit var rxApiService: RxApiService

    /**
     * The progress dialog is shared by the cancelable and non-cancelable progress methods, which
     * set its cancelable flag on every call.
     */
    private var mProgressDialog: ColoredProgressDialog? = null
    /**
     * The alert dialog is shared by both showAlertDialog forms, so each form resets the title and
     * positive-button listener the other may have left.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * The error dialog's click and cancel listeners are attached only when it is first built and
     * are never replaced.
     */
    private var mErrorDialog: AlertDialog? = null

    /**
     * This is null until a snackbar is shown, and hideSnackBar sets it back to null.
     */
    internal var mSnackbar: TSnackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so the lateinit fields stay unset until this line
        // has run.
        DependencyInjection.inject(this)
    }

    /**
     * The resource-ID overloads only resolve their strings and delegate to the CharSequence forms.
     */
    override fun showAlertDialog(titleResId: Int, messageResId: Int) {
        val title = resources.getString(titleResId)
        val message = resources.getString(messageResId)

        showAlertDialog(title, message)
    }

    override fun showAlertDialog(messageResId: Int) {
        val message = resources.getString(messageResId)

        showAlertDialog(null, message)
    }

    override fun showAlertDialog(message: CharSequence) {
        showAlertDialog(null, message)
    }

    /**
     * The screen name is set on the tracker before the screen-view hit is built, so the hit
     * carries that name.
     */
    fun recordActiveScreen(activityName: String) {
        tracker?.setScreenName(activityName)
        tracker?.send(HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * This sends a single event hit with category, action, label and a numeric value; the overload
     * below sends the same event without a value.
     */
    fun recordNavigation(category: String, action: String, label: String, value: Long?) {
        tracker?.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value!!)
                .build())
    }

    fun recordNavigation(category: String, action: String, label: String) {
        tracker?.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build())
    }

    override fun showAlertDialog(title: CharSequence?, message: CharSequence) {
        // Dismissing everything first, including fragment dialogs, keeps this alert from stacking
        // on top of another dialog.
        hideDialogs()

        if (mAlertDialog == null) {
            // The dialog is built once and reused; every call sets the title, the OK listener and
            // the message, so nothing from an earlier alert is left on it.
            mAlertDialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, null).create()
        }

        // An empty or null title clears any title the reused dialog already had.
        if (!TextUtils.isEmpty(title)) {
            mAlertDialog!!.setTitle(title)
        } else {
            mAlertDialog!!.setTitle(null)
        }
        // An explicit null listener overwrites any click listener left by the showAlertDialog
        // overload that takes a listener, so OK only closes the dialog.
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), null as DialogInterface.OnClickListener?)
        mAlertDialog!!.setMessage(message)
        mAlertDialog!!.show()
    }

    override fun showAlertDialog(messageResId: Int, clickListener: DialogInterface.OnClickListener) {
        val message = resources.getString(messageResId)

        showAlertDialog(message, clickListener)
    }

    override fun showAlertDialog(message: CharSequence, clickListener: DialogInterface.OnClickListener) {
        // This form shows a message with no title and runs the given listener when OK is pressed.
        hideDialogs()

        if (mAlertDialog == null) {
            // The listener is also set again below for a reused dialog.
            mAlertDialog = AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, clickListener).create()
        }
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), clickListener)
        // The shared dialog may still carry a title from the other showAlertDialog form, so it is
        // cleared here.
        mAlertDialog!!.setTitle(null)
        mAlertDialog!!.setMessage(message)
        mAlertDialog!!.show()
    }

    override fun showProgressDialog(messageResId: Int) {
        val message = resources.getString(messageResId)

        showProgressDialog(message)
    }

    override fun showProgressDialog(message: CharSequence) {
        // As with the alerts, any visible dialog is dismissed before the progress dialog shows.
        hideDialogs()

        if (mProgressDialog == null) {
            mProgressDialog = ColoredProgressDialog(this)
            // The touch-outside setting is applied when this shared instance is first built; the
            // cancel hook is applied on every call.
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // The cancelable flag and cancel hook are set again on each call because
        // showNonCancelableProgressDialog turns cancelling off on this same instance.
        mProgressDialog!!.setCancelable(true)
        // Backing out of the loading dialog reaches the subclass through onCancelRequest.
        mProgressDialog!!.setOnCancelListener { onCancelRequest() }

        mProgressDialog!!.setMessage(message)
        mProgressDialog!!.show()
    }

    override fun showNonCancelableProgressDialog(messageResId: Int) {
        val message = resources.getString(messageResId)

        showNonCancelableProgressDialog(message)
    }

    override fun showNonCancelableProgressDialog(message: CharSequence) {
        hideDialogs()

        if (mProgressDialog == null) {
            mProgressDialog = ColoredProgressDialog(this)
            if (mProgressDialog != null) {
                mProgressDialog!!.setCanceledOnTouchOutside(false)
            }
        }
        // Setting this to false stops the back key from dismissing the dialog; hideDialogs or a
        // later call must close it.
        mProgressDialog!!.setCancelable(false)
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(message)
        }
        if (mProgressDialog != null) {
            mProgressDialog!!.show()
        }
    }

    /**
     * This shows the network error text in the shared error dialog; showServerErrorDialog does the
     * same with the server error text.
     */
    fun showNetworkDialog() {
        showErrorDialog(R.string.network_error)
    }

    private fun showErrorDialog(messageResId: Int) {
        // Nothing is shown when ActivityUtil reports this activity as finishing.
        if (ActivityUtil.isFinishing(this)) {
            return
        }

        hideDialogs()

        if (mErrorDialog == null) {
            // The positive button asks the subclass to retry, and the negative button cancels the
            // dialog, which fires the cancel listener below.
            val alertListener = DialogInterface.OnClickListener { di, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> onRetryRequest()

                    DialogInterface.BUTTON_NEGATIVE -> di.cancel()
                }
            }

            // Both the negative button and any other cancel end in onCancelRequest.
            val cancelListener = DialogInterface.OnCancelListener { onCancelRequest() }

            mErrorDialog = DialogUtils.createAlertDialog(this, alertListener, cancelListener)
        }
        DialogUtils.showIfNecessary(mErrorDialog!!, messageResId)
    }

    fun showServerErrorDialog() {
        showErrorDialog(R.string.server_error)
    }

    /**
     * This dismisses the activity's own dialogs first and then asks each attached fragment to hide
     * its dialog.
     */
    override fun hideDialogs() {
        hideDialogsWithoutCheckingFragments()
        hideDialogsInFragments()
    }

    /**
     * Only the three dialogs held by this activity are dismissed, each only if it is currently
     * showing.
     */
    fun hideDialogsWithoutCheckingFragments() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
        if (mAlertDialog != null && mAlertDialog!!.isShowing) {
            mAlertDialog!!.dismiss()
        }
        if (mErrorDialog != null && mErrorDialog!!.isShowing) {
            mErrorDialog!!.dismiss()
        }
    }

    /**
     * For example, with three fragments attached (one PerformanceFragment, one
     * PerformanceDialogFragment and one plain fragment), two hide calls are made and the plain
     * fragment is skipped.
     */
    private fun hideDialogsInFragments() {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments

        if (fragments != null) {
            for (fragment in fragments) {
                if (fragment is PerformanceFragment) {
                    fragment.hideDialogWithoutCheckingActivity()
                } else if (fragment is PerformanceDialogFragment) {
                    fragment.hideDialogWithoutCheckingActivity()
                }
            }
        }
    }

    override fun onPause() {
        // Dialogs are dismissed before super.onPause, so none stays on screen while the activity
        // is paused.
        hideDialogs()

        super.onPause()
    }

    override fun showSnackBar(messageResId: Int, view: View?) {
        val message = getString(messageResId)
        showSnackBar(message, view)
    }

    override fun showSnackBar(message: CharSequence, view: View?) {
        // hideSnackBar nulls mSnackbar, so a fresh TSnackbar is built and styled each time this
        // runs.
        hideSnackBar()

        val activity = this

        if (mSnackbar == null) {
            // Create the Snackbar
            mSnackbar = if (view != null) {
                TSnackbar.make(view, message, TSnackbar.LENGTH_LONG)
            } else {
                // Without an anchor view, the snackbar attaches to the layout with ID
                // coordinatorLayout.
                TSnackbar.make(activity.findViewById(R.id.coordinatorLayout), message, TSnackbar.LENGTH_LONG)
            }

            mSnackbar?.setActionTextColor(Color.WHITE)
            // Get the Snackbar's layout view
            val snackBarView = mSnackbar?.view
            // Fit snackbar to screen width
            snackBarView?.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Remove padding from view
            snackBarView?.setPadding(0, 0, 0, 0)

            // Change the Snackbar's background color
            val primaryColor = Constants.SETTINGS.primaryColor

            // When no primary color is configured, the snackbar keeps its default background.
            if (primaryColor != null) {
                snackBarView?.setBackgroundColor(primaryColor)
            }

            // Get the Snackbar's text view
            val textView = snackBarView?.findViewById<View>(R.id.snackbar_text) as TextView?
            textView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView?.setPadding(0, 0, 0, 0)
            // The text is centered, white, and at most two lines tall.
            textView?.maxLines = 2
            textView?.gravity = Gravity.CENTER
            textView?.setTextColor(Color.WHITE)

        } else {
            // If the Snackbar is already configured, just change its text
            mSnackbar?.setText(message)
        }
        mSnackbar?.show()
    }

    override fun showSnackBar(messageResId: Int) {
        val message = getString(messageResId)
        showSnackBar(message)
    }

    override fun showSnackBar(message: CharSequence) {
        // This form always anchors to coordinatorLayout and does not take a view.
        hideSnackBar()

        if (mSnackbar == null) {
            // Create the Snackbar
            val snackBarView = findViewById<View>(R.id.coordinatorLayout)
            // If the layout has no coordinatorLayout, mSnackbar stays null and the show call below
            // does nothing.
            if (snackBarView != null) {
                mSnackbar = TSnackbar.make(snackBarView, message, TSnackbar.LENGTH_LONG)

                mSnackbar?.setActionTextColor(Color.WHITE)
                // Get the Snackbar's layout view
                val layout = mSnackbar?.view
                // Fit snackbar to screen width
                layout?.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                // Remove padding from view
                layout?.setPadding(0, 0, 0, 0)

                // Change the Snackbar's background color
                val primaryColor = Constants.SETTINGS.primaryColor

                if (primaryColor != null) {
                    layout?.setBackgroundColor(primaryColor)
                }

                // Get the Snackbar's text view
                val textView = layout?.findViewById<View>(R.id.snackbar_text) as TextView
                textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.setPadding(0, 0, 0, 0)
                textView.maxLines = 2
                textView.gravity = Gravity.CENTER
                textView.setTextColor(Color.WHITE)
            }
        } else {
            // If the Snackbar is already configured, just change its text
            mSnackbar?.setText(message)
        }
        mSnackbar?.show()
    }

    override fun hideSnackBar() {
        // After dismissal the field is cleared, so the next showSnackBar call creates a new
        // snackbar.
        if (mSnackbar != null) {
            mSnackbar?.dismiss()
            mSnackbar = null
        }
    }

    override fun setTitle(title: Int) {
        // A string resource title is resolved and passed to the CharSequence setTitle.
        setTitle(getString(title))
    }

    protected fun clearTitle() {
        title = null
    }

    /**
     * These do nothing when the activity has no support action bar.
     */
    fun showHomeAsUp() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun hideHomeAsUp() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
    }

    protected fun setHomeAsUpIndicatorAsCloseIcon() {
        val actionBar = supportActionBar
    }

    protected fun resetHomeAsUpIndicator() {
        if (supportActionBar != null) {
            // Passing 0 returns the up indicator to the theme default.
            supportActionBar!!.setHomeAsUpIndicator(0)
        }
    }

    /**
     * This is an empty hook that runs when the error dialog's positive button is pressed.
     */
    protected open fun onRetryRequest() {}

    /**
     * This is an empty hook that runs when the progress or error dialog is cancelled.
     */
    open fun onCancelRequest() {}

    override fun doOnSubscribe(disposable: Disposable) {
        // A subscription start shows the cancelable loading dialog, so backing out reaches
        // onCancelRequest.
        showProgressDialog(R.string.loading)
    }

    override fun doOnError(throwable: Throwable) {
        // The error is logged through the application's embrace instance before all dialogs are
        // hidden.
        PerformanceApplication.embrace.logError(throwable)
        hideDialogs()
    }

    private fun hasCause(e: Throwable, cl: Class<out Throwable>): Boolean {
        return if (cl.isInstance(e)) {
            true
        } else if (e.cause != null) {
            hasCause(e.cause!!, cl)
        } else {
            false
        }
    }

    override fun doOnCompleted() {
        // On completion, every dialog is hidden, including the loading dialog shown by
        // doOnSubscribe.
        hideDialogs()
    }
}
