package com.dorvotro.android.performance.util.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * An object kept in SharedPreferences as Gson JSON. A missing or unreadable value reads as the
 * default; setting null removes the stored value. Reads hand back the same instance while the
 * stored JSON is the one it was read from or written as, so a change made to that instance (the
 * app changes ProfileState and others in place) shows in every later read.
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
            return defaultValue;
        }
        if (mValue != null && json.equals(mJson)) {
            return mValue;
        }
        try {
            T value = mGson.fromJson(json, mType);
            mValue = value;
            mJson = json;
            return value != null ? value : defaultValue;
        } catch (JsonParseException e) {
            return defaultValue;
        }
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
