/*
 * Full-screen hint dialog whose close icon and confirm button both just dismiss it. Its views are
 * wired in onViewCreated, after the layout is inflated.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.embrace.android.embracesdk.ViewSwazzledHooks

class AlertDialogFragment : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen theme without a title bar makes the dialog cover the whole screen instead
        // of floating as a small window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.what_are_we_looking_for, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    private fun setUpViews() {
        // The safe calls mean that if the layout lacks either id, that button is skipped instead
        // of throwing.
        requireView().findViewById<ImageView?>(R.id.landingHintCloseButton)?.setOnClickListener(this)
        requireView().findViewById<ColoredStrokeButton?>(R.id.gotItThanks)?.setOnClickListener(this)
    }

    /**
     * The same listener serves both buttons, so it never checks which view was tapped.
     */
    override fun onClick(v: View?) {
        // Embrace click tracking hook
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        dismiss()
    }
}
