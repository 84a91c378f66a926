/*
 * Walks the user through pairing steps shown as pages of a ViewPager backed by
 * PairGuidePagerAdapter. onNextClick moves forward one page at a time and closes the screen with a
 * slide-left transition once the last page is reached. Back closes it with a slide-right
 * transition.
 */
package com.dorvotro.android.performance.ui.activities.auth

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.PairGuidePagerAdapter
import com.dorvotro.android.performance.ui.base.activities.BaseActivity

import io.reactivex.disposables.Disposable

class PairGuideActivity : BaseActivity() {

    /**
     * The last page is the one at adapter count minus one; with 3 pages that is index 2. With no
     * adapter the target is -1, which no page index matches.
     */
    private fun isLastPage() =
            findViewById<ViewPager>(R.id.pair_guide_pager).currentItem ==
                    (findViewById<ViewPager>(R.id.pair_guide_pager).adapter?.count ?: 0) - 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)

        findViewById<ViewPager>(R.id.pair_guide_pager).adapter =
            PairGuidePagerAdapter(
                supportFragmentManager
            )
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return false
    }

    /**
     * When Next Button clicked. If this is the last page, finish the activity; otherwise go to the next page.
     */
    fun onNextClick() {
        if (isLastPage()) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        } else {
            findViewById<ViewPager>(R.id.pair_guide_pager).currentItem =
                findViewById<ViewPager>(R.id.pair_guide_pager).currentItem + 1
        }
    }

    /**
     * Overrides the base subscription hook with no action.
     */
    override fun doOnSubscribe(disposable: Disposable) {
        // Intentionally empty
    }

    /**
     * On back, play the slide-out transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.activity_pair_guide
    }
}
