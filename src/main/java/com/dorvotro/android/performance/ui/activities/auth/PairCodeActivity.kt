/*
 * Pairs a user by requesting a pair code for a mail id and a login id typed into two fields. Edits
 * to either field run verifyAndEnableButton, which enables the pair-code button and attaches its
 * click listener through generatePairCode. A click sends both values through
 * rxApiService.getPairCode, and the result goes to one of two consumers. On success, the response
 * message is shown and the screen closes three seconds later. On failure, the first wrapped
 * exception chooses the message, then the fields are cleared and the progress indicator is hidden.
 */
package com.dorvotro.android.performance.ui.activities.auth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.pair.PairCodeResponse
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.KeyboardTrackingEditText
import com.dorvotro.android.performance.view.colored.ColoredButton

import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer

import java.io.IOException
import java.net.SocketTimeoutException

import retrofit2.HttpException

class PairCodeActivity : SmoothBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        initViews()
    }

    override fun checkIfUserIsLoggedIn() = false

    private fun initViews() {
        // The progress indicator starts hidden and is shown only when a request is sent.
        hideProgressIndicator()
        // Both watchers act only in afterTextChanged, so the button state is rechecked from the
        // full current text of both fields after every edit.
        findViewById<KeyboardTrackingEditText>(R.id.edtMailId)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    verifyAndEnableButton()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // DO NOTHING
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // DO NOTHING
                }
            })

        findViewById<KeyboardTrackingEditText>(R.id.edtLoginId)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    verifyAndEnableButton()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // DO NOTHING
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // DO NOTHING
                }
            })


        // On Done, focus moves on to the login field only when identityEditText holds non-blank
        // text, and false is returned so the default Done handling still runs; in every other case
        // true consumes the action.
        findViewById<KeyboardTrackingEditText>(R.id.edtMailId)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (findViewById<KeyboardTrackingEditText>(R.id.identityEditText)?.text?.toString()?.isNotBlank() == true) {
                        findViewById<KeyboardTrackingEditText>(R.id.edtMailId)?.clearFocus()
                        findViewById<KeyboardTrackingEditText>(R.id.edtLoginId)?.requestFocus()
                        return false
                    }
                }
                return true
            }

        } )

        // Same rule as the mail field, except that focus moves from the login field to
        // next_page_button.
        findViewById<KeyboardTrackingEditText>(R.id.edtLoginId)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (findViewById<KeyboardTrackingEditText>(R.id.identityEditText)?.text?.toString()?.isNotBlank() == true) {
                        findViewById<KeyboardTrackingEditText>(R.id.edtLoginId)?.clearFocus()
                        findViewById<ColoredButton>(R.id.next_page_button)?.requestFocus()
                        return false
                    }
                }
                return true
            }

        } )
    }

    /**
     * Each call sets the click listener again, replacing the previous one; because it runs from
     * verifyAndEnableButton, the button has no listener until the first edit.
     */
    private fun generatePairCode() {
        findViewById<ColoredButton>(R.id.btnPairCode)?.setOnClickListener {
            // Disabling the button blocks repeat taps while the request is pending; only a later
            // edit that passes verifyAndEnableButton enables it again.
            findViewById<ColoredButton>(R.id.btnPairCode).isEnabled = false
            showProgressIndicator()
            // Both values are trimmed before they are sent, so surrounding spaces never reach the
            // request.
            // The extension form of bind: errors reach onPairCodeError wrapped in the
            // CompositeException it reads.
            subscribe(
                rxApiService.getPairCode(
                    findViewById<KeyboardTrackingEditText>(R.id.edtMailId).text.toString().trim(),
                    findViewById<KeyboardTrackingEditText>(R.id.edtLoginId).text.toString().trim()
                ).bind(
                    onPairCodeSuccess,
                    onPairCodeError
                )
            )
        }
    }

    /**
     * Both fields must be non-blank and the login id must be at least 3 characters long; for
     * example, login "ab" keeps the button disabled, "abc" enables it, and "   " fails the blank
     * check.
     */
    private fun verifyAndEnableButton() {
        findViewById<ColoredButton>(R.id.btnPairCode).isEnabled =
                (findViewById<KeyboardTrackingEditText>(R.id.edtMailId).text.isNullOrBlank()).not()
                        &&
                        (findViewById<KeyboardTrackingEditText>(R.id.edtLoginId).text.isNullOrBlank()).not()
                        &&
                        findViewById<KeyboardTrackingEditText>(R.id.edtLoginId).text.toString().length >= 3
        generatePairCode()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    /**
     * Shows the server's message and then schedules the finish, so the user sees the confirmation
     * before leaving.
     */
    private val onPairCodeSuccess: Consumer<PairCodeResponse> =
        Consumer { response ->
            showSnackBar(response.message)
            // The delay runs on the main looper so finish() is called on the UI thread after 3,000
            // ms.
            Handler(Looper.getMainLooper()).postDelayed({
                finish() // Exit after 3 secs
            }, 3_000)
        }

    /**
     * The error is logged first, and no UI changes happen if the activity is already finishing.
     */
    private val onPairCodeError = Consumer<Throwable> { e ->
        PerformanceApplication.embrace.logError(e)
        if (ActivityUtil.isNotFinishing(this)) {
            if (e is CompositeException) {
                // Only the first wrapped exception decides the message; an
                // IllegalArgumentException's own text is used, with server_error as the fallback
                // when that text is null or blank.
                if (e.exceptions[0] is IllegalArgumentException) {
                    val errorMessage = ((e.exceptions[0] as IllegalArgumentException).message)
                    if (errorMessage.isNullOrBlank()) {
                        showSnackBar(R.string.server_error)
                    } else {
                        showSnackBar(errorMessage)
                    }
                } else if (e.exceptions[0] is SocketTimeoutException) {
                    showSnackBar(R.string.connection_time_out)
                } else if (e.exceptions[0] is HttpException) {
                    try {
                        // The error body is read as text and parsed into ErrorResponse with Gson;
                        // a snackbar appears only when error.message is present.
                        val errorString: String? = ((e.exceptions[0] as HttpException).response()
                            ?.errorBody() ?: throw NullPointerException("null cannot be cast to non-null type okhttp3.ResponseBody")).string()
                        val error: ErrorResponse? = Gson().fromJson(errorString, ErrorResponse::class.java)
                        error?.error?.message?.let { showSnackBar(it) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }

                } else
                    super.doOnError(e)
            } else
                super.doOnError(e)

            // Clearing the fields fires the text watchers, so verifyAndEnableButton runs again and
            // leaves the button disabled because both fields are now blank.
            findViewById<KeyboardTrackingEditText>(R.id.edtLoginId).setText("")
            findViewById<KeyboardTrackingEditText>(R.id.edtMailId).setText("")
            hideProgressIndicator()

        }
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.activity_pair_code
    }
}
