/*
 * Groups stateless helpers used across the app: stream copying, root detection, HTML program
 * instructions from client strings, saving a capped set of recent recipients, density scaling,
 * resource-string lookup by name, soft keyboard control, and classifying RxJava and Retrofit
 * errors. The methods share no mutable state. The only value they share is the recent-recipient
 * cap, which recentRecipients uses.
 */
package com.dorvotro.android.performance.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil

import io.reactivex.exceptions.CompositeException

import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.jvm.JvmStatic

import retrofit2.adapter.rxjava2.HttpException

object Utils {

  val TAG = Utils::class.java.simpleName

  /**
   * Cap on how many recipients recentRecipients aims to keep in the saved set.
   */
  const val RECENT_RECIPIENTS_LIMIT = 10

  /**
   * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here. Any exception
   * is only logged, so the caller cannot tell a partial copy from a complete one.
   */
  fun CopyStream(`is`: InputStream, os: OutputStream) {
    try {
      val bufferSize = 1024
      val bytes = ByteArray(bufferSize)

      while (true) {
        val count = `is`.read(bytes, 0, bufferSize)
        if (count == -1) {
          break
        }
        os.write(bytes, 0, count)
      }
    } catch (ex: Exception) {
      DLog.e(ex, "Error copying stream")
    }
  }

  /**
   * Reports root if any of the three checks succeeds. Evaluation short-circuits, so the file check
   * and the process check run only when the earlier checks fail.
   */
  fun checkForRootedDevice(): Boolean {
    return checkRootMethod1() || checkRootMethod2() || checkRootMethod3()
  }

  private fun checkRootMethod1(): Boolean {
    val result = Build.TAGS
    // A Build.TAGS value containing test-keys means the system image was signed with test keys
    // rather than release keys.
    return result != null && result.contains("test-keys")
  }

  private fun checkRootMethod2(): Boolean {
    val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
    // One existing su or Superuser path is enough to return true.
    for (path in paths) {
      if (File(path).exists())
        return true
    }
    return false
  }

  private fun checkRootMethod3(): Boolean {
    var process: Process? = null
    try {
      // Any line printed by which means su was found on its path. If exec fails, the Throwable is
      // caught and false is returned, and the finally block destroys the process either way.
      process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
      val `in` = BufferedReader(InputStreamReader(process.inputStream))
      return `in`.readLine() != null
    } catch (t: Throwable) {
      return false
    } finally {
      process?.destroy()
    }
  }

  fun getSpecialInstructionsText(mProgram: ResponseOption, clientStrings: ClientStrings?): Spanned? {
    var clientInstructions: Spanned? = null
    // Returns null when clientStrings is null, when it has no special field for this program id,
    // or when nominationInstructions is empty. Otherwise the instructions are parsed as HTML.
    if (clientStrings?.getSpecialField(mProgram.id) != null && !TextUtils.isEmpty(clientStrings.getSpecialField(mProgram.id)!!.nominationInstructions)) {
      clientInstructions = TextUtil.fromHtml(clientStrings.getSpecialField(mProgram.id)!!.nominationInstructions)
    }
    return clientInstructions
  }

  /**
   * Same lookup, keyed by a raw program id instead of a ResponseOption.
   */
  fun getSpecialInstructionsText(mProgramId: String, clientStrings: ClientStrings?): Spanned? {
    var clientInstructions: Spanned? = null
    if (clientStrings?.getSpecialField(mProgramId) != null && !TextUtils.isEmpty(clientStrings.getSpecialField(mProgramId)!!.nominationInstructions)) {
      clientInstructions = TextUtil.fromHtml(clientStrings.getSpecialField(mProgramId)?.nominationInstructions)
    }
    return clientInstructions
  }

