/*
 * Builds singleton preference wrappers for Dagger, each tied to one injected SharedPreferences, a
 * key constant from the companion object and a default value the wrapper is given for when nothing
 * is stored. Object-valued entries go through ObjectPreference with the Gson qualified
 * "LOWER_CASE_WITH_UNDERSCORES", and are passed either a Class or a TypeToken Type. The Type form
 * keeps generic arguments such as Set<UserChecked> that a plain Class loses to erasure. Every
 * provider except the endpoint one applies !! to gson or preferences, so a null binding throws
 * NullPointerException when Dagger builds that object. The companion object also gives static
 * helpers that open a named preferences file directly to read or write booleans, or to wipe the
 * file named "prefs".
 */
package com.dorvotro.android.performance.module.modules

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.CustomerProperties
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.prefs.ColorPreference
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

/**
 * Declared open, so a subclass can override single providers while keeping the rest.
 */
@Module
open class PreferenceModule {

    @Named("pref_api_endpoint")
    @Singleton
    @Provides
    fun providesTargetApiEndpoint(preferences: SharedPreferences?): EnumPreference<ApiEndpoint> {
        // Unlike the other providers, preferences is passed through without !!, so the nullable
        // value reaches EnumPreference as is; Constants.DEFAULT_ENDPOINT is the default it is
        // given.
        return EnumPreference(preferences, PREF_API_ENDPOINT, Constants.DEFAULT_ENDPOINT)
    }

    @Named("pref_primary_color")
    @Singleton
    @Provides
    fun providesPrimaryColor(preferences: SharedPreferences?): ColorPreference {
        // The signed Int literal is only the default handed to ColorPreference for when the key is
        // absent.
        return ColorPreference(preferences!!, PREF_PRIMARY_COLOR, -1872090)
    }

    @Named("pref_secondary_color")
    @Singleton
    @Provides
    fun providesSecondaryColor(preferences: SharedPreferences?): ColorPreference {
        return ColorPreference(preferences!!, PREF_SECONDARY_COLOR, -538200)
    }

    @Named("gdpr_session_token")
    @Singleton
    @Provides
    fun providesGdprSessionToken(preferences: SharedPreferences?): GdprSessionTokenPreference {
        // Passes null as the default, so this wrapper gets no fallback token.
        return GdprSessionTokenPreference(preferences!!, PREF_GDPR_SESSION_TOKEN, null)
    }

    @Named("pref_catalog")
    @Singleton
    @Provides
    fun providesCatalogSelectedItem(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                    preferences: SharedPreferences?): ObjectPreference<Catalog> {
        // A plain Class is enough here because Catalog has no type parameters for Gson to recover.
        return ObjectPreference(Catalog::class.java, gson!!, preferences, PREF_CATALOG, Catalog())
    }

    @Named("pref_catalog_groups_response")
    @Singleton
    @Provides
    fun providesCatalogGroupsResponse(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                      preferences: SharedPreferences?): ObjectPreference<CatalogGroupsResponse> {
        return ObjectPreference(CatalogGroupsResponse::class.java, gson!!, preferences, PREF_CATALOG_GROUPS_RESPONSE, CatalogGroupsResponse())
    }

    @Named("pref_catalog_group")
    @Singleton
    @Provides
    fun providesCatalogGroupSelectedItem(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                         preferences: SharedPreferences?): ObjectPreference<CatalogGroup> {
        return ObjectPreference(CatalogGroup::class.java, gson!!, preferences, PREF_CATALOG_GROUP, CatalogGroup())
    }

    @Named("pref_nomination_state")
    @Singleton
    @Provides
    fun providesNominationState(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                preferences: SharedPreferences?): ObjectPreference<State> {
        return ObjectPreference(State::class.java, gson!!, preferences, PREF_NOMINATION_STATE, State())
    }

    @Named("pref_client_secret")
    @Singleton
    @Provides
    fun providesClientSecret(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                             preferences: SharedPreferences?): ObjectPreference<ClientSecret> {
        return ObjectPreference(ClientSecret::class.java, gson!!, preferences, PREF_CLIENT_SECRET, ClientSecret())
    }

