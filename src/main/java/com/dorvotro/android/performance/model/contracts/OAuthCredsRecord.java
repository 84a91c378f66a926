/*
 * Maps OAuth credentials to and from database rows using seven fixed column names from
 * Projections. A row is read either through wrapCursor, which returns a view that queries the
 * cursor on every accessor call, or through buildFromCursor, which copies the current row into an
 * immutable object at once. Writes go the other way through ContentValuesBuilder, which puts
 * values under the same column names.
 */
package com.dorvotro.android.performance.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;

public final class OAuthCredsRecord {

    /**
     * Column list in the same order as the OAuthCreds accessors, for use as a query projection.
     */
    private static final String[] PROJECTION = {
            Projections.id(),
            Projections.accessToken(),
            Projections.tokenType(),
            Projections.expiresIn(),
            Projections.refreshToken(),
            Projections.scope(),
            Projections.userId()
    };

    /**
     * Returns a fresh copy on each call, so a caller that changes the array cannot alter the
     * shared PROJECTION.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * The returned object reads from whatever row the cursor is on at the moment of each call.
     * Moving the cursor changes its results, and it can only be used while the cursor is open.
     */
    public static OAuthCreds wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor);
    }

    /**
     * Reads all seven columns from the current row once, through a CursorProxy, so the result
     * stays valid after the cursor moves on or is closed.
     */
    public static final OAuthCreds buildFromCursor(Cursor c) {
        CursorProxy p = new CursorProxy(c);
        return new OAuthCredsPojo(
                p.id(),
                p.accessToken(),
                p.tokenType(),
                p.expiresIn(),
                p.refreshToken(),
                p.scope(),
                p.userId()
        );
    }

    private static final class OAuthCredsPojo implements OAuthCreds {
        private final String id;
        private final String accessToken;
        private final String tokenType;
        private final Long expiresIn;
        private final String refreshToken;
        private final String scope;
        private final String userId;

        private OAuthCredsPojo(String id, String accessToken, String tokenType, Long expiresIn, String refreshToken, String scope, String userId) {
            this.id = id;
            this.accessToken = accessToken;
            this.tokenType = tokenType;
            this.expiresIn = expiresIn;
            this.refreshToken = refreshToken;
            this.scope = scope;
            this.userId = userId;
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public String accessToken() {
            return accessToken;
        }

        @Override
        public String tokenType() {
            return tokenType;
        }

        @Override
        public Long expiresIn() {
            return expiresIn;
        }

        @Override
        public String refreshToken() {
            return refreshToken;
        }

        @Override
        public String scope() {
            return scope;
        }

        @Override
        public String userId() {
            return userId;
        }
    }

    /**
     * Looks up the column index by name on every call, so the cursor's projection must contain
     * each column that is read. A SQL NULL comes back as null, which matters for expiresIn because
     * getLong by itself would not return null.
     */
    private static final class CursorProxy implements OAuthCreds {

        private final Cursor cursor;

        private CursorProxy(Cursor cursor) {
            this.cursor = cursor;
        }

        @Override
        public String id() {
            int index = cursor.getColumnIndex(Projections.id());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        @Override
        public String accessToken() {
            int index = cursor.getColumnIndex(Projections.accessToken());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        @Override
        public String tokenType() {
            int index = cursor.getColumnIndex(Projections.tokenType());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        @Override
        public Long expiresIn() {
            int index = cursor.getColumnIndex(Projections.expiresIn());
            return cursor.isNull(index) ? null : cursor.getLong(index);
        }

        @Override
        public String refreshToken() {
            int index = cursor.getColumnIndex(Projections.refreshToken());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        @Override
        public String scope() {
            int index = cursor.getColumnIndex(Projections.scope());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }

        @Override
        public String userId() {
            int index = cursor.getColumnIndex(Projections.userId());
            return cursor.isNull(index) ? null : cursor.getString(index);
        }
    }

    public static final class Projections {

        public static String id() {
            return "id";
        }

        public static String accessToken() {
            return "accessToken";
        }

        public static String tokenType() {
            return "tokenType";
        }

        public static String expiresIn() {
            return "expiresIn";
        }

        public static String refreshToken() {
            return "refreshToken";
        }

        public static String scope() {
            return "scope";
        }

        public static String userId() {
            return "userId";
        }

    }

    /**
     * Fills a ContentValues keyed by the Projections column names. Passing null stores an explicit
     * null for that column, and setting the same field twice keeps the last value.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public ContentValuesBuilder id(String id) {
            contentValues.put(Projections.id(), id);
            return this;
        }

        public ContentValuesBuilder accessToken(String accessToken) {
            contentValues.put(Projections.accessToken(), accessToken);
            return this;
        }

        public ContentValuesBuilder tokenType(String tokenType) {
            contentValues.put(Projections.tokenType(), tokenType);
            return this;
        }

        public ContentValuesBuilder expiresIn(Long expiresIn) {
            contentValues.put(Projections.expiresIn(), expiresIn);
            return this;
        }

        public ContentValuesBuilder refreshToken(String refreshToken) {
            contentValues.put(Projections.refreshToken(), refreshToken);
            return this;
        }

        public ContentValuesBuilder scope(String scope) {
            contentValues.put(Projections.scope(), scope);
            return this;
        }

        public ContentValuesBuilder userId(String userId) {
            contentValues.put(Projections.userId(), userId);
            return this;
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so later setter calls on the
         * same builder also change the object already returned.
         */
        public ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Each call starts a new builder with an empty ContentValues.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }
}
