/*
 * Sends requests to fill an object's dependencies through one place. Each inject overload takes
 * one concrete app type and passes it straight to the matching inject on the component held by
 * PerformanceApplication. Nothing is stored here. The only shared piece is that component, and it
 * is read again on every call. Kotlin picks the overload from the argument's declared type at
 * compile time, and the inner call picks the component's overload the same way, so the caller's
 * static type decides which injection runs.
 */
package com.dorvotro.android.performance.util

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator
import com.dorvotro.android.performance.network.auth.OAuthInterceptor
import com.dorvotro.android.performance.network.auth.OAuthRefreshTokenInterceptor
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.ui.activities.SplashActivity
import com.dorvotro.android.performance.ui.activities.auth.PairActivity
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.NominationActivity
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder
import com.dorvotro.android.performance.ui.adapters.viewholders.dashboard.DashBoardSocialWallViewHolder
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountrySelectionActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsActivity
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive
import com.dorvotro.android.performance.view.CartView
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.EProductView
import com.dorvotro.android.performance.view.OptionsView
import com.dorvotro.android.performance.view.PeopleSearchListItemView
import com.dorvotro.android.performance.view.base.RankingScaleView
import com.dorvotro.android.performance.view.base.RxNumberPicker
import com.dorvotro.android.performance.view.imageview.CircleImageView

/**
 * A Kotlin object, so only one instance exists and callers write DependencyInjection.inject(this).
 * Every overload has the same one-line body, and only the parameter type differs. That type is
 * what picks the matching inject on the component. To support a new class, add an overload here
 * with that exact type, and make sure the component declares inject for the same type. Otherwise
 * the inner call either fails to compile or binds to an overload for one of the class's
 * supertypes.
 */
object DependencyInjection {
    /**
     * The application passes itself back to a component read from its own class.
     * PerformanceApplication.component must therefore be able to return a component at the moment
     * the application calls this overload. If the application calls it too early in its own
     * startup, the lookup happens before there is anything to forward to.
     */
    fun inject(obj: PerformanceApplication){
        PerformanceApplication.component.inject(obj)

    }

