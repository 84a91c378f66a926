/*
 * Declares the application's Dagger component, for which Dagger generates an implementation that
 * builds a dependency graph from the six listed modules and offers only members-injection methods.
 * Each inject overload takes an object that already exists, such as the application, an activity,
 * fragment, view holder, view, service or network auth helper, and sets its @Inject members from
 * that graph. Bindings scoped with @Singleton or @ForApplication are created once per component
 * instance and shared by every object injected through it. A second component instance would make
 * its own copies of them.
 */
package com.dorvotro.android.performance.module.components

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.module.annotations.ForApplication
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate
import com.dorvotro.android.performance.module.modules.AppModule
import com.dorvotro.android.performance.module.modules.GsonModule
import com.dorvotro.android.performance.module.modules.NetworkApiModule
import com.dorvotro.android.performance.module.modules.NetworkAuthModule
import com.dorvotro.android.performance.module.modules.OkHttpClientModule
import com.dorvotro.android.performance.module.modules.PreferenceModule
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

import dagger.Component

import javax.inject.Singleton

@ForApplication
@Singleton
@Component(modules = [AppModule::class, OkHttpClientModule::class, GsonModule::class, PreferenceModule::class,
    NetworkApiModule::class, NetworkAuthModule::class])
interface AppComponent {
    /**
     * Android, not Dagger, creates the application object, so its dependencies can only arrive
     * through this call and stay unset until it returns.
     */
    fun inject(application: PerformanceApplication)

    /**
     * Dagger writes the delegates' fields only during these calls, so each delegate must be passed
     * in before it reads an injected field.
     */
    fun inject(obj: ClientSecretDelegate)
    fun inject(obj: CatalogPrefsDelegate)
    fun inject(obj: ProfileStateDelegate)
    fun inject(obj: UserInfoDelegate)

    /**
     * The Rx services are built elsewhere and handed in; any scoped binding they receive is the
     * same instance other objects get from this component.
     */
    fun inject(obj: RxAuthService)
    fun inject(obj: RxApiService)

    /**
     * These auth helpers are injected as existing instances, so their injected fields are set only
     * after construction and cannot be used from their constructors.
     */
    fun inject(obj: OAuthInterceptor)
    fun inject(obj: BearerTokenAuthenticator)
    fun inject(obj: OAuthRefreshTokenInterceptor)

    /**
     * Android creates both services itself, so this is their only way into the graph; it has to
     * run before either uses an injected field.
     */
    fun inject(obj: AccountAuthenticatorService)
    fun inject(obj: PerformanceFirebaseMessagingService)

    /**
     * Dagger cannot construct activities because Android instantiates them; each gets its fields
     * through its own overload.
     */
    fun inject(obj: CultureCloudLaunchActivity)
    fun inject(obj: LandingScreenActivity)
    fun inject(obj: SplashActivity)

    /**
     * The parameter name differs from its neighbours, which has no effect: Dagger matches on the
     * parameter type only.
     */
    fun inject(activity: PairActivity)
    fun inject(obj: ForceUpdateActivity)
    fun inject(obj: MainActivity)
    fun inject(obj: SettingsActivity)

    /**
     * Each of these activities needs its own overload; injecting one as a base type listed below
     * would skip the fields it declares itself.
     */
    fun inject(obj: AppreciateActivity)
    fun inject(obj: NominationActivity)
    fun inject(obj: NotificationsActivity)
    fun inject(obj: PeopleSearchActivity)
    fun inject(obj: PeopleSearchDetailsActivity)
    fun inject(obj: ClaimCodeActivity)
    fun inject(obj: AwardLikesActivity)
    fun inject(obj: SocialWallDetailsActivity)
    fun inject(obj: DeclineAwardActivity)
    fun inject(obj: TaskDetailsActivity)
    fun inject(obj: AppreciateActivityGive)

    /**
     * Adapters and view holders are injected as already-built objects; each one gets fresh
     * instances of unscoped bindings, while scoped bindings are shared among all of them.
     */
    fun inject(obj: NotificationsAdapter)
    fun inject(obj: HistoryViewHolder)
    fun inject(obj: PendingHistoryViewHolder)
    fun inject(obj: SocialWallFollowViewHolder)
    fun inject(obj: SocialWallViewHolder)
    fun inject(obj: DashBoardSocialWallViewHolder)

    /**
     * Passing a subclass instance to one of these base-type overloads fills only members declared
     * in the base and its supertypes; the subclass's own fields stay untouched.
     */
    fun inject(obj: BaseActivity)
    fun inject(obj: ImageViewerActivity)
    fun inject(activity: PerformanceActivity)
    fun inject(activity: PerformanceDialogFragment)
	fun inject(obj: PerformanceFragment)

