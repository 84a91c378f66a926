/*
 * Tests the main screen after sign-in: tabs for each role, the alerts badge, deep links, the
 * social wall feed with its likes, comments, follows and eCards, and people search. A test first
 * changes the driver's server state if it needs to, then calls AppDriver.signIn() to reach the
 * main screen. It finds the wall host through wallTab, a feed page through feed and a card by its
 * texts through card. Results arrive asynchronously, so checks poll with AppDriver.waitFor and
 * compare both the views and the server state (likes, comments, follows). The tall 3000dp screen
 * qualifier lets the recycler lay out more cards at once, and card only searches cards that are
 * laid out.
 */
package com.dorvotro.android.performance

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity
import com.dorvotro.android.performance.ui.base.activities.ExoPlayerActivity
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The main screen and the Appreciate tab: tabs, deep links, the wall, likes, comments, follows, eCards, people. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class WallJobsTest {
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    private val state get() = AppDriver.server!!.state()
    /**
     * Expected titles come from string resources, so they follow the app's strings rather than
     * literal text.
     */
    private fun str(id: Int) = AppDriver.context().getString(id)

    private fun nav(main: FragmentActivity) = main.findViewById<BottomNavigationView>(R.id.bottom_nav_bar)
    /**
     * The fragment in fragment_container is the tab being shown; it is null before any tab has
     * been added.
     */
    private fun shownTab(main: FragmentActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
    /**
     * Titles of the bottom menu items that are visible, in menu order, so tabs the role hides drop
     * out.
     */
    private fun visibleTabs(main: FragmentActivity): List<String> =
        nav(main).menu.let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible }.map { it.title.toString() } }
    /**
     * The wall host is found by its tag; the !! fails the test at once if the Appreciate tab was
     * never added.
     */
    private fun wallTab(main: FragmentActivity) = main.supportFragmentManager.findFragmentByTag(SocialWallViewsFragment.TAG)!!

    /** The feed page a host shows once it has cards. */
    private fun feed(host: Fragment, type: String? = null): RecyclerView {
        // Polls for up to 20000 for the last SocialWallFragment under the host, optionally of the
        // named page type, until its recycler has a laid-out card. If the wait times out, the
        // recycler seen in the last poll is still returned, and the AssertionError comes only when
        // none was found.
        var rv: RecyclerView? = null
        AppDriver.waitFor(20000) {
            val page = host.childFragmentManager.fragments.filterIsInstance<SocialWallFragment>().lastOrNull()
            rv = page?.view?.findViewById(R.id.social_wall_recycler_view)
            (type == null || page?.mPageViewType?.name == type) && (rv?.childCount ?: 0) > 0
        }
        return rv ?: throw AssertionError("the feed shows no card")
    }

    /** The card whose texts include [message], once it also shows all of [more]. */
    private fun card(rv: RecyclerView, message: String, vararg more: String): View {
        // Each poll reads the laid-out children again, because the adapter may rebind them. It
        // keeps the first child with a text containing message and waits until that child's texts
        // equal every entry of more (containsAll compares whole strings).
        var found: View? = null
        AppDriver.waitFor {
            found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { AppDriver.texts(it).any { t -> t.contains(message) } }
            found != null && AppDriver.texts(found!!).containsAll(more.toList())
        }
        return found ?: throw AssertionError("no card '$message' in ${AppDriver.texts(rv)}")
    }

    /** Picks an entry of the wall's history menu (People I work with, Following, Search). */
    private fun pickWallOption(main: FragmentActivity, option: Int) {
        AppDriver.click(main, R.id.llAppreciateHistoryOptions)
        // Reads the dialog just opened by the click; the row is matched by its adapter item
        // against the option string, and first throws if no row matches.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lvHistoryOptions)
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == str(option) }
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        // The condition never holds, so this only lets the main thread run for 300 while the
        // picked option takes effect.
        AppDriver.waitFor(300) { false }
    }

    /** Leaves the Appreciate tab and comes back, so the wall is read again from the server. */
    private fun rereadWall(main: MainActivity) {
        // Each switch waits until that tab's fragment is in the container before the next one, so
        // the wall fragment is shown again and loads its data anew.
        nav(main).selectedItemId = R.id.profileFragment
        AppDriver.waitFor { shownTab(main) is ProfileFragment }
        nav(main).selectedItemId = R.id.homeFragment
        AppDriver.waitFor { shownTab(main) is SocialWallViewsFragment }
    }

    @Test fun mainShowsTheTabsOfTheRoleWithAlertsBadge() {
        val main = AppDriver.signIn()
        assertEquals(listOf(R.string.appreciate, R.string.dashboard, R.string.catalog, R.string.alerts, R.string.profile).map(::str), visibleTabs(main))
        assertTrue(shownTab(main) is SocialWallViewsFragment)
        // Two unread notifications and one nomination to approve.
        AppDriver.waitFor { nav(main).getBadge(R.id.alertsFragment)?.number == 3 }
        assertEquals(3, nav(main).getBadge(R.id.alertsFragment)?.number)
        // A customer not moved to the companion app gets no prompt.
        val started = generateSequence { AppDriver.nextStarted(1000) }.map { it.component?.className }.toList()
        assertFalse(CultureCloudLaunchActivity::class.java.name in started)
    }

    @Test fun roleWithoutGiveOrDashboardHidesThoseTabsAndOpensProfile() {
        // Turning off give and managerDashboard on the role before sign-in leaves three tabs, and
        // main opens on Profile instead of the wall.
        state.userJson("1001").getAsJsonObject("role").apply { addProperty("give", false); addProperty("managerDashboard", false) }
        val main = AppDriver.signIn()
        assertEquals(listOf(R.string.catalog, R.string.alerts, R.string.profile).map(::str), visibleTabs(main))
        assertTrue(shownTab(main) is ProfileFragment)
    }

    /** Opens a link as the system does: the manifest picks the activity. */
    private fun openLink(link: String, tab: String? = null): MainActivity {
        // Resolves the activity from the manifest's filters for a browsable VIEW link and then
        // names it explicitly for AppDriver.launch; the !! fails the test if no filter matches.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = AppDriver.context().packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(target.packageName, target.name)
        // The optional extra names a tab, so a test can check whether the link or the extra
        // decides the tab shown.
        if (tab != null) intent.putExtra(MainActivity.TabToOpen, tab)
        return AppDriver.launch(intent)
    }

    @Test fun deepLinksOpenTheirTabAndOnlyExactLinksMatch() {
        AppDriver.signIn()
        val redeem = openLink("recognition://open/redeem")
        assertTrue(AppDriver.waitFor { shownTab(redeem) is CatalogFragment })
        // The wall link decides over a tab the intent names.
        assertTrue(shownTab(openLink("https://www.recognition.example/wall", "Profile")) is SocialWallViewsFragment)
        // With a query the link is no match: the named tab stays.
        val other = openLink("https://www.recognition.example/redeem?from=mail", "Profile")
        // The condition never holds, so this waits a full 1000 for any tab switch before checking
        // that Profile is still shown.
        AppDriver.waitFor(1000) { false }
        assertTrue(shownTab(other) is ProfileFragment)
    }

    @Test fun migratedCustomerIsOfferedTheCompanionApp() {
        // Marks the customer as migrated before sign-in so the companion-app prompt follows main.
        state.customer().addProperty("isCcMigratedCustomer", true)
        AppDriver.signIn()
        val prompt = AppDriver.followTo(CultureCloudLaunchActivity::class.java)
        assertEquals("The Companion app is available", prompt.findViewById<TextView>(R.id.cultureCloudTitle).text.toString())
        assertEquals(str(R.string.view_in_store), prompt.findViewById<TextView>(R.id.btnViewInStore).text.toString())
        AppDriver.click(prompt, R.id.btnViewInStore)
        // any stops at the first store intent for the companion package; a null from
        // nextStarted(1000) ends the sequence.
        assertTrue(generateSequence { AppDriver.nextStarted(1000) }.any { it.dataString == "market://details?id=com.dorvotro.android.culturecloud" })
        AppDriver.click(prompt, R.id.tvContinueInGw)
        assertTrue(prompt.isFinishing)
    }

    @Test fun wallShowsCoworkersThenFollowingFeed() {
        val main = AppDriver.signIn()
        val rv = feed(wallTab(main))
        card(rv, "Thanks for covering the release night", "Casey Morgan likes this", "1 Comment", "Well deserved!")
        assertTrue(AppDriver.waitFor { AppDriver.texts(main).contains("Last recognition: 10 days ago") })
        card(rv, "Casey rebuilt the build pipeline")
        // Switching to Following must show a FOLLOWING page that lacks the card of a person user
        // 1001 does not follow.
        pickWallOption(main, R.string.following)
        val following = feed(wallTab(main), "FOLLOWING")
        card(following, "Great pairing session today")
        // Alex follows neither Casey nor himself.
        assertFalse(AppDriver.texts(following).any { it.contains("Casey rebuilt") })
    }

    @Test fun recycledCardShowsItsOwnRecipientWithoutAPhoto() { // J10; a card is rebound, as scrolling does, to a recipient with no photo
        // Removes the photo of user 1003, then binds one view holder first to a card with a photo
        // and then to that user's card, as recycling does; the recipient image's description must
        // then be the second card's.
        state.userJson("1003").addProperty("hasAvatar", false)
        val rv = feed(wallTab(AppDriver.signIn()))
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(0))
        // Binds the holder to each position in turn until its texts contain message, leaving it
        // bound to that card; first throws if no position matches.
        val bindCard = { message: String -> (0 until adapter.itemCount).first { adapter.bindViewHolder(holder, it); AppDriver.texts(holder.itemView).any { t -> t.contains(message) } } }
        bindCard("Thanks for covering the release night")
        bindCard("Casey rebuilt the build pipeline")
        assertEquals(AppDriver.context().getString(R.string.vpat_profile_pic_description, "Casey Morgan"),
            holder.itemView.findViewById<View>(R.id.ivRecipientImage).contentDescription)
    }

    @Test fun followingNobodyLeadsFromTheEmptyFeedToPeopleSearch() {
        // Emptying the follow set of user 1001 gives the Following page its empty state, and
        // tapping its image must open people search.
        state.followedBy("1001").clear()
        val main = AppDriver.signIn()
        feed(wallTab(main))
        pickWallOption(main, R.string.following)
        val page = { wallTab(main).childFragmentManager.fragments.filterIsInstance<SocialWallFragment>().lastOrNull() }
        assertTrue(AppDriver.waitFor { page()?.mPageViewType?.name == "FOLLOWING" && str(R.string.you_dont_follow_anyone_yet) in AppDriver.texts(main) })
        page()!!.requireView().findViewById<View>(R.id.ivEmptyFeedImage).performClick()
        AppDriver.followTo(PeopleSearchActivity::class.java)
    }

    @Test fun likeAndCommentShowWhenTheWallIsReadAgainAndUnlikeUndoes() {
        val main = AppDriver.signIn()
        var c = card(feed(wallTab(main)), "Thanks for covering the release night", "Casey Morgan likes this")
        c.findViewById<View>(R.id.ivLike).performClick()
        // A like appends 1001 after the existing liker 1003 on event 8001, so the whole list is
        // compared in order.
        assertTrue(AppDriver.waitFor { state.eventLikes(8001) == listOf("1003", "1001") })
        c.findViewById<View>(R.id.ivComment).performClick()
        val details = AppDriver.followTo(SocialWallDetailsActivity::class.java)
        AppDriver.type(details, R.id.description, "Agreed, great night")
        AppDriver.click(details, R.id.post_button)
        assertTrue(AppDriver.waitFor { state.eventComments(8001) == listOf("Well deserved!", "Agreed, great night") })
        // Markup with no words is not posted.
        AppDriver.type(details, R.id.description, "<br> ")
        AppDriver.click(details, R.id.post_button)
        // The condition never holds, so this gives the rejected post time to be sent before the
        // count is checked.
        AppDriver.waitFor(1000) { false }
        assertEquals(2, state.eventComments(8001).size)
        rereadWall(main)
        // After the wall is read again the card shows the new like and comment counts, and tapping
        // like a second time removes user 1001.
        c = card(feed(wallTab(main)), "Thanks for covering the release night", "You and 1 others like this", "2 Comments")
        c.findViewById<View>(R.id.ivLike).performClick()
        assertTrue(AppDriver.waitFor { state.eventLikes(8001) == listOf("1003") })
    }

    @Test fun recipientSeesWhoLikedTheirAward() {
        val main = AppDriver.signIn()
        // Tapping the card opens its details with a visible one_like count, and tapping the count
        // opens the list of likers.
        card(feed(wallTab(main)), "Thanks for covering the release night", "Casey Morgan likes this").performClick()
        val details = AppDriver.followTo(SocialWallDetailsActivity::class.java)
        val count = details.findViewById<TextView>(R.id.tvLikesCount)
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals(str(R.string.one_like), count.text.toString())
        count.performClick()
        val likers = AppDriver.followTo(AwardLikesActivity::class.java)
        assertTrue(AppDriver.waitFor { AppDriver.texts(likers).contains("Casey Morgan") })
    }

    @Test fun awardDetailsKeepTheirEventWhenRecreated() {
        val main = AppDriver.signIn()
        card(feed(wallTab(main)), "Thanks for covering the release night", "Casey Morgan likes this").performClick()
        // The details screen is recreated right after it opens; it must still load its event's
        // text and likes and post a comment to event 8001.
        val details = AppDriver.recreate(AppDriver.followTo(SocialWallDetailsActivity::class.java))
        assertTrue(AppDriver.texts(details).toString(), AppDriver.waitFor { AppDriver.texts(details).let { t ->
            t.contains(str(R.string.one_like)) && t.any { it.contains("Thanks for covering the release night") } } })
        AppDriver.type(details, R.id.description, "Agreed, great night")
        AppDriver.click(details, R.id.post_button)
        assertTrue(AppDriver.waitFor { state.eventComments(8001) == listOf("Well deserved!", "Agreed, great night") })
    }

    @Test fun followAndUnfollowThePeopleOfACardFromItsMenu() {
        val main = AppDriver.signIn()
        // The card's arrow opens the follow dialog, and the wait below holds until its list has
        // rows.
        card(feed(wallTab(main)), "Casey rebuilt the build pipeline").findViewById<View>(R.id.arrow_icon).performClick()
        var found: RecyclerView? = null
        assertTrue(AppDriver.waitFor {
            found = (main.supportFragmentManager.findFragmentByTag(SocialWallFollowDialogFragment.TAG) as DialogFragment?)
                ?.view?.findViewById(R.id.social_wall_follow_recycler_view)
            (found?.childCount ?: 0) > 0
        })
        val list = found!!
        // The recipient comes first.
        assertEquals(listOf("Follow Casey Morgan"), AppDriver.texts(list.getChildAt(0)))
        // Each tap on the first row flips the follow: the follow set of 1001 gains 1003, the label
        // turns to Unfollow, and a second tap removes 1003 again.
        list.getChildAt(0).performClick()
        assertTrue(AppDriver.waitFor { "1003" in state.followedBy("1001") })
        assertTrue(AppDriver.waitFor { AppDriver.texts(list.getChildAt(0)) == listOf("Unfollow Casey Morgan") })
        list.getChildAt(0).performClick()
        assertTrue(AppDriver.waitFor { "1003" !in state.followedBy("1001") })
    }

    @Test fun followDialogKeepsItsPeopleWhenRecreated() {
        val main = AppDriver.signIn()
        card(feed(wallTab(main)), "Casey rebuilt the build pipeline").findViewById<View>(R.id.arrow_icon).performClick()
        val list = { host: FragmentActivity -> (host.supportFragmentManager.findFragmentByTag(SocialWallFollowDialogFragment.TAG) as DialogFragment?)
            ?.view?.findViewById<RecyclerView>(R.id.social_wall_follow_recycler_view) }
        assertTrue(AppDriver.waitFor { (list(main)?.childCount ?: 0) > 0 })
        // After the main activity is recreated, the dialog fragment is found again by its tag and
        // must show the same first row.
        val again = AppDriver.recreate(main)
        assertTrue(AppDriver.waitFor { (list(again)?.childCount ?: 0) > 0 })
        assertEquals(listOf("Follow Casey Morgan"), AppDriver.texts(list(again)!!.getChildAt(0)))
    }

    @Test fun eCardOnTheWallOpensItsImageOrItsVideo() {
        val main = AppDriver.signIn()
        val rv = feed(wallTab(main))
        val image = card(rv, "Thanks for covering the release night").findViewById<View>(R.id.ecardView)
        // Once loaded, the image eCard carries its name as its content description, and tapping it
        // opens the viewer on the large image URL from the server.
        assertTrue(AppDriver.waitFor { image.findViewById<View>(R.id.image_view).contentDescription == "thank-you-balloons" })
        image.findViewById<View>(R.id.image_view).performClick()
        val viewer = AppDriver.followTo(ImageViewerActivity::class.java)
        assertEquals(AppDriver.server!!.baseUrl() + "/images/eproduct-5001-large.png", viewer.mImageUrl)
        val video = card(rv, "Great pairing session today").findViewById<View>(R.id.ecardView)
        // The video eCard shows its play icon, and tapping it opens the player on the video URL.
        assertTrue(AppDriver.waitFor { video.findViewById<View>(R.id.play_image).visibility == View.VISIBLE })
        video.findViewById<View>(R.id.image_view).performClick()
        val player = AppDriver.followTo(ExoPlayerActivity::class.java)
        assertEquals(AppDriver.server!!.baseUrl() + "/videos/team-spirit.mp4", player.mImageUrl)
    }

    @Test fun searchFindsAPersonWhoseProfileShowsTheirWallAndFollows() {
        val main = AppDriver.signIn()
        feed(wallTab(main))
        pickWallOption(main, R.string.search)
        val search = AppDriver.followTo(PeopleSearchActivity::class.java)
        val results = search.findViewById<RecyclerView>(R.id.choose_people_recycler_view)
        AppDriver.type(search, R.id.description, "nobody-here")
        // A query with no match must show the empty view with the catalog empty-search header
        // before a real query is tried.
        assertTrue(AppDriver.waitFor { search.findViewById<TextView>(R.id.empty_view).let { it.isShown && it.text == str(R.string.catalog_empty_search_header) } })
        AppDriver.type(search, R.id.description, "morgan")
        var row: View? = null
        // Waits until a laid-out result row shows the searched person's name, then opens that
        // person's profile.
        assertTrue(AppDriver.waitFor { row = (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { "Casey Morgan" in AppDriver.texts(it) }; row != null })
        row!!.performClick()
        val profile = AppDriver.followTo(PeopleSearchDetailsActivity::class.java)
        assertEquals("Casey Morgan", profile.findViewById<TextView>(R.id.profile_name_text_view).text.toString())
        assertEquals("Engineering", profile.findViewById<TextView>(R.id.department_text_view).text.toString())
        // The details fragment is found by its tag and passed to feed as host, so feed reads the
        // SEARCHUSER page beneath it, which holds only that person's cards.
        val her = profile.supportFragmentManager.findFragmentByTag(PeopleSearchDetailsFragment.TAG)!!
        val wall = feed(her, "SEARCHUSER")
        card(wall, "Casey rebuilt the build pipeline")
        assertFalse(AppDriver.texts(wall).any { it.contains("Thanks for covering") })
        // The profile's follow button must add 1003 to the follow set of 1001 on the server.
        AppDriver.click(profile, R.id.ivFollowUnFollow)
        assertTrue(AppDriver.waitFor { "1003" in state.followedBy("1001") })
    }
}
