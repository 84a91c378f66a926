/*
 * Sets up the application on start: it publishes itself as a global context, starts Google
 * Analytics, Crashlytics and Paper storage, and builds the Dagger component. It then injects its
 * preference fields and uses them to keep the colors in Constants.SETTINGS in step. The
 * companion's lateinit globals are valid only after onCreate assigns them, so reading context,
 * component or embrace earlier throws. prefixEnv tags user ids with the endpoint name whenever the
 * endpoint is not production.
 */
package com.dorvotro.android.performance

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.crashlytics.android.Crashlytics
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.dorvotro.android.performance.module.components.AppComponent
import com.dorvotro.android.performance.module.components.DaggerAppComponent
import com.dorvotro.android.performance.module.modules.AppModule
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileLoggingTree
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.prefs.BasePreference
import com.dorvotro.android.performance.util.prefs.ColorPreference
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.embrace.android.embracesdk.Embrace
import io.fabric.sdk.android.Fabric
import io.paperdb.Paper
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Base class to retrieve application info & context.
 */
open class PerformanceApplication: Application(){

    companion object {
        @get:JvmName("context")
        lateinit var context: Context

        /** Kotlin callers ask for the context as getContext(). */
        @JvmStatic fun getContext(): Context = context

        @JvmStatic
        lateinit var component: AppComponent

        @get:JvmName("embrace")
        lateinit var embrace: Embrace

        @JvmStatic fun getEmbrace(): Embrace = embrace

        var fullStoryManager: FullStoryManager? = null


        /**
         * Created lazily by getDefaultTracker from sAnalytics, which onCreate sets.
         */
        private var sTracker: Tracker? = null
        private var sAnalytics: GoogleAnalytics? = null


        @JvmStatic fun get(): PerformanceApplication{
            return context.applicationContext as PerformanceApplication
        }
    }

    @Inject @Named("pref_api_endpoint") lateinit var mApiEndpoint : EnumPreference<ApiEndpoint>
    @Inject @Named("pref_primary_color") lateinit var mPrimaryColorPref : ColorPreference
    @Inject @Named("pref_secondary_color") lateinit var mSecondaryColorPref : ColorPreference
    @Inject @Named("pref_current_user_info") lateinit var mUserInfoPref : ObjectPreference<UserInfo>

    /**
     * Copies later changes to either color preference into Constants.SETTINGS, matched by
     * preference name; any other name is ignored.
     */
    private val mColorListener : BasePreference.SettingListener<Int> = object : BasePreference.SettingListener<Int> {
        override fun settingChanged(preferences: SharedPreferences?, name: String?, value: Int?) {
            when(name) {
                "pref_primary_color" -> Constants.SETTINGS.primaryColor = value
                "pref_secondary_color" -> Constants.SETTINGS.secondaryColor = value
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker. If sAnalytics is still
     * null, it returns null and tries again on the next call.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (sTracker == null) {
            sTracker = sAnalytics?.newTracker(R.xml.global_tracker)
        }

        return sTracker
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before any other setup so that later steps and get() can read it.
        context = this
        sAnalytics = GoogleAnalytics.getInstance(this)
        embrace = Embrace.getInstance()
        val crashlyticsKit = Crashlytics()
        Fabric.with(context, crashlyticsKit)
        Paper.init(context)
        component = createComponent()
        DependencyInjection.inject(this)

        // Must run after injection, because it reads the injected color preferences; touching
        // those lateinit fields earlier would throw.
        setupColorSettings()
        setupTimber()

        val version = FileUtil.getAppVersion(applicationContext)
        DLog.i("PerformanceApplication onCreate: started $version")


    }

    protected fun setupTimber() {
        Timber.plant(Timber.DebugTree())
        Timber.plant(FileLoggingTree(this))
    }

    /**
     * Each listener is registered before the current value is read, so a change arriving in
     * between is still forwarded.
     */
    protected fun setupColorSettings() {
        mPrimaryColorPref.addSettingListener(mColorListener)
        Constants.SETTINGS.primaryColor = mPrimaryColorPref.get()
        mSecondaryColorPref.addSettingListener(mColorListener)
        Constants.SETTINGS.secondaryColor = mSecondaryColorPref.get()
        DLog.i("Setup colors: ${mPrimaryColorPref.get()}, ${mSecondaryColorPref.get()}");
    }

    protected fun createComponent(): AppComponent{
        val component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component.inject(this)

        return component
    }

    protected fun getPerformanceCustomerStp() : String? {
        val customer = mUserInfoPref.getObject()!!.customer
        // With no customer, the id passed on is empty, and prefixEnv returns it unprefixed because
        // TextUtils.isEmpty is true.
        return prefixEnv(if (customer != null) customer.performanceStp else "")
    }

    protected fun getPrefixVisitorId() : String? {
        return prefixEnv(mUserInfoPref.getObject()!!.id)
    }

    /**
     * Example: for a non-production endpoint named ABC and id 42, it returns abc-42. On
     * PRODUCTION, or for a null or empty id, it returns the id unchanged.
     */
    private fun prefixEnv(id: String?) : String? {
        return if(mApiEndpoint.get() != ApiEndpoint.PRODUCTION && !TextUtils.isEmpty(id)) {
            "${mApiEndpoint.get().name.toLowerCase()}-$id"
        } else {
            id;
        }
    }
    /**
     * Runs before onCreate, so InstrumentInjector.init happens before any other startup code in
     * this class.
     */
    override fun attachBaseContext(base: Context) {
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }
}