    /**
     * A fragment recreated from saved state is a new object with empty fields, so injection has to
     * run again on every new instance.
     */
    fun inject(obj: CatalogFragment)
    fun inject(obj: ProfileFragment)
    fun inject(obj: UniversalCatalogFragment)

    fun inject(obj: AlertsFragment)

    /**
     * BaseNominationFragment's overload, which closes this group, injects only the members of that
     * class and its supertypes, so each step fragment listed here keeps its own method.
     */
    fun inject(obj: AddPointsFragment)
    fun inject(obj: AwardLevelFragment)
    fun inject(obj: AwardTypeFragment)
    fun inject(obj: ChooseApproverFragment)
    fun inject(obj: ChooseCCListFragment)
    fun inject(obj: ChoosePeopleFragment)
    fun inject(obj: ChoosePeopleTabsFragment)
    fun inject(obj: ChoosePresentersFragment)
    fun inject(obj: ChooseUserOptionFragment)
    fun inject(obj: CoreValueFragment)
    fun inject(obj: EDetailsFragment)
    fun inject(obj: ProgramFragment)
    fun inject(obj: SimpleRecognitionFragment)
    fun inject(obj: BaseNominationFragment)
    fun inject(obj: WizardFragment)

    /**
     * Members injected into these classes cannot be private, since Dagger writes them from
     * generated code outside the class.
     */
    fun inject(obj: BankCountryBody)
    fun inject(obj: BankCountrySelectionActivity)
    fun inject(obj: CartFragment)
    fun inject(obj: FavoritesFragment)
    fun inject(obj: FilterBody)
    fun inject(obj: ItemDescriptionBodyFragment)
    fun inject(obj: PaymentFragment)
    fun inject(obj: SuccessDialog)
    fun inject(obj: ShippingAddressesFragment)
    fun inject(obj: AddShippingAddressBody)
    fun inject(obj: EProductCategoryFragment)
    fun inject(obj: EProductFragment)

    fun inject(obj: RecognitionHistoryFragment)

    /**
     * DashboardDetailsActivity sits with its fragments by package, but Android still creates it,
     * so it must call this method itself.
     */
    fun inject(obj: DashboardDetailsActivity)
    fun inject(obj: DashboardDetailsFragment)
    fun inject(obj: DashboardFragment)
    fun inject(obj: DashboardTabsFragment)

    fun inject(obj: AwardDetailsFragment)
    fun inject(obj: ECardDetailsFragment)
    fun inject(obj: NotificationsFragment)
    fun inject(obj: PendingAwardDetailsFragment)
    fun inject(obj: PeopleSearchDetailsFragment)
    fun inject(obj: PeopleSearchFragment)

    fun inject(obj: ChooseIndividualFragment)
    fun inject(obj: ClaimUserTypeFragment)
    fun inject(obj: CorporateValueFragment)

    fun inject(obj: SocialWallDetailsFragment)
    fun inject(obj: SocialWallFollowDialogFragment)
    fun inject(obj: SocialWallFragment)
    fun inject(obj: SocialWallViewsFragment)

    /**
     * Declaring a method here injects nothing on its own; each listed class still has to call it
     * with itself.
     */
    fun inject(obj: SpecialInstructionsFragment)
    fun inject(obj: TasksFragment)
    fun inject(obj: UpdateAwardLevelFragment)
    fun inject(obj: GroupAwardDetailsFragment)
    fun inject(obj: NextApproverFragment)
    fun inject(obj: SingleAwardDetailsFragment)

    /**
     * The give-flow classes are distinct types from the similarly named appreciate-flow ones, so
     * Dagger needs a separate overload for each.
     */
    fun inject(obj: AwardLevelFragmentGive)
    fun inject(obj: ChoosePeopleFragmentGive)
    fun inject(obj: ChoosePeopleTabsFragmentGive)
    fun inject(obj: SuccessDialogGive)
    fun inject(obj: WizardFragmentGive)

    /**
     * Views are created by their callers or the layout inflater, not by Dagger, so their fields
     * arrive only through these calls.
     */
    fun inject(obj: CartView)
    fun inject(obj: ECardView)
    fun inject(obj: EProductView)
    fun inject(obj: OptionsView)
    fun inject(obj: PeopleSearchListItemView)
    fun inject(obj: RankingScaleView)
    fun inject(obj: RxNumberPicker)


    /**
     * A subclass of CircleImageView passed here would get only the members CircleImageView
     * declares and inherits.
     */
    fun inject(circleImageView: CircleImageView)
}
