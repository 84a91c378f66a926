/*
 * Immutable value holding one set of OAuth credentials: id, access and refresh tokens, token type,
 * expiry, scope and user id, any of which may be null. It can travel through an Android Parcel,
 * where writeToParcel writes the seven fields in a fixed order and CREATOR rebuilds an instance by
 * reading them back in that same order. Equality and hashing go field by field. The nested Builder
 * gathers values through chained setters, or by copying an existing OAuthCreds.Adapter, before
 * build() creates the instance.
 */
package com.dorvotro.android.performance.model.contracts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_OAuthCreds_Adapter extends OAuthCreds.Adapter {

    private final String id;
    private final String accessToken;
    private final String tokenType;
    private final Long expiresIn;
    private final String refreshToken;
    private final String scope;
    private final String userId;
    /**
     * The Android framework uses this to recreate instances from a Parcel. newArray only allocates
     * an array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<AutoParcel_OAuthCreds_Adapter> CREATOR
            = new Parcelable.Creator<AutoParcel_OAuthCreds_Adapter>() {
        @Override
        public AutoParcel_OAuthCreds_Adapter createFromParcel(Parcel in) {
            return new AutoParcel_OAuthCreds_Adapter(in);
        }

        @Override
        public AutoParcel_OAuthCreds_Adapter[] newArray(int size) {
            return new AutoParcel_OAuthCreds_Adapter[size];
        }
    };
    /**
     * Parcel.readValue uses this loader to load the classes of any Parcelable values it meets; the
     * seven fields here are Strings and one Long.
     */
    private static final ClassLoader CL = AutoParcel_OAuthCreds_Adapter.class.getClassLoader();

    private AutoParcel_OAuthCreds_Adapter(
            String id,
            String accessToken,
            String tokenType,
            Long expiresIn,
            String refreshToken,
            String scope,
            String userId) {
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

    /**
     * Prints every field, tokens included, in the form Adapter{id=..., ...}; a null field appears
     * as the text null.
     */
    @Override
    public String toString() {
        return "Adapter{"
                + "id=" + id + ", "
                + "accessToken=" + accessToken + ", "
                + "tokenType=" + tokenType + ", "
                + "expiresIn=" + expiresIn + ", "
                + "refreshToken=" + refreshToken + ", "
                + "scope=" + scope + ", "
                + "userId=" + userId
                + "}";
    }

    /**
     * Compares against any OAuthCreds.Adapter through its accessors, not only this class, so
     * another implementation holding the same seven values counts as equal. Each field comparison
     * is null-safe, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OAuthCreds.Adapter) {
            OAuthCreds.Adapter that = (OAuthCreds.Adapter) o;
            return (this.id == null ? that.id() == null : this.id.equals(that.id()))
                    && (this.accessToken == null ? that.accessToken() == null : this.accessToken.equals(that.accessToken()))
                    && (this.tokenType == null ? that.tokenType() == null : this.tokenType.equals(that.tokenType()))
                    && (this.expiresIn == null ? that.expiresIn() == null : this.expiresIn.equals(that.expiresIn()))
                    && (this.refreshToken == null ? that.refreshToken() == null : this.refreshToken.equals(that.refreshToken()))
                    && (this.scope == null ? that.scope() == null : this.scope.equals(that.scope()))
                    && (this.userId == null ? that.userId() == null : this.userId.equals(that.userId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // the field's hash, or 0 for null. For example, a null id leaves h at 1000003 after the
        // first pair of steps. Int overflow wraps around as ordinary Java arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (accessToken == null) ? 0 : this.accessToken.hashCode();
        h *= 1000003;
        h ^= (tokenType == null) ? 0 : this.tokenType.hashCode();
        h *= 1000003;
        h ^= (expiresIn == null) ? 0 : this.expiresIn.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : this.refreshToken.hashCode();
        h *= 1000003;
        h ^= (scope == null) ? 0 : this.scope.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : this.userId.hashCode();
        return h;
    }

    /**
     * Reads the seven values in exactly the order writeToParcel writes them. Changing either order
     * would put values into the wrong fields, or throw ClassCastException on a cast such as a
     * String read as a Long.
     */
    private AutoParcel_OAuthCreds_Adapter(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, null included, so null fields survive the round
     * trip and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.accessToken);
        dest.writeValue(this.tokenType);
        dest.writeValue(this.expiresIn);
        dest.writeValue(this.refreshToken);
        dest.writeValue(this.scope);
        dest.writeValue(this.userId);
    }

    /**
     * Mutable collector for the seven values. Every setter returns this for chaining, and no value
     * is checked, so any field left unset is built as null.
     */
    static final class Builder extends OAuthCreds.Adapter.Builder {
        private String id;
        private String accessToken;
        private String tokenType;
        private Long expiresIn;
        private String refreshToken;
        private String scope;
        private String userId;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copies each value from source through the setters, so a builder can start from an
         * existing credential and change only some of its fields.
         */
        Builder(OAuthCreds.Adapter source) {
            id(source.id());
            accessToken(source.accessToken());
            tokenType(source.tokenType());
            expiresIn(source.expiresIn());
            refreshToken(source.refreshToken());
            scope(source.scope());
            userId(source.userId());
        }

        @Override
        public OAuthCreds.Adapter.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder expiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder refreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder scope(String scope) {
            this.scope = scope;
            return this;
        }

        @Override
        public OAuthCreds.Adapter.Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Creates a new immutable instance from the current field values. The builder can still be
         * used afterwards, and later changes to it do not affect instances already built.
         */
        @Override
        public OAuthCreds.Adapter build() {
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoParcel_OAuthCreds_Adapter(
                    this.id,
                    this.accessToken,
                    this.tokenType,
                    this.expiresIn,
                    this.refreshToken,
                    this.scope,
                    this.userId);
        }
    }

}
