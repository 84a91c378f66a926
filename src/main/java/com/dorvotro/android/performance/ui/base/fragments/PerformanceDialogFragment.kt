/*
 * Base dialog fragment that gives its subclasses one shared set of user feedback: alert dialogs,
 * progress dialogs, retry/cancel error dialogs and top snackbars. Each dialog is built on first
 * use and kept in a field for reuse. Each alert, progress and error show method first calls
 * hideDialogs, which dismisses this fragment's dialogs and then asks a PerformanceActivity host to
 * dismiss its own, so they do not stack. Injection runs in onCreateView, and the root view saved
 * in onViewCreated anchors snackbars, so snackbars requested before the view exists are dropped.
 * onPause hides all dialogs, and the Rx hooks do nothing here.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.androidadvance.topsnackbar.TSnackbar
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

abstract class PerformanceDialogFragment : BaseRxDialogFragment(), HasDialogs, HasSnackBar {


    /**
     * Filled by DependencyInjection.inject in onCreateView; reading it before then throws, because
     * the property is lateinit.
     */
    @field:[Inject Named("pref_client_strings")]
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    @Inject
    lateinit var rxApiService: RxApiService

    private var mSnackbar: TSnackbar? = null

    private var mRootView: View? = null
    private var mAlertDialog: AlertDialog? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mErrorDialog: AlertDialog? = null

    /**
     * Reads the stored object from the preference on every access rather than caching it.
     */
    protected val clientStrings: ClientStrings
        get() = mClientStringPref.`object`

    /**
     * {@inheritDoc}
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog, because the dialog is built with the style and theme
        // set at that moment.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens here rather than earlier in the lifecycle, so injected fields cannot
        // be used before the view is created.
        DependencyInjection.inject(this)
        val fill = ColorDrawable(Color.GRAY)
        // Alpha 130 out of 255 makes the gray backdrop about 51% opaque.
        fill.alpha = 130
        dialog?.window?.setBackgroundDrawable(fill)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept as the default anchor for snackbars; both showSnackBar variants return early while
        // it is still null.
        mRootView = view
    }

    override fun showAlertDialog(@StringRes messageResId: Int) {
        val message = resources.getString(messageResId)
        showAlertDialog(null, message)
    }

    override fun showAlertDialog(@StringRes titleResId: Int, @StringRes messageResId: Int) {
        val title = resources.getString(titleResId)
        val message = resources.getString(messageResId)
        showAlertDialog(title, message)
    }

    override fun showAlertDialog(@StringRes messageResId: Int, listener: DialogInterface.OnClickListener) {
        val message = resources.getString(messageResId)
        showAlertDialog(message, listener)
    }

    override fun showAlertDialog(message: CharSequence) {
        showAlertDialog(null, message)
    }

    override fun showAlertDialog(message: CharSequence, listener: DialogInterface.OnClickListener) {
        hideDialogs()

        // The dialog is built once and then reused; each call sets the positive-button listener
        // and the message.
        if (mAlertDialog == null) {
            // activity!! throws if the fragment is detached when the first alert is requested.
            mAlertDialog = AlertDialog.Builder(activity!!, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, listener)
                    .create()
        }
        // The builder's listener only applies on first creation, so setButton replaces it on each
        // call and the latest listener wins.
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), listener)
        // Clears any title that an earlier showAlertDialog(title, message) left on the shared
        // dialog.
        mAlertDialog!!.setTitle(null)

        mAlertDialog!!.setMessage(message)
        mAlertDialog!!.show()
    }

    override fun showAlertDialog(title: CharSequence?, message: CharSequence) {
        hideDialogs()

        if (mAlertDialog == null) {
            mAlertDialog = AlertDialog.Builder(activity!!, R.style.AppTheme_Dialog)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
        }

        // A null or empty title clears whatever title an earlier call set.
        mAlertDialog!!.setTitle(title)
        // The explicit null cast picks the OnClickListener overload of setButton and drops any
        // listener left by the listener variant.
        mAlertDialog!!.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), null as DialogInterface.OnClickListener?)
        mAlertDialog!!.setMessage(message)

        mAlertDialog!!.show()
    }

    override fun showSnackBar(@StringRes messageResId: Int) {
        val message = getString(messageResId)
        showSnackBar(message)
    }

    override fun showSnackBar(message: CharSequence) {
        // hideSnackBar dismisses the snackbar and nulls the field, so the branch below builds a
        // new snackbar on every call.
        hideSnackBar()

        // Nothing is shown while detached or before onViewCreated, and the caller gets no signal.
        if (activity == null || mRootView == null) {
            return
        }


        if (mSnackbar == null) {
            mSnackbar = TSnackbar.make(mRootView!!, message, TSnackbar.LENGTH_LONG)
            mSnackbar?.setActionTextColor(Color.WHITE)
            val mSnackbarView = mSnackbar?.view

            mSnackbarView?.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

            mSnackbarView?.setPadding(0, 0, 0, 0)

            // Throws if Constants.SETTINGS.primaryColor was never set.
            mSnackbarView?.setBackgroundColor(Constants.SETTINGS.primaryColor!!)

            // The cast assumes the snackbar layout contains R.id.snackbar_text.
            val textView = mSnackbarView?.findViewById<View>(R.id.snackbar_text) as TextView

            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.setPadding(0, 0, 0, 0)
            // This variant allows at most 2 lines of text, while the view-anchored variant allows
            // 6.
            textView.maxLines = 2
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.WHITE)
        } else if (mSnackbar != null) {
            mSnackbar!!.setText(message)
        }

        if(mSnackbar!=null)
            mSnackbar!!.show()
    }

    override fun showSnackBar(@StringRes messageResId: Int, view: View?) {
        val message = getString(messageResId)
        showSnackBar(message, view)
    }


    /**
     * Anchors to the given view when it is non-null, and otherwise to the saved root view. It uses
     * a gray background at 0.9 alpha, then focuses the snackbar view and fires its click handler.
     */
    override fun showSnackBar(message: CharSequence, view: View?) {
        hideSnackBar()

        if (activity == null || mRootView == null) {
            return
        }


        // After hideSnackBar, mSnackbar is null here, so the short-circuit takes the rebuild
        // branch and setText is not reached.
        if (mSnackbar == null || mSnackbar!!.setText(message) == null) {
            mSnackbar = if (view != null) TSnackbar.make(view, message, TSnackbar.LENGTH_LONG) else TSnackbar.make(mRootView!!, message, TSnackbar.LENGTH_LONG)
            if (mSnackbar != null) {
                mSnackbar!!.setActionTextColor(Color.WHITE)
                val mSnackbarView = mSnackbar!!
                        .view

                if (mSnackbarView != null) {
                    mSnackbarView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    mSnackbarView.setPadding(0, 0, 0, 0)
                    mSnackbarView.setBackgroundColor(resources.getColor(R.color.tanner_gray_800))
                    mSnackbarView.alpha = 0.9f
                    val mSnackbarTextView = mSnackbarView.findViewById<View>(R.id.snackbar_text) as TextView

                    mSnackbarTextView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    mSnackbarTextView.setPadding(0, 0, 0, 0)
                    mSnackbarTextView.maxLines = 6
                    mSnackbarTextView.gravity = Gravity.CENTER
                    mSnackbarTextView.setTextColor(Color.WHITE)
                }
            }
        }

        // Making the view focusable before show lets requestFocus succeed after it is displayed.
        mSnackbar?.getView()?.setFocusable(true)
        mSnackbar?.show()
        mSnackbar?.getView()?.requestFocus()
        mSnackbar?.getView()?.callOnClick()

    }

    /**
     * The reference is dropped after dismissal, so the next showSnackBar builds a fresh snackbar.
     */
    override fun hideSnackBar() {
        if (mSnackbar != null) {
            if (mSnackbar != null)
                mSnackbar!!.dismiss()

            mSnackbar = null
        }
    }

    override fun showProgressDialog(@StringRes messageResId: Int) {
        val message = resources.getString(messageResId)
        showProgressDialog(message)
    }

    override fun showProgressDialog(message: CharSequence) {
        hideDialogs()

        // The progress dialog is reused, so each show method sets its cancel behaviour.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            // Set only at creation, and it persists across reuse by both progress variants.
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // Cancelable is reset on each show because showNonCancelableProgressDialog may have turned
        // it off on the shared dialog.
        mProgressDialog!!.setCancelable(true)
        // Back-button cancellation routes to onCancelRequest.
        mProgressDialog!!.setOnCancelListener { onCancelRequest() }

        mProgressDialog!!.setMessage(message)
        mProgressDialog!!.show()
    }

    override fun showNonCancelableProgressDialog(@StringRes messageResId: Int) {
        val message = resources.getString(messageResId)
        showNonCancelableProgressDialog(message)
    }

    override fun showNonCancelableProgressDialog(message: CharSequence) {
        hideDialogs()

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // The cancel listener from an earlier showProgressDialog stays attached but cannot fire
        // while the dialog is not cancelable.
        mProgressDialog!!.setCancelable(false)

        mProgressDialog!!.setMessage(message)
        mProgressDialog!!.show()
    }


    fun showNetworkErrorDialog() {
        showErrorDialog(R.string.network_error)
    }

    fun showServerErrorDialog() {
        showErrorDialog(R.string.server_error)
    }

    /**
     * Returns early when isFinishing reports the host activity finishing. On first use it builds
     * the dialog, where the positive button calls onRetryRequest. The negative button cancels the
     * dialog, which triggers onCancelRequest through the cancel listener.
     */
    private fun showErrorDialog(@StringRes messageResId: Int) {
        if (isFinishing(activity)) {
            return
        }

        hideDialogs()

        if (mErrorDialog == null) {
            val listener = object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    when (i) {
                        DialogInterface.BUTTON_POSITIVE -> onRetryRequest()
                        DialogInterface.BUTTON_NEGATIVE -> di.cancel()
                    }
                }
            }

            val cancelListener = object : DialogInterface.OnCancelListener {
                override fun onCancel(di: DialogInterface) {
                    onCancelRequest()
                }
            }

            // context!! throws if the fragment is detached when the first error dialog is built.
            mErrorDialog = DialogUtils.createAlertDialog(context!!, listener, cancelListener)
        }

        // Showing, and setting the message from the resource id, is delegated to
        // DialogUtils.showIfNecessary.
        DialogUtils.showIfNecessary(mErrorDialog!!, messageResId)
    }

    /**
     * Local dialogs are dismissed first, then the host activity's dialogs.
     */
    override fun hideDialogs() {
        hideDialogWithoutCheckingActivity()
        hideDialogsInActivity()
    }

    /**
     * Dismisses only dialogs that are showing. The fields are kept, so later show calls reuse the
     * same instances.
     */
    fun hideDialogWithoutCheckingActivity() {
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

    private fun hideDialogsInActivity() {
        val activity = activity
        // Skipped when the activity is null, finishing, or not a PerformanceActivity.
        if (ActivityUtil.isNotFinishing(activity) && activity is PerformanceActivity) {
            activity.hideDialogsWithoutCheckingFragments()
        }
    }


    /**
     * The Rx lifecycle hooks are empty, so streams in this class trigger no UI.
     */
    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun doOnError(throwable: Throwable) {

    }

    override fun doOnCompleted() {

    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {
        // Dialogs are dismissed before super.onPause, so none stays shown while the fragment is
        // paused.
        hideDialogs()
        super.onPause()
    }

    /**
     * Forwards to the activity only when it is attached and not finishing.
     */
    protected open fun onBackPressed() {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing) {
            activity.onBackPressed()
        }
    }

    /**
     * Finishes the host only when it is attached and not already finishing.
     */
    protected fun finish() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * Called by the cancellable progress dialog and by the error dialog's cancel path. It does
     * nothing here.
     */
    protected fun onCancelRequest() {}

    /**
     * Called by the error dialog's positive button. It does nothing here.
     */
    protected fun onRetryRequest() {}
}
