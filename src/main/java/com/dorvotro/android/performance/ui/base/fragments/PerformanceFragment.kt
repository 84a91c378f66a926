/*
 * Base fragment for the app's screens. It injects preferences and API services, caps the system
 * font scale, and owns one reusable progress, alert and error dialog plus one top snackbar. It
 * also turns Rx errors into snackbars or a logout event, runs the camera and storage permission
 * flow before the image chooser, and fetches an e-product cancel form to show a reason picker.
 * Injection happens in onCreateView and the root view is stored in onViewCreated, so injected
 * fields and the root-anchored snackbar work only after those callbacks. Each show call dismisses
 * every other dialog first.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.androidadvance.topsnackbar.TSnackbar
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.PerformanceErrorHandler
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCancelReasonFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

abstract class PerformanceFragment : SmoothBarFragment(), HasDialogs, HasSnackBar, PerformanceErrorHandler {

    /**
     * Filled by DependencyInjection.inject in onCreateView, as are the four injected fields below;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mCurrentUserInfoPref: ObjectPreference<UserInfo>

    @Inject
    @field:Named("pref_client_strings")
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    @Inject
    @field:Named("pref_profile_state")
    lateinit var profileStatePref: ObjectPreference<ProfileState>

    @Inject
    lateinit var rxApiService: RxApiService

    @Inject
    lateinit var rxAuthService: RxAuthService

    /**
     * Each dialog field is built lazily on first use and then reused, so only one instance of each
     * kind exists per fragment.
     */
    private var mErrorDialog: AlertDialog? = null
    private var mRootView: View? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mAlertDialog: AlertDialog? = null
    private var mSnackbar: TSnackbar? = null
    var isAppBarLayoutVisible = true
        protected set
    /**
     * The default name comes from the clock at construction time; checkAndShowImageChooserList
     * overwrites it with the caller's file name.
     */
    var capturedImageName: String = "" + System.currentTimeMillis() + ".jpeg"
    /**
     * The chooser options are kept in fields so onRequestPermissionsResult can reopen the chooser
     * with the same options once permission arrives.
     */
    private var isProfilePicEdit = false
    private var hasProfilePic = false

    var isAppBarVisible: Boolean = true
    private var showECard = false
    /**
     * Written only by getEProductCancelForm's success consumer and read when the cancel reason
     * fragment is built.
     */
    private var recipientId: Long = 0

    /**
     * Clamps the font scale to at most 0.9 and rescales text density to match. For example, a
     * scale of 1.3 on a density of 2.0 becomes 0.9, giving scaledDensity 1.8. It mutates the
     * passed configuration and needs an attached activity, because activity!! throws otherwise.
     */
    fun adjustFontScale(configuration: Configuration) {
        if (configuration.fontScale > 0.9f) {
            DLog.i("fontScale=" + configuration.fontScale)
            DLog.i("font too big. scale down...")
            configuration.fontScale = 0.9f
            val metrics = this.resources.displayMetrics
            val wm = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            activity!!.resources.updateConfiguration(configuration, metrics)
        }
    }

    /**
     * Returns without touching the keyboard when isFinishing reports the activity as finishing.
     */
    fun hideKeyBoard() {
        if (isFinishing(activity))
            return
        KeyboardUtil.hideKeyboard(activity!!)
    }

    /**
     * Casts the host to PerformanceActivity, so this throws if the host is of another type or the
     * fragment is detached.
     */
    fun recordNavigation(category: String, action: String, label: String) {
        (activity!! as PerformanceActivity).recordNavigation(category, action, label)
    }

    fun recordActiveScreen(activityName: String) {
        (activity!! as PerformanceActivity).recordActiveScreen(activityName)
    }

    /**
     * Returns null when no user info is stored in the preference.
     */
    fun loginUserId() : String? {
        val info = mCurrentUserInfoPref.`object`
        return info?.id
    }

    fun loginUser() : UserInfo? {
        return mCurrentUserInfoPref.`object`
    }

    protected val clientStrings: ClientStrings?
        get() = mClientStringPref.`object`

    fun showNetworkErrorDialog() {
        showErrorDialog(R.string.network_error)
    }

    fun showServerErrorDialog() {
        showErrorDialog(R.string.server_error)
    }

    /**
     * Closes every other dialog, then shows the shared error dialog with the given message.
     */
    fun showErrorDialog(messageResId: Int) {
        if (isFinishing(activity)) {
            return
        }

        hideDialogs()
        if (mErrorDialog == null) {
            // Built only once, so these listeners serve every later call. Positive retries and
            // then dismisses. Negative cancels, which fires the cancel listener and so
            // onCancelRequest.
            val OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> dialog.cancel()
                    DialogInterface.BUTTON_POSITIVE -> {
                        onRetryRequest()
                        dialog.dismiss()
                    }
                }
            }

            val OnCancelListener = DialogInterface.OnCancelListener { onCancelRequest() }
            mErrorDialog = DialogUtils.createAlertDialog(context!!, OnClickListener, OnCancelListener)
        }

        DialogUtils.showIfNecessary(mErrorDialog!!, messageResId)
    }

    /**
     * Hide all dialogs with checking activity is not finishing or not
     */
    override fun hideDialogs() {
        // The fragment's own dialogs go first. The host activity is then asked to close its
        // dialogs through its method that skips fragments.
        hideDialogWithoutCheckingActivity()
        hideDialogsInActivity()
    }

    /**
     * Dismisses only the dialogs that exist and are showing. No activity state is checked.
     */
    fun hideDialogWithoutCheckingActivity() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }

        if (mAlertDialog != null) {
            if (mAlertDialog!!.isShowing) {
                mAlertDialog!!.dismiss()
            }
        }

        if (mErrorDialog != null) {
            if (mErrorDialog!!.isShowing) {
                mErrorDialog!!.dismiss()
            }
        }
    }

    private fun hideDialogsInActivity() {
        val activity = activity
        // The activity is skipped when it is finishing or is not a PerformanceActivity.
        if (ActivityUtil.isNotFinishing(activity) && activity is PerformanceActivity) {
            activity.hideDialogsWithoutCheckingFragments()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = resources.configuration
        // Runs on every creation, so the font cap applies again after a configuration change
        // recreates the fragment.
        adjustFontScale(configuration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before the superclass builds the view, so the injected fields can be used
        // from here on, but not in onCreate.
        DependencyInjection.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored as the anchor for showSnackBar(message); before this callback that method shows
        // nothing.
        mRootView = view
        // Logs the runtime subclass name, so each screen reports itself without extra code.
        recordActiveScreen(javaClass.simpleName)
    }

    override fun showAlertDialog(messageResId: Int) {
        val message = resources.getString(messageResId)
        showAlertDialog(null as CharSequence?, message)
    }

    override fun showAlertDialog(titleResId: Int, messageResId: Int) {
        val title = resources.getString(titleResId)
        val message = resources.getString(messageResId)
        showAlertDialog(title, message)
    }

    override fun showAlertDialog(message: CharSequence) {
        showAlertDialog(null as CharSequence?, message)
    }

    override fun showAlertDialog(title: CharSequence?, message: CharSequence) {
        hideDialogs()
        if (mAlertDialog == null) {
            mAlertDialog = AlertDialog.Builder(activity!!, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, null as DialogInterface.OnClickListener?)
                    .create()
        }

        // A null or empty title clears whatever title the reused dialog already has.
        mAlertDialog!!.setTitle(if (title.isNullOrEmpty()) null else title)
        // Resets the positive button to no listener, so a listener left by the listener overload
        // does not fire for this message. Tapping OK only dismisses.
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), null as DialogInterface.OnClickListener?)

        mAlertDialog!!.setMessage(message)
        mAlertDialog!!.show()
    }

    override fun showAlertDialog(messageResId: Int, listener: DialogInterface.OnClickListener) {
        val message = resources.getString(messageResId)
        showAlertDialog(message, listener)
    }

    override fun showAlertDialog(message: CharSequence, listener: DialogInterface.OnClickListener) {
        hideDialogs()
        // The listener is attached on every call, also to a dialog built earlier.
        if (mAlertDialog == null) {
            mAlertDialog = AlertDialog.Builder(activity!!, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, listener)
                    .create()
        }
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), listener)
        // Clears any title left on the reused dialog by the titled overload.
        mAlertDialog!!.setTitle(null)

        mAlertDialog!!.setMessage(message)
        mAlertDialog!!.show()
    }

    override fun showProgressDialog(messageResId: Int) {
        val message = resources.getString(messageResId)
        showProgressDialog(message)
    }

    override fun showProgressDialog(message: CharSequence) {
        hideDialogs()
        // Both progress variants share one dialog. Cancelability and the cancel listener are set
        // on every call, so the variant used decides them.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // Cancelling by back press reaches onCancelRequest, the same hook the error dialog uses.
        mProgressDialog!!.setOnCancelListener { onCancelRequest() }
        mProgressDialog!!.setCancelable(true)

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
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // The cancel listener is left untouched, so one set by an earlier cancelable call stays on
        // the dialog.
        mProgressDialog!!.setCancelable(false)

        mProgressDialog!!.setMessage(message)
        mProgressDialog!!.show()
    }

    override fun showSnackBar(messageResId: Int) {
        val message = getString(messageResId)
        showSnackBar(message)
    }

    /**
     * Dismisses any current snackbar and drops the reference, so every call builds a fresh
     * TSnackbar anchored on the stored root view.
     */
    override fun showSnackBar(message: CharSequence) {
        if (mSnackbar != null) {
            mSnackbar!!.dismiss()
            mSnackbar = null
        }

        // Nothing is shown when the fragment is detached or onViewCreated has not run yet.
        if (activity != null && mRootView != null) {
            if (mSnackbar == null || mSnackbar!!.setText(message) == null) {
                mSnackbar = TSnackbar.make(mRootView!!, message, TSnackbar.LENGTH_LONG)
                // -0x1 is the color int 0xFFFFFFFF, which is opaque white.
                mSnackbar?.setActionTextColor(-0x1)
                val barview = mSnackbar?.view

                barview?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                barview?.setPadding(0, 0, 0, 0)
                barview?.setBackgroundColor(resources.getColor(R.color.tanner_gray_800))
                barview?.alpha = 0.9f
                val textView = barview?.findViewById<TextView>(R.id.snackbar_text)
                textView?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView?.setPadding(0, 0, 0, 0)
                textView?.maxLines = 6
                textView?.gravity = Gravity.CENTER
                textView?.setTextColor(-0x1)
            }

            // After showing, the bar view is made focusable and focused, and its click handler is
            // invoked.
            mSnackbar?.view?.setFocusable(true)
            mSnackbar?.show()
            mSnackbar?.view?.requestFocus()
            mSnackbar?.view?.callOnClick()
        }
    }

    override fun showSnackBar(messageResId: Int, view: View?) {
        val message = getString(messageResId)
        showSnackBar(message, view)
    }

    /**
     * Anchors on the given view when there is one. Otherwise it falls back to the activity view
     * with id R.id.container. If neither exists, mSnackbar stays null and nothing is shown.
     */
    override fun showSnackBar(message: CharSequence, view: View?) {
        if (mSnackbar != null) {
            mSnackbar!!.dismiss()
            mSnackbar = null
        }

        if (activity != null) {
            if (mSnackbar == null) {
                view?.apply { mSnackbar = TSnackbar.make(view, message, TSnackbar.LENGTH_LONG) }

                if (mSnackbar == null) {
                    val rootView = activity?.findViewById<View>(R.id.container)
                    rootView?.apply { mSnackbar = TSnackbar.make(rootView, message, TSnackbar.LENGTH_LONG) }
                }

                mSnackbar?.setActionTextColor(-0x1)
                val barview = mSnackbar?.view
                barview?.let {
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Unlike the root-anchored variant, this bar keeps 20 pixels of horizontal
                    // padding.
                    it.setPadding(20, 0, 20, 0)
                    it.setBackgroundColor(resources.getColor(R.color.tanner_gray_800))
                    it.alpha = 0.9f
                    val textView = it.findViewById<TextView>(R.id.snackbar_text)
                    textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textView.setPadding(0, 0, 0, 0)
                    textView.maxLines = 6
                    textView.gravity = Gravity.CENTER
                    textView.setTextColor(-0x1)
                }
            } else {
                mSnackbar!!.setText(message)
            }

            // The show and focus steps sit inside the view's apply block, so they are skipped
            // together when no snackbar could be built.
            mSnackbar?.view?.apply {
                isFocusable = true
                mSnackbar?.show()
                requestFocus()
                callOnClick()
            }

        }
    }

    override fun hideSnackBar() {
        mSnackbar?.dismiss()
        mSnackbar = null
    }

    /**
     * Delegates to the host activity unless it is detached or finishing. Subclasses override it to
     * intercept back.
     */
    open fun onBackPressed() {
        if (activity != null && !activity!!.isFinishing) {
            activity!!.onBackPressed()
        }
    }
    /**
     * Pops this fragment manager's back stack at once. When there is nothing to pop, it falls back
     * to onBackPressed. It throws if the fragment is detached.
     */
    fun onFragmentBackPressed() {
        if (!activity!!.supportFragmentManager.popBackStackImmediate()) {
            onBackPressed()
        }

    }

    /**
     * setResult and finish are no-ops while detached or while the activity is already finishing.
     */
    fun setResult(resultCode: Int) {
        if (activity != null && !activity!!.isFinishing) {
            activity!!.setResult(resultCode)
        }
    }

    protected fun setResult(resultCode: Int, data: Intent) {
        if (activity != null && !activity!!.isFinishing) {
            activity!!.setResult(resultCode, data)
        }
    }

    protected fun finish() {
        if (activity != null && !activity!!.isFinishing) {
            activity!!.finish()
        }
    }

    override fun handleNoShippingAddressError() {
        showAlertDialog(R.string.error_no_shipphing_address_title, R.string.error_no_shipphing_address_message)
    }

    /**
     * Logs the error to Embrace and closes the dialogs, then classifies it. The token check comes
     * first, so a token error posts a logout event even if it would also count as a network
     * failure. Network failures show a snackbar and clear the progress indicator. Any other error
     * shows the server error snackbar. Nothing is shown while the activity is finishing.
     */
    override fun doOnError(throwable: Throwable) {
        super.doOnError(throwable)
        PerformanceApplication.embrace.logError(throwable)
        hideDialogs()
        val activity = activity
        if (ActivityUtil.isNotFinishing(activity)) {
            if (Utils.isTokenError(throwable)) {
                EventBus.getDefault().post(Event(Event.Action.LOG_OUT, true))
            } else if (Utils.isNetworkFailure(throwable)) {
                showSnackBar(R.string.network_error)
                doOnCompleted()

                DLog.e(throwable, "Error while connecting to network")
            } else {
                showSnackBar(R.string.server_error)
                DLog.e(throwable, "Error on our end")
            }
        }

    }

    /**
     * Completion only hides the progress indicator from the superclass.
     */
    override fun doOnCompleted() {
        hideProgressIndicator()
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    /**
     * Hook for the error dialog's retry button; the default does nothing.
     */
    protected open fun onRetryRequest() = Unit

    /**
     * Hook for cancelling the error dialog or the cancelable progress dialog; the default does
     * nothing.
     */
    protected open fun onCancelRequest() = Unit

    /**
     * [isProfilePic] bool to check if profile pic is selected to differentiate between profile pic and chat pic
     * [hasProfilePic] bool to check if profile has profile photo, in order to show remove profile option
     */
    @JvmOverloads
    fun checkAndShowImageChooserList(fileName: String, isProfilePic: Boolean, hasProfilePic: Boolean, showECard: Boolean = false) {
        // All options are stored before the permission request, because its result arrives later
        // through onRequestPermissionsResult.
        capturedImageName = fileName
        isProfilePicEdit = isProfilePic
        this.hasProfilePic = hasProfilePic
        this.showECard = showECard
        // Without permissions the chooser is not shown now. The permission result callback opens
        // it once permissions are granted.
        if (!FileUtil.hasPermissions(activity!!)) {
            FileUtil.requestMissingPermissionsFromFragment(context!!, this)
        } else {
            activity?.let {
                DialogUtils.showImageChooserDialog(this@PerformanceFragment, it, isProfilePic, hasProfilePic, showECard)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 100 is handled; results for other codes are ignored.
        if (requestCode == 100) {
            val act = activity?: return
            if (!FileUtil.hasPermissions(act)) {
                // When rationale is due for both camera and storage, an explanation is shown whose
                // button asks again. Below Android M this branch returns silently.
                if (ActivityCompat.shouldShowRequestPermissionRationale(act, "android.permission.CAMERA") && ActivityCompat.shouldShowRequestPermissionRationale(act, "android.permission.READ_EXTERNAL_STORAGE")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
                    DialogUtils.showSimpleMessageDialog(act, resources.getString(R.string.emptystring), resources.getString(R.string.permission_error_message),DialogInterface.OnClickListener { _, _ ->
                        FileUtil.requestMissingPermissionsFromFragment(context!!,this@PerformanceFragment) })
                } else {
                    // When rationale is not due for at least one permission, asking again would
                    // not help. The button opens this app's system settings page in a new task
                    // instead.
                    DialogUtils.showSimpleMessageDialog(act, getString(R.string.permissions_title), getString(R.string.permissions_message), DialogInterface.OnClickListener { _, _ ->
                        val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", act.packageName, null))
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(i)
                    })
                }
            } else {
                // Permissions were granted, so the chooser opens with the options saved by
                // checkAndShowImageChooserList.
                DialogUtils.showImageChooserDialog(this@PerformanceFragment, act, isProfilePicEdit, hasProfilePic, showECard)
            }

        }
    }

    /**
     * A failed form fetch is logged and broadcast as an ECARD_CANCELLATION_FAILED event carrying
     * the throwable. No dialog is shown here.
     */
    var onEproductCancelFormError = Consumer<Throwable> {
        PerformanceApplication.embrace.logError(it)
        EventBus.getDefault().post(Event(Event.Action.ECARD_CANCELLATION_FAILED, it))
        DLog.e(it, "call: Exception " + it.message)
    }

    private var eProductsObtained = Consumer<EProductCancelFormResponse?> {
        // Responses that arrive while the activity is finishing, or that lack the cancel input,
        // are dropped without feedback.
        if (!ActivityUtil.isNotFinishing(activity) || it == null) return@Consumer
        if (it.cancel == null || it.cancel!!.input == null) return@Consumer
        val fragmentManager = fragmentManager
        val transaction = fragmentManager?.beginTransaction()
        // A reason fragment already present under the same tag is removed in the same transaction,
        // so only one picker exists at a time.
        val alreadyAddedFragment = fragmentManager?.findFragmentByTag(EProductCancelReasonFragment.TAG)
        if (alreadyAddedFragment != null && transaction != null) {
            transaction.remove(alreadyAddedFragment)
        }
        // Added to the back stack so back press closes the picker.
        transaction?.addToBackStack(null)
        // Uses the recipientId field that getEProductCancelForm stores for the request this
        // response answers.
        val fragment = EProductCancelReasonFragment.newInstance(recipientId, it.cancel!!.input!!.getReasons() as ArrayList<String>)
        if (transaction != null) {
            fragment.show(transaction, EProductCancelReasonFragment.TAG)
        }
    }

    fun getEProductCancelForm(recipientId: Long) {
        // The response is paired with its recipient inside the success consumer, just before the
        // picker is built.
        val eproductFlow = rxApiService.getEProductCancelForm(recipientId)
        subscribe(bind(eproductFlow, Consumer<EProductCancelFormResponse?> {
            this.recipientId = recipientId
            eProductsObtained.accept(it)
        }, onEproductCancelFormError))
    }

    companion object {
        /**
         * The simple name of PerformanceFragment itself, not of a subclass.
         */
        val TAG: String = PerformanceFragment::class.java.simpleName
    }
}
