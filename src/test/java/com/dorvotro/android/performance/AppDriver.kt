package com.dorvotro.android.performance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dorvotro.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as a user would under Robolectric: the stand-in server on this machine, the
 * endpoint preference pointing at it, activities started from SplashActivity and followed as the
 * app starts them.
 */
object AppDriver {
    var server: StubServer? = null

    fun start(): StubServer {
        stop()
        // The default EventBus outlives a test: a fresh one keeps the activities of earlier tests
        // (never destroyed, still registered) from acting on this test's events.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance")
            .apply { isAccessible = true }.set(null, null)
        val s = StubServer.start(StubServer.DEFAULT_PORT)
        server = s
        context().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("pref_api_endpoint", "LOCAL").commit()
        // The system installs the providers the manifest declares; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.dorvotro.android.performance.com.squareup.picasso")
        // Frames only when the clock moves: an endless progress animation then can't spin idle().
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // A device has an id; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(context().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric-device")
        return s
    }

    fun stop() {
        // A request still waiting for its token (a main-looper callback) holds RxAuthService's
        // class-wide lock; the next test's looper never runs that callback, so it would block every
        // later request. Let such requests finish, then interrupt any left.
        if (server != null) {
            val waiting = { Thread.getAllStackTraces().filterValues { st -> st.any { it.methodName == "getAuthTokenOrRefresh" } }.keys }
            waitFor(2000) { waiting().isEmpty() }
            waiting().forEach { it.interrupt() }
        }
        server?.stop()
        server = null
        // Work a test left on Rx threads may wait for a main looper Robolectric has since reset (and
        // hold RxAuthService's class lock while it waits): interrupt it so the next test can run.
        io.reactivex.schedulers.Schedulers.shutdown()
        io.reactivex.schedulers.Schedulers.start()
        // Activities are never destroyed between tests: a new default EventBus drops their
        // subscriptions, or a LOG_OUT posted in the next test would reach them.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // A request still running waits for its token on the main looper (AccountManager answers
        // there) while it holds the lock every later request takes: let such requests end before
        // the next test, or its requests wait forever. Work of the stopped IO threads answers on the
        // main looper too: let it reach this test's screens, not the next test's start.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, trace) -> trace.any { it.className.endsWith(".RxAuthService") } ||
                    thread.name.startsWith("RxCachedThreadScheduler") && trace.none { it.methodName == "take" } }) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun context(): Context = RuntimeEnvironment.getApplication()

    /** Runs what the main looper has, while background work goes on, until [done] or timeout. */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The next activity the app started, waited for. */
    fun nextStarted(timeoutMs: Long = 10000): Intent? {
        var intent: Intent? = null
        waitFor(timeoutMs) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent
    }

    /** Creates, starts and resumes the activity an intent names. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Drives the lifecycle of an activity [launch] started (e.g. pause it behind a screen it started). */
    fun controller(activity: Activity): org.robolectric.android.controller.ActivityController<*> = controllers[activity]!!

    fun <T : Activity> launch(cls: Class<T>): T = launch(Intent(context(), cls))

    /** Rebuilds a running activity from its saved state, as the system does after a turn of the device or a restored process. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T {
        val state = android.os.Bundle()
        controller(activity).pause().stop().saveInstanceState(state).destroy()
        val controller = Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state)
        controllers[controller.get()] = controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get() as T
    }

    /** Follows started activities until one of [cls] is started; returns it running. */
    fun <T : Activity> followTo(cls: Class<T>, timeoutMs: Long = 20000): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            val intent = nextStarted(end - System.currentTimeMillis()) ?: break
            println("screen: " + intent.component?.shortClassName)
            if (intent.component?.className == cls.name) return launch(intent)
        }
        throw AssertionError("${cls.simpleName} was not started")
    }

    /** Types into a field as a user would. */
    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<android.widget.EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the app's start: the landing screen with a company email, then the pairing screen. */
    fun toPairing(email: String): com.dorvotro.android.performance.ui.activities.auth.PairActivity {
        launch(com.dorvotro.android.performance.ui.activities.SplashActivity::class.java)
        val landing = followTo(com.dorvotro.android.performance.ui.activities.LandingScreenActivity::class.java)
        type(landing, R.id.identityEditText, email)
        click(landing, R.id.next_page_button)
        return followTo(com.dorvotro.android.performance.ui.activities.auth.PairActivity::class.java)
    }

    /** Enters a pairing code in the six fields and taps Pair now. */
    fun pair(pairActivity: Activity, code: String) {
        val ids = intArrayOf(R.id.pair_edit_1, R.id.pair_edit_2, R.id.pair_edit_3, R.id.pair_edit_4, R.id.pair_edit_5, R.id.pair_edit_6)
        code.forEachIndexed { i, c -> type(pairActivity, ids[i], c.toString()) }
        click(pairActivity, R.id.pair_now)
    }

    /** From the app's start to the main screen, paired with [code]. */
    fun signIn(code: String = "482915", email: String = "alex.rivera@dorvotro-demo.example"): com.dorvotro.android.performance.ui.activities.home.MainActivity {
        val pairActivity = toPairing(email)
        pair(pairActivity, code)
        return followTo(com.dorvotro.android.performance.ui.activities.home.MainActivity::class.java, 30000)
    }

    /** The texts a screen shows, in order. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
}
