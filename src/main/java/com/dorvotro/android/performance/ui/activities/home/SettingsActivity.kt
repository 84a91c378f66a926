/*
 * Runs the settings screen: it shows the app version and a switch for a second sign-in check, plus
 * rows that open the store page, share a store link, log out, open a reminder screen or open a
 * contact sheet. The switch is read from and written back to the current-user preference. When no
 * lock screen is set, the user is sent to system security settings and the result is finished in
 * onActivityResult. The contact sheet reports the chosen option through EventBus, which this
 * activity is registered on from onResume to onPause. Order mail first tries to fetch the
 * catalog's addresses to fill the mail body, then opens an email chooser; error logs writes device
 * info as JSON, zips it with the log folder and attaches the archive.
 */
package com.dorvotro.android.performance.ui.activities.home

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.DeviceData
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.BottomSheetFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.base.IndeterminateProgressDialog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileWriter
import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_settings.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingsActivity : BaseActivity() {
    /**
     * Stored profile of the signed-in user. Names in the order mail come from it, and the
     * secondary-auth flag is read here and written back by the switch listener and
     * onActivityResult.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mCurrentUser: ObjectPreference<UserInfo>

    @Inject
    lateinit var mRxApiService: RxApiService

    /**
     * First address from the last successful address fetch. It is never reset, so a later fetch
     * that returns no addresses keeps the earlier value, and it stays null until some fetch
     * returns at least one.
     */
    private var mDefaultAddress: CatalogAddress? = null

    /**
     * A failed address fetch is logged and the email chooser still opens, so the mail goes out
     * with empty address fields instead of being dropped.
     */
    private val mAddressActionError = Consumer<Throwable> {
        PerformanceApplication.embrace.logError(it)
        showEmailIntent()
    }

    /**
     * Runs when the address stream completes, after mAddressAction has stored any address.
     */
    private val mAddressActionComplete = Action {
        showEmailIntent()
    }

    /**
     * Keeps only index 0. For example, a response with addresses [A, B] stores A, while a null or
     * empty list leaves mDefaultAddress unchanged.
     */
    private val mAddressAction = Consumer<CatalogAddressResponse> {
        if (it != null && !it.addresses.isNullOrEmpty()) {
            mDefaultAddress = it.addresses!![0]
        }
    }

    /**
     * Always reports true to BaseActivity, whatever the preference holds.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the calls below, because setSecurityView reads the lateinit
        // mCurrentUser and would throw if it were not yet set.
        DependencyInjection.inject(this)

        setContentView(VIEW_LAYOUT)
        setTitle(R.string.settings)
        showBackButtonOnToolbar()
        setVersion()
        setSelectorsToViews()
        setSecurityView()
        initListeners()
    }

    private fun setSelectorsToViews() {
    }

    private fun initListeners() {
        onRateUsButtonClick()
        onShareButtonClick()
        onLogoutButtonClick()
        onSupportButtonClick()
        onSecurityLayoutClick()
        onWeeklyReminderClick()
    }

    /**
     * Sets the switch from stored state and attaches the listener that keeps the preference in
     * step with it.
     */
    private fun setSecurityView() {
        val currentUserInfo = mCurrentUser.getObject()
        tvSecondaryAuth.text = getString(R.string.enable) + " " + getString(R.string.authorization_title)

        // Checked only when both the stored flag and the system lock screen are on. For example, a
        // stored true with the lock screen since removed shows the switch off, but the stored flag
        // is not changed here.
        swSecondaryAuth.isChecked = (currentUserInfo.isSecondaryAuthEnabled &&
                AppAuthUtils.isSystemSecurityEnabled(this))

        if (currentUserInfo.isSecondaryAuthEnabled &&
                AppAuthUtils.isSystemSecurityEnabled(this)) {
            Constants.SETTINGS.getPrimaryColor()
        } else {
            // When the switch starts off, its thumb is tinted with default_client_color.
            swSecondaryAuth.thumbDrawable.setColorFilter(resources.getColor(R.color.default_client_color), PorterDuff.Mode.MULTIPLY)
        }
        // This listener also fires when code sets isChecked (onSecurityLayoutClick,
        // onActivityResult), but only when the value actually changes.
        swSecondaryAuth.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                ViewUtils.getDarkenedClientColor(applicationContext)
            }else{
                swSecondaryAuth.thumbDrawable.setColorFilter(resources.getColor(R.color.default_client_color), PorterDuff.Mode.MULTIPLY)
            }
            if(!isChecked) {
                ViewUtils.getDarkenedClientColor(applicationContext)
            }else{
                swSecondaryAuth.trackDrawable.setColorFilter(resources.getColor(R.color.default_client_color), PorterDuff.Mode.MULTIPLY)
            }

            // The preference is written when the switch is turned off or the device has a lock
            // screen. Otherwise the user is sent to system security settings, and the stored flag
            // is set in onActivityResult.
            if (!isChecked || AppAuthUtils.isSystemSecurityEnabled(this)) {
                val userInfo = mCurrentUser.getObject()
                userInfo.isSecondaryAuthEnabled = isChecked
                mCurrentUser.setObject(userInfo)
            } else {
                startActivityForResult(
                        Intent(Settings.ACTION_SECURITY_SETTINGS),
                        Constants.ActivityResultCodes.SECURITY_SETTINGS_REQUEST_CODE.ordinal)
            }
        }
    }

    /**
     * Opens the reminder screen, then records the tap using the row's current label text.
     */
    fun onWeeklyReminderClick(){
        weeklyReminder.setOnClickListener {
            ActivityUtil.goToRecognitionReminderActivity(this)
            recordNavigation("Navigation", weeklyReminder.text.toString(), "Clicked")
        }
    }

    private fun setVersion() {
        version.text = FileUtil.getAppVersion(applicationContext)
    }

    private fun onRateUsButtonClick() {
        rate_us.setOnClickListener {
            ActivityUtil.launchPlayStore(this)
            recordNavigation("Navigation", rate_us.text.toString(), "Clicked")
        }
    }

    private fun onShareButtonClick() {
        share.setOnClickListener {
            val appPackageName = packageName
            val sendIntent = Intent()
            // The package name fills the %s in LINK_TO_APP_PATTERN, so a package "a.b" gives the
            // store URL ending in "id=a.b".
            val msg = String.format(LINK_TO_APP_PATTERN, appPackageName)
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, "Share with"))
            recordNavigation("Navigation", share.text.toString(), "Clicked")
        }
    }

    /**
     * The result is the input upper-cased and returned as a plain String, so the mail body gets
     * capitalised labels.
     */
    private fun getBoldStringWithUpperCase(textToBold: String): String {
        val boldedText = SpannableStringBuilder(textToBold)
        val clr = if (Constants.SETTINGS.getPrimaryColor() != null)
            ForegroundColorSpan(Constants.SETTINGS.getPrimaryColor()!!)
        else null
        boldedText.setSpan(clr, 0, boldedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        boldedText.setSpan(StyleSpan(Typeface.BOLD), 0, boldedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return boldedText.toString().toUpperCase()
    }

    /**
     * Builds the plain-text body for the order mail from the stored user and mDefaultAddress.
     */
    private fun getMailBodyMessage(): String {
        val userInfo = mCurrentUser.getObject()
        val body = StringBuilder()
        // Six empty lines come before the heading in the body.
        body.append("\n\n\n\n\n\n")
        body.append(getString(R.string.support_mail_heading)).append("\n")
        body.append(getBoldStringWithUpperCase(getString(R.string.address_field_name)))
                .append(" : ").append(userInfo.firstName)
                .append(" ").append(userInfo.lastName).append(" \n")
        body.append(getBoldStringWithUpperCase(getString(R.string.email))).append(" : \n")
        body.append(getBoldStringWithUpperCase(getString(R.string.phone_number))).append(" : \n")
        // If customer is null, the safe call yields null and StringBuilder.append writes the text
        // "null" after the label.
        body.append(getBoldStringWithUpperCase(getString(R.string.support_mail_company)))
                .append(" : ")
                .append(userInfo.customer?.performanceStp)
                .append("\n")
        body.append(getBoldStringWithUpperCase(getString(R.string.support_order_number))).append(" \n")
        body.append(getBoldStringWithUpperCase(getString(R.string.shipping_addresses)))
                .append(" : ")
                .append(if (mDefaultAddress != null) mDefaultAddress!!.getUserAddressForEmail() else "")
                .append("\n")
        body.append(getBoldStringWithUpperCase(getString(R.string.address_field_post_code)))
                .append(" : ")
                .append(if (mDefaultAddress != null) mDefaultAddress!!.postalCode else "")
                .append("\n")
        body.append(getBoldStringWithUpperCase(getString(R.string.country)))
                .append(" : ")
                .append("\n")
        return body.toString()
    }

    /**
     * Opens an email chooser for the order mail. The support address goes in To and the technical
     * address in Bcc.
     */
    private fun showEmailIntent() {
        val settingsJson = (mProfileStatePref.getObject() as ProfileState).settingsJson
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "plain/text"
        // Each recipient falls back to a string resource when settingsJson or its field is null.
        val to = arrayOf(settingsJson?.supportEmail ?: getString(R.string.support_mail_id))
        val body = getMailBodyMessage()
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        val bcc = arrayOf(settingsJson?.technicalSupportEmail ?: getString(R.string.technical_support_mail_id))
        intent.putExtra(Intent.EXTRA_BCC, bcc)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.catalog_mail_title))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.catalog_mail_title)), 0)
    }

    private fun onLogoutButtonClick() {
        logout.setOnClickListener {
            // The dialog is shown before doLogout starts, so the user sees progress while it runs.
            val progressDialog: IndeterminateProgressDialog = IndeterminateProgressDialog(this, getString(R.string.title_please_wait))
            progressDialog.show()
            doLogout()
            recordNavigation("Navigation", logout.text.toString(), "Clicked")
        }
    }

    fun onSupportButtonClick() {
        helpAndSupport.setOnClickListener {
            launchBottomSheet()
            recordNavigation("Navigation", helpAndSupport.text.toString(), "Clicked")
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregister in onPause, so contact-sheet events reach
        // this activity only while it is in the foreground.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReceiveEvent(event: Event) {
        when (event.action) {
            Event.Action.BOTTOM_SHEET_CONTACT_US_SELECTED -> {
                // Index of the option chosen in the contact bottom sheet
                when (event.`object` as Int) {
                    0 -> sendOrderMail()
                    1 -> sendErrorLogs()
                }
            }
            else -> {}
        }
    }

    /**
     * Fetches addresses only when both a catalog and its id are present; otherwise the mail opens
     * at once with no address.
     */
    private fun sendOrderMail() {
        val catalog = mCatalogPref?.getObject()
        if (catalog != null) {
            val catalogId = catalog.id
            if (catalogId != null) {
                // Success, error and completion are split across the three handlers. The email
                // chooser opens from completion or error, so it appears only after the fetch ends.
                val disposable = bind(
                        mRxApiService.getUserAddressesObservable(catalogId),
                        mAddressAction,
                        mAddressActionError,
                        mAddressActionComplete,
                        onSubscribe
                )
                if (disposable != null) {
                    subscribe(disposable)
                }
            } else {
                showEmailIntent()
            }
        } else {
            showEmailIntent()
        }
    }

    /**
     * Sends device info and log files to support as one zip attachment, using the same recipients
     * as the order mail.
     */
    private fun sendErrorLogs() {
        val settingsJson = (mProfileStatePref.getObject() as ProfileState).settingsJson
        // Any archive left from an earlier send is removed before a new one is built.
        val zipFile = File(File(cacheDir, "logs"), "gw_logs.zip")
        if (zipFile.exists())
            zipFile.delete()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "plain/text"
        val to = arrayOf(settingsJson?.supportEmail ?: getString(R.string.support_mail_id))
        // The device info is not put in the mail text. It is serialized to JSON below and written
        // to DeviceLogs.json inside the archive.
        val body = DeviceData(emptyMap()).getDeviceInfo(this)
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        val bcc = arrayOf(settingsJson?.technicalSupportEmail ?: getString(R.string.technical_support_mail_id))
        intent.putExtra(Intent.EXTRA_BCC, bcc)
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_mail_title))
        val gson = Gson()
        val jsonString = gson.toJson(body)
        // If any IOException is thrown in this block, the stack trace is printed and the chooser
        // still opens, but without the attachment extra.
        try {
            val logsFile = File(File(cacheDir, "logs"), "DeviceLogs.json")
            if (logsFile.exists()) {
                logsFile.delete()
            }
            val myOutWriter = FileWriter(logsFile)
            myOutWriter.write(jsonString)
            myOutWriter.flush()
            myOutWriter.close()
            // The content URI is taken for the zip path before zipLogs runs, and only this URI,
            // not the raw file, is handed to the mail app.
            val contentUri = FileProvider.getUriForFile(applicationContext, "com.dorvotro.android.performance.fileprovider", zipFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Zips the gw_logs folder together with the fresh JSON file into zipFile.
            FileUtil.zipLogs(File(File(cacheDir, "logs"), "gw_logs").absolutePath, zipFile.absolutePath, logsFile)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The chooser is started in every case, with request code 0 as in showEmailIntent.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.support_mail_title)), 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregisters to balance the register in onResume.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    /**
     * The order of these two labels sets the indices that onReceiveEvent maps to order mail and
     * error logs.
     */
    private fun launchBottomSheet() {
        val options = ArrayList<String>()
        options.add(getString(R.string.catalog_mail_title))
        options.add(getString(R.string.help_and_feedback))
        BottomSheetFragment.newInstance(options, BottomSheetFragment.BottomSheetOptions.CONTACT_US_OPTIONS, null).show(supportFragmentManager, null)
    }

    /**
     * Tapping the row flips the switch, which runs the switch listener, so a row tap takes the
     * same path as tapping the switch itself.
     */
    fun onSecurityLayoutClick () {
        securityLayout.setOnClickListener{
            swSecondaryAuth.isChecked = !swSecondaryAuth.isChecked
            recordNavigation("Navigation", tvSecondaryAuth.text.toString(), "Clicked")
        }
    }

    /**
     * Trace: the user turns the switch on with no lock screen, so settings open and the switch
     * stays checked. If a lock screen was set, isChecked stays true, the listener does not fire,
     * and the flag is saved below. If not, setting false fires the listener with false, and the
     * flag is saved false again below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (Constants.ActivityResultCodes.getResultCodeEnum(requestCode)) {
            Constants.ActivityResultCodes.SECURITY_SETTINGS_REQUEST_CODE -> {
                swSecondaryAuth.isChecked = AppAuthUtils.isSystemSecurityEnabled(this)
                var userInfo = mCurrentUser.getObject()
                userInfo.isSecondaryAuthEnabled = AppAuthUtils.isSystemSecurityEnabled(this)
                mCurrentUser.setObject(userInfo)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The %s is filled with the app's package name in onShareButtonClick.
         */
        private const val LINK_TO_APP_PATTERN =
                "http://play.google.com/store/apps/details?id=%s"
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_settings
        /**
         * Builds a plain color background that shows pressed while touched and normal otherwise.
         */
        fun selectorBackgroundColor(
                context: Context,
                normal: Int,
                pressed: Int): StateListDrawable {
            val states = StateListDrawable()
            states.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressed))
            // StateListDrawable uses the first matching state, so this empty-state catch-all must
            // come after the pressed state, or it would always match.
            states.addState(intArrayOf(), ColorDrawable(normal))
            return states
        }
    }
}