    /**
     * When an argument's declared type is PairActivity, this exact overload wins, even if the
     * argument could also match a broader overload further down. Kotlin prefers the most specific
     * applicable parameter type.
     */
    fun inject(obj: PairActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * A base type. A subclass of PerformanceDialogFragment that has no overload of its own
     * resolves here. It is then forwarded typed as PerformanceDialogFragment, so the component's
     * inject for this base type runs instead of one for the subclass.
     */
    fun inject(obj: PerformanceDialogFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Overload choice is made at compile time, not at runtime. Code whose receiver is declared as
     * PerformanceActivity always lands here, even when the runtime object is a subclass that has
     * its own overload elsewhere in this object. To reach the subclass overload, the caller must
     * pass the object under the subclass type.
     */
    fun inject(obj: PerformanceActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * This forward is the only thing that fills the passed object's injected members. Any such
     * member read before this call returns runs against an object the component has not yet
     * populated. Each caller must therefore invoke inject before first using those members.
     */
    fun inject(obj: AccountAuthenticatorService) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Parameters are non-null Kotlin types, so Kotlin callers cannot pass null. A Java caller
     * passing null gets Kotlin's generated parameter check, which throws before the component is
     * reached.
     */
    fun inject(obj: TasksFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ProfileFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CatalogFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Same forward as every other overload. No Activity, Context or saved state travels with the
     * call. The component gets nothing but the object itself, so everything it supplies has to be
     * reachable without those.
     */
    fun inject(obj: MainActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: BankCountrySelectionActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CultureCloudLaunchActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: FilterBody) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SplashActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: BankCountryBody) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ItemDescriptionBodyFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CartFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DashboardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DashboardDetailsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * View types go through the same entry point as screens. A custom view typically calls this
     * from its own construction code. The view is only populated once that call has run, so
     * members used earlier in construction are not yet filled.
     */
    fun inject(obj: CartView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PaymentFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ShippingAddressesFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChoosePeopleFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Give-flow types have their own overloads, separate from their non-Give counterparts, because
     * each is a distinct parameter type. A Give class only falls back to a non-Give overload if it
     * extends that class and has no overload of its own.
     */
    fun inject(obj: ChoosePeopleFragmentGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChoosePresentersFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AwardTypeFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ProgramFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: EProductFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: UniversalCatalogFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AwardLevelFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AwardLikesActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: EDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CoreValueFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AddPointsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Even a plain image view goes through the application-wide component. So this view can only
     * be populated while PerformanceApplication.component can be read.
     */
    fun inject(obj: CircleImageView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: WizardFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: WizardFragmentGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: BaseNominationFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChooseUserOptionFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: NominationActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * A network-layer class rather than a UI class, yet injected through the same static entry
     * point. No UI object is handed to the component, so only the authenticator instance itself is
     * passed on.
     */
    fun inject(obj: BearerTokenAuthenticator) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Interceptor and authenticator overloads sit among UI overloads, and their order in the
     * object does not matter. Kotlin resolves by parameter type, never by declaration order.
     */
    fun inject(obj: OAuthInterceptor) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: OptionsView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SettingsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: NextApproverFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChooseApproverFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: TaskDetailsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: UpdateAwardLevelFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * PerformanceFragment is declared after many fragment overloads, but position has no effect on
     * resolution. A fragment with an exact overload always takes that one. A fragment without one
     * lands here only if it extends PerformanceFragment.
     */
    fun inject(obj: PerformanceFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AwardLevelFragmentGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SpecialInstructionsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DeclineAwardActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Delegates are injected exactly like screens. Whatever owns a delegate has to make sure this
     * call runs before the delegate's injected members are read.
     */
    fun inject(obj: ClientSecretDelegate) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: RxNumberPicker) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CatalogPrefsDelegate) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChooseIndividualFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ClaimUserTypeFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ClaimCodeActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: CorporateValueFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Works from outside any UI, since the only outside state it touches is
     * PerformanceApplication.component. It is usable whenever that property can be read.
     */
    fun inject(obj: PerformanceFirebaseMessagingService) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: NotificationsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ECardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: RxApiService) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * An adapter has its own overload. Injecting the adapter fills only the adapter. View holders
     * it creates are separate objects, so each needs its own call, such as those for
     * HistoryViewHolder below.
     */
    fun inject(obj: NotificationsAdapter) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AppreciateActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AppreciateActivityGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: RecognitionHistoryFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Nothing here records which objects have already been injected. If a view holder is bound and
     * its code calls this each time, each call is forwarded to the component again.
     */
    fun inject(obj: HistoryViewHolder) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AddShippingAddressBody) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ECardView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ImageViewerActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AwardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PendingAwardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Same pattern as the other delegates. The object is forwarded unchanged, and no value is
     * returned to show whether the component filled anything.
     */
    fun inject(obj: UserInfoDelegate) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallViewHolder) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallViewsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallFollowViewHolder) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallDetailsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SocialWallFollowDialogFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Another delegate overload. Like all overloads here it returns Unit, so the caller sees the
     * result only through the delegate's own members afterwards.
     */
    fun inject(obj: ProfileStateDelegate) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PeopleSearchActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PeopleSearchFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PeopleSearchDetailsActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PeopleSearchDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: RxAuthService) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: OAuthRefreshTokenInterceptor) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: LandingScreenActivity) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * BaseActivity and PerformanceActivity are separate overloads. If one extends the other, a
     * subclass of both with no overload of its own resolves to the more derived of the two. The
     * forward then uses that type.
     */
    fun inject(obj: BaseActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: RankingScaleView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: AlertsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DashboardFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DashBoardSocialWallViewHolder) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: GroupAwardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SingleAwardDetailsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: SuccessDialog) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * Separate from SuccessDialog's overload. An argument declared as SuccessDialogGive never
     * reaches the SuccessDialog overload unless this one is removed and the class extends
     * SuccessDialog.
     */
    fun inject(obj: SuccessDialogGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: FavoritesFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ForceUpdateActivity) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: EProductView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: EProductCategoryFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: DashboardTabsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PeopleSearchListItemView) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: NotificationsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChoosePeopleTabsFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * The tabbed Give fragment follows the same rule as the other Give types. It needs this exact
     * overload and a matching inject on the component to be forwarded under its own type.
     */
    fun inject(obj: ChoosePeopleTabsFragmentGive) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: PendingHistoryViewHolder) {
        PerformanceApplication.component.inject(obj)
    }

    fun inject(obj: ChooseCCListFragment) {
        PerformanceApplication.component.inject(obj)
    }

    /**
     * The final overload. Adding another type means adding one more method like this, with the new
     * parameter type, anywhere inside the object.
     */
    fun inject(obj: SimpleRecognitionFragment) {
        PerformanceApplication.component.inject(obj)
    }
}
