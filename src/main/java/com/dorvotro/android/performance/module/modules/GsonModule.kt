package com.dorvotro.android.performance.module.modules

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class GsonModule {

    /**
     * The Gson that reads and writes the stored preference objects: field names without an
     * explicit @SerializedName map to lower case with underscores.
     */
    @Provides
    @Singleton
    @Named("LOWER_CASE_WITH_UNDERSCORES")
    fun provideLowerCaseGson(): Gson {
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
    }
}
