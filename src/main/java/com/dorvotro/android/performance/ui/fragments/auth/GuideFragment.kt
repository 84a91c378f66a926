/*
 * Shows one page of the pairing guide. newInstance stores the chosen page both in a field and in
 * the arguments, and onViewCreated reloads it from the arguments and fills the title, subtitle,
 * message, button label and icon from it. One click handler serves both buttons: next hands
 * control to the hosting PairGuideActivity, which decides what follows, and close ends the screen
 * with a slide animation.
 */
package com.dorvotro.android.performance.ui.fragments.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.activities.auth.PairGuideActivity
import com.dorvotro.android.performance.ui.adapters.PairGuidePagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.reactivex.disposables.Disposable

class GuideFragment : PerformanceFragment(), View.OnClickListener {

    companion object {

        const val VIEW_LAYOUT = R.layout.fragment_pair_guide

        private const val KEY_GUIDE_PAGE = "KEY_GUIDE_PAGE"

        /**
         * The page is kept in the fragment arguments too, so a fragment the system recreates has it.
         */
        fun newInstance(mGuidePage: PairGuidePagerAdapter.GuidePage): GuideFragment {
            return GuideFragment().apply {
                this.mGuidePage = mGuidePage
                arguments = Bundle().apply { putSerializable(KEY_GUIDE_PAGE, mGuidePage) }
            }
        }
    }

    /**
     * Reading this before newInstance or the argument restore has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGuidePage: PairGuidePagerAdapter.GuidePage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_pair_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the system recreates the fragment the field is unset, so the page is read back
        // from the arguments here, before any view uses it.
        arguments?.getSerializable(KEY_GUIDE_PAGE)?.let { mGuidePage = it as PairGuidePagerAdapter.GuidePage }

        context?.let {
            ViewUtils.setPrimaryColor(it, requireView().findViewById<ConstraintLayout>(R.id.pairGuideLayout))
        }

        requireView().findViewById<TextView>(R.id.guide_title_text_view).apply {
            setText(mGuidePage.title)
        }

        requireView().findViewById<TextView>(R.id.guide_subtitle_text_view).apply {
            setText(mGuidePage.subtitle)
        }

        requireView().findViewById<TextView>(R.id.guide_message_text_view).apply {
            setText(mGuidePage.message)
        }

        requireView().findViewById<ColoredStrokeButton>(R.id.next).apply {
            setText(mGuidePage.buttonText)
        }

        requireView().findViewById<ImageView>(R.id.guide_icon_image_view).apply {
            setImageResource(mGuidePage.iconId)
        }

        // Both views share this fragment as their listener, and onClick tells them apart by view
        // id.
        requireView().findViewById<ColoredStrokeButton>(R.id.next).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.pairCodeHintCloseButton).setOnClickListener(this)

    }

    /**
     * Left empty, so subscriptions reported through this hook get no extra handling.
     */
    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.pairCodeHintCloseButton -> {
                finish()
                // Called right after finish, where Android applies it to the closing transition.
                activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            }
            R.id.next -> {
                // The host must be a PairGuideActivity; any other host makes this cast throw.
                val pairGuideActivity = activity as PairGuideActivity
                pairGuideActivity.onNextClick()
            }
        }
    }
}
