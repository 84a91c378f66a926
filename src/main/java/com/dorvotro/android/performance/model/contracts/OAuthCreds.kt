/*
 * Combines a ProviGen table contract with typed OAuth credential accessors. The companion defines
 * the table name, the content URI and the TEXT columns. Adapter is an abstract Parcelable whose
 * concrete builder comes from AutoParcel_OAuthCreds_Adapter. Data flows from a LoginResponse
 * through builder(response, id) and build() into an Adapter. Its contentValues then turns the
 * fields into ContentValues through OAuthCredsRecord.
 */
package com.dorvotro.android.performance.model.contracts

import android.content.ContentValues
import android.net.Uri
import android.os.Parcelable
import com.dorvotro.android.performance.network.auth.LoginResponse
import com.dorvotro.android.performance.providers.LocalStorageProvider
import com.tjeannin.provigen.ProviGenBaseContract
import com.tjeannin.provigen.annotation.Column

interface OAuthCreds: ProviGenBaseContract {

    /**
     * Every accessor is nullable, and contentValues checks each one before copying it.
     */
    fun id(): String?

    fun accessToken(): String?

    fun tokenType(): String?

    fun expiresIn(): Long?

    fun refreshToken(): String?

    fun scope(): String?

    fun userId(): String?


    abstract class Adapter : OAuthCreds, Parcelable {

        // The property is recomputed on every read. Each non-null field is copied into a fresh
        // builder, and a null field leaves its key out of the ContentValues entirely instead of
        // storing null. Each accessor is called twice, once for the check and once for the value.
        val contentValues: ContentValues
            get() {
                val builder = OAuthCredsRecord.contentValuesBuilder()

                if (id() != null) {
                    builder.id(id())
                }

                if (accessToken() != null) {
                    builder.accessToken(accessToken())
                }

                if (tokenType() != null) {
                    builder.tokenType(tokenType())
                }

                if (expiresIn() != null) {
                    builder.expiresIn(expiresIn())
                }

                if (refreshToken() != null) {
                    builder.refreshToken(refreshToken())
                }

                if (scope() != null) {
                    builder.scope(scope())
                }

                if (userId() != null) {
                    builder.userId(userId())
                }

                return builder.build()
            }

        abstract class Builder {
            abstract fun build(): Adapter

            abstract fun id(id: String?): Builder

            abstract fun accessToken(accessToken: String?): Builder

            abstract fun tokenType(tokenType: String?): Builder

            abstract fun expiresIn(expiresIn: Long?): Builder

            abstract fun refreshToken(refreshToken: String?): Builder

            abstract fun scope(scope: String?): Builder

            abstract fun userId(userId: String?): Builder
        }

        companion object {

            /**
             * Returns a fresh concrete builder, so every call starts with no fields set.
             */
            fun builder(): Builder {
                return AutoParcel_OAuthCreds_Adapter.Builder()
            }

            /**
             * Copies all six response fields, nulls included, and takes id separately as an
             * argument. It returns the builder before build(), so the caller can still change
             * fields first.
             */
            fun builder(response: LoginResponse, id: String?): Builder {
                val builder = builder()

                builder.id(id)
                builder.accessToken(response.accessToken)
                builder.tokenType(response.tokenType)
                builder.expiresIn(response.expiresIn)
                builder.refreshToken(response.refreshToken)
                builder.scope(response.scope)
                builder.userId(response.userId)

                return builder
            }
        }
    }

    companion object {

        @JvmField
        val TABLE_NAME = "OAuthCreds"

        /**
         * The field target puts the ContentUri annotation on the static field that JvmField
         * exposes.
         */
        @field:com.tjeannin.provigen.annotation.ContentUri
        @JvmField
        val CONTENT_URI = Uri.parse(LocalStorageProvider.HOST + LocalStorageProvider.AUTHORITY + "/" + TABLE_NAME)

        /**
         * Each constant is both the column name used in ContentValues and, through its annotation,
         * a TEXT column in the table.
         */
        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val ID = "id"

        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val ACCESS_TOKEN = "accessToken"

        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val TOKEN_TYPE = "tokenType"

        /**
         * expiresIn is a Long in the accessors, but its column is declared TEXT.
         */
        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val EXPIRES_IN = "expiresIn"

        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val REFRESH_TOKEN = "refreshToken"

        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val SCOPE = "scope"

        @com.tjeannin.provigen.annotation.Column(Column.Type.TEXT)
        @JvmField
        val USER_ID = "userId"
    }
}