    @Named("pref_recent_recipients")
    @Singleton
    @Provides
    fun providesRecentRecipients(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                 preferences: SharedPreferences?): ObjectPreference<Set<UserChecked>> {
        // The anonymous TypeToken subclass keeps Set<UserChecked> at runtime, so Gson can build
        // UserChecked elements instead of generic maps; HashSet(0) is an empty default with
        // initial capacity zero.
        val type = object : TypeToken<Set<UserChecked>>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_RECENT_RECIPIENTS, HashSet(0))
    }

    @Named("pref_current_user_info")
    @Singleton
    @Provides
    fun providesCurrentUserInfo(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                   preferences: SharedPreferences?): ObjectPreference<UserInfo> {
        // For a non-generic class, the TypeToken yields the same Type as UserInfo::class.java, so
        // both styles used in this module work for such types.
        val type = object : TypeToken<UserInfo>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_CURRENT_USER_INFO, UserInfo())
    }

    @Named("pref_role_status")
    @Singleton
    @Provides
    fun providesRole(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                  preferences: SharedPreferences?): ObjectPreference<Role> {
        val type = object : TypeToken<Role>() {}.type
        // Role.defaultRole() is called once, when Dagger first builds this singleton, and that
        // single result is what the wrapper holds as its default.
        return ObjectPreference(type, gson!!, preferences, PREF_ROLE_STATUS, Role.defaultRole())
    }
    @Named("pref_customer_info")
    @Singleton
    @Provides
    fun providesCustomerProperties(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                   preferences: SharedPreferences?): ObjectPreference<CustomerProperties> {
        val type = object : TypeToken<CustomerProperties>() {}.type
        // The default CustomerProperties is built around a fresh empty ArrayList rather than null.
        return ObjectPreference(type, gson!!, preferences, PREF_CUSTOMER_INFO, CustomerProperties(ArrayList()))
    }

    @Named("pref_client_strings")
    @Singleton
    @Provides
    fun providesClientStrings(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                   preferences: SharedPreferences?): ObjectPreference<ClientStrings> {
        // Same TypeToken pattern as the other non-generic entries; ClientStrings() is the default
        // value.
        val type = object : TypeToken<ClientStrings>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_CLIENT_STRINGS, ClientStrings())
    }

    @Named("pref_profile_state")
    @Singleton
    @Provides
    fun providesProfileState(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                             preferences: SharedPreferences?): ObjectPreference<ProfileState> {
        // ProfileState uses the Class overload, like the catalog and state entries above.
        return ObjectPreference(ProfileState::class.java, gson!!, preferences, PREF_PROFILE_STATE, ProfileState())
    }


    @Named("pref_team_list")
    @Singleton
    @Provides
    fun providesTeamList(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                  preferences: SharedPreferences?): ObjectPreference<Team> {
        // The stored value is a single Team object, read through a TypeToken of Team.
        val type = object : TypeToken<Team>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_TEAM_LIST, Team())
    }

    @Named("pref_team_details")
    @Singleton
    @Provides
    fun providesTeamUserDetails(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                         preferences: SharedPreferences?): ObjectPreference<ArrayList<UserInfo>> {
        // The element type UserInfo must come from the token, or the list's entries could not be
        // rebuilt as UserInfo.
        val type = object : TypeToken<ArrayList<UserInfo>>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_TEAM_USER_DETAILS, ArrayList())
    }

    @Named("pref_team_recognitions")
    @Singleton
    @Provides
    fun providesTeamRecognitions(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                preferences: SharedPreferences?): ObjectPreference<ArrayList<Team.TeamRecognition>> {
        // Team.TeamRecognition is a nested type, so the token names it through its outer class.
        val type = object : TypeToken<ArrayList<Team.TeamRecognition>>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_TEAM_RECOGNITIONS, ArrayList())
    }


    @Named("pref_team_detailed_user_info")
    @Singleton
    @Provides
    fun providesTeamUserDetailedInfos(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                                preferences: SharedPreferences?): ObjectPreference<ArrayList<DetailedUserInfo>> {
        // An empty ArrayList is the default, which lets callers iterate the result without a null
        // check.
        val type = object : TypeToken<ArrayList<DetailedUserInfo>>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_TEAM_USER_DETAILED_INFO, ArrayList())
    }

    @Named("pref_dashboard_user_details")
    @Singleton
    @Provides
    fun providesUserDetails(@Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
                            preferences: SharedPreferences?): ObjectPreference<Map<String, UserInfo>> {
        // The token names HashMap, so Gson builds a HashMap, while the provider exposes it as a
        // read-only Map type; keys are kept as Strings.
        val type = object : TypeToken<HashMap<String, UserInfo>>() {}.type
        return ObjectPreference(type, gson!!, preferences, PREF_DASHBOARD_USER_DETAILS, HashMap())
    }

    /**
     * These strings are the names values are stored under; renaming one leaves data already saved
     * under the old name unread.
     */
    companion object {
        const val PREF_API_ENDPOINT = "pref_api_endpoint"
        const val PREF_CLIENT_SECRET = "pref_client_secret"
        const val PREF_CATALOG = "pref_catalog"
        const val PREF_CATALOG_GROUP = "pref_catalog_group"
        const val PREF_CATALOG_GROUPS_RESPONSE = "pref_catalog_groups_response"
        const val PREF_PRIMARY_COLOR = "pref_primary_color"
        const val PREF_SECONDARY_COLOR = "pref_secondary_color"
        const val PREF_GDPR_SESSION_TOKEN = "gdpr_session_token"
        const val PREF_NOMINATION_STATE = "pref_nomination_state"
        const val PREF_RECENT_RECIPIENTS = "pref_recent_recipients"
        const val PREF_CURRENT_USER_INFO = "pref_current_user_info"
        const val PREF_ROLE_STATUS = "pref_role_status"
        const val PREF_PROFILE_STATE = "pref_profile_state"
        const val PREF_TEAM_LIST = "pref_team_list"
        const val PREF_TEAM_RECOGNITIONS = "pref_team_recognitions"
        const val PREF_TEAM_USER_DETAILS = "pref_team_details"
        const val PREF_TEAM_USER_DETAILED_INFO = "pref_team_detailed_user_info"
        const val PREF_DASHBOARD_USER_DETAILS = "pref_dashboard_user_details"
        const val PREF_PRESENTERS_STATUS = "pref_presenters_status"
        const val PREF_PERMISSIONS_STRING = "pref_is_permissions_requested"
        const val PREF_CUSTOMER_INFO = "pref_customer_info"
        const val PREF_CLIENT_STRINGS = "pref_client_strings"


        @JvmStatic
        fun clear(context: Context) {
            // Using applicationContext means the call does not hold on to the caller's Context.
            context.applicationContext.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear().apply()
        }

        /**
         * MODE_PRIVATE keeps the file readable only by this app; Android caches SharedPreferences
         * per name, so repeated calls return the same instance.
         */
        fun getPreferences(prefsFileName: String?, mContext: Context): SharedPreferences {
            return mContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
        }

        /**
         * Each call returns a new Editor, so changes must be committed on the same editor they
         * were made on.
         */
        fun getPrefEditor(prefsFileName: String?, mContext: Context): SharedPreferences.Editor {
            return getPreferences(prefsFileName, mContext).edit()
        }

        /**
         * commit() writes to disk synchronously and blocks the calling thread, unlike the apply()
         * used in clear; its boolean result is ignored here.
         */
        fun setBooleanPref(prefsFileName: String?, mContext: Context, prefName: String?, currentValue: Boolean) {
            getPrefEditor(prefsFileName, mContext).putBoolean(prefName, currentValue).commit()
        }

        /**
         * Reads straight from the named file each time, returning defaultValue when prefName has
         * never been set or was cleared.
         */
        fun getBooleanPref(prefsFileName: String?, mContext: Context, prefName: String?, defaultValue: Boolean): Boolean {
            return getPreferences(prefsFileName, mContext).getBoolean(prefName, defaultValue)
        }
    }
}