  /**
   * Merges the previous recents in temp with the current state.recipients and saves the result;
   * state.recipients must be non-null. indexOfFirstNewRecent is how many leading entries of temp
   * may be dropped to make room. For example, 8 old and 4 current gives 8 + 4 - 10 = 2.
   */
  fun recentRecipients(temp: Set<UserChecked>, mRecentRecipientsPref: ObjectPreference<Set<UserChecked>>, state: State) {
    val newRecentRecipients = temp.toMutableSet()
    var indexOfFirstNewRecent = state.recipients!!.size
    if (newRecentRecipients.size == RECENT_RECIPIENTS_LIMIT) {
      indexOfFirstNewRecent = state.recipients!!.size
    } else if (newRecentRecipients.size > RECENT_RECIPIENTS_LIMIT) {
      indexOfFirstNewRecent = state.recipients!!.size + (newRecentRecipients.size - RECENT_RECIPIENTS_LIMIT)
    } else if (newRecentRecipients.size + indexOfFirstNewRecent >= RECENT_RECIPIENTS_LIMIT) {
      indexOfFirstNewRecent = newRecentRecipients.size + indexOfFirstNewRecent - RECENT_RECIPIENTS_LIMIT
    }

    val iterator = newRecentRecipients.iterator()
    var index = 1
    // Only the first indexOfFirstNewRecent entries, in temp's iteration order, can be removed. An
    // entry that is also a current recipient is kept, because adding it again will not grow the
    // set. In the example, dropping 2 and then adding 4 leaves 10 if none overlap.
    while (iterator.hasNext() && index <= indexOfFirstNewRecent) {
      if (!state.recipients!!.contains(iterator.next() as UserResponse)) iterator.remove()
      index++
    }

    // Current recipients are appended after the surviving older entries.
    newRecentRecipients.addAll(state.recipients!!)

    mRecentRecipientsPref.`object` = newRecentRecipients
  }

  /**
   * Multiplies the given value by the display density and rounds to the nearest integer, so 10 at
   * density 2.0 returns 20. The result is in pixels.
   */
  fun pxToDp(context: Context, sizeInDp: Int): Int {
    val scale = context.resources.displayMetrics.density
    return (sizeInDp * scale + 0.5f).toInt()
  }

  fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return (manufacturer + " " + model).toUpperCase()
  }

  /**
   * Resolves a string resource by its name in the app package at runtime. getIdentifier returns 0
   * for an unknown name, and that is turned into an IllegalArgumentException.
   */
  fun getResourceString(name: String, context: Context): String {
    val id = context.resources.getIdentifier(name, "string", context.applicationInfo.packageName)
    if (id == 0)
      throw IllegalArgumentException("No resource string found with name " + name)
    else
      return context.getString(id)
  }

  @JvmStatic
  fun getResourceString(name: String, args: Array<String>, context: Context): String {
    val id = context.resources.getIdentifier(name, "string", context.applicationInfo.packageName)
    if (id == 0)
      throw IllegalArgumentException("No resource string found with name " + name)
    else {
      // With several args only one placeholder is filled, with the first arg, the and string, the
      // count of the rest and the other string. For example, args A, B, C give A, and, 2, other. A
      // single arg or none is passed straight through.
      return if (args.size > 1) {
        context.getString(id, args[0] + " " + context.resources.getString(R.string.and) + " " + (args.size - 1) + " " + context.resources.getString(R.string.other))
      } else {
        context.getString(id, *args)
      }
    }
  }

  fun hideKeyboard(context: Context, view: View) {
    val imm : InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  fun showKeyboard(context: Context, view: View?) {
    val imm : InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Only a CompositeException whose first inner exception is a socket timeout or an unknown host
   * counts. A bare SocketTimeoutException or a null throwable returns false.
   */
  fun isNetworkFailure (throwable: Throwable?): Boolean{
   if (throwable == null) return false

    return if (throwable is CompositeException) {
      throwable.exceptions[0] is SocketTimeoutException || throwable.exceptions[0] is UnknownHostException
    } else false

  }

  /**
   * A message mentioning refresh token is checked first. Otherwise a CompositeException is judged
   * only by whether its first inner exception is an HTTP 401. Any other throwable counts only if
   * it is an HttpException with code 401.
   */
  fun isTokenError(throwable: Throwable): Boolean{
    val message = throwable.message
    if (message != null) {
      if (message.contains("refresh token")) return true
      else if (throwable is CompositeException) {
        if (throwable.exceptions[0] is HttpException) return (throwable.exceptions[0] as HttpException).code() == 401
        return false
      }
    }
    return throwable is HttpException && throwable.code() == 401

  }

   /**
    * Uses the application context, so it needs no Activity. It also returns true while a
    * connection is still being set up.
    */
   fun isNetworkAvailable(): Boolean {
    val connectivityManager = PerformanceApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
  }
}
