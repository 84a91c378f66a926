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
        val s = StubServer.start(StubServer.DEFAULT_PORT)
        server = s
        context().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("pref_api_endpoint", "LOCAL").commit()
        return s
    }

    fun stop() {
        server?.stop()
        server = null
    }

    fun context(): Context = RuntimeEnvironment.getApplication()

    /** Runs what the main looper has, while background work goes on, until [done] or timeout. */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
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
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun <T : Activity> launch(cls: Class<T>): T = launch(Intent(context(), cls))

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
