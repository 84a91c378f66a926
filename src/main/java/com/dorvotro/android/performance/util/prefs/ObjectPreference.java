package com.dorvotro.android.performance.util.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * An object kept in SharedPreferences as Gson JSON. A missing or unreadable value reads as a copy of
 * the default, a fresh one once a stored value is gone (log out clears the file), so what an earlier
 * sign-in put into an object never shows there; setting null removes the stored value. Reads hand
 * back the same instance while the stored JSON is the one it was read from or written as (or while
 * nothing is stored), so a change made to that instance (the app changes ProfileState and others in
 * place) shows in every later read.
 */
public class ObjectPreference<T> extends BasePreference<T> {

    private final Type mType;
    private final Gson mGson;
    private T mValue;
    private String mJson;

    public ObjectPreference(Class<T> type, Gson gson, SharedPreferences preferences, String name, T defaultValue) {
        this((Type) type, gson, preferences, name, defaultValue);
    }

    public ObjectPreference(Type type, Gson gson, SharedPreferences preferences, String name, T defaultValue) {
        super(preferences, name, defaultValue);
        mType = type;
        mGson = gson;
    }

    public T getObject() {
        return get();
    }

    public void setObject(T value) {
        set(value);
    }

    @Override
    protected T acquire(SharedPreferences prefs, String name, T defaultValue) {
        String json = prefs == null ? null : prefs.getString(name, null);
        if (json == null) {
            if (mValue == null || mJson != null) {
                mValue = copyOf(defaultValue);
                mJson = null;
            }
            return mValue;
        }
        if (mValue != null && json.equals(mJson)) {
            return mValue;
        }
        try {
            T value = mGson.fromJson(json, mType);
            mValue = value;
            mJson = json;
            return value != null ? value : copyOf(defaultValue);
        } catch (JsonParseException e) {
            return copyOf(defaultValue);
        }
    }

    private T copyOf(T value) {
        return value == null ? null : mGson.fromJson(mGson.toJson(value, mType), mType);
    }

    @Override
    protected void update(SharedPreferences.Editor editor, String name, T value) {
        if (editor == null) {
            return;
        }
        if (value == null) {
            editor.remove(name);
        } else {
            mJson = mGson.toJson(value, mType);
            mValue = value;
            editor.putString(name, mJson);
        }
    }
}
