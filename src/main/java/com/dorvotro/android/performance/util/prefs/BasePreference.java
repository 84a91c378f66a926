/*
 * Binds one SharedPreferences key and its default to a typed value: get asks the subclass's
 * acquire to read it, and set has update write it into an editor, applies the edit and then calls
 * each registered listener, which are held in a WeakList.
 */
package com.dorvotro.android.performance.util.prefs;

import android.content.SharedPreferences;

import java.util.Iterator;

/**
 * A value kept in SharedPreferences under one name. Subclasses read and write the value's type;
 * listeners hear of each change made through set.
 */
public abstract class BasePreference<T> {

    public interface SettingListener<T> {
        void settingChanged(SharedPreferences preferences, String name, T value);
    }

    private final SharedPreferences mPreferences;
    private final String mName;
    private final T mDefaultValue;
    private final WeakList<SettingListener<T>> mListeners = new WeakList<>();

    protected BasePreference(SharedPreferences preferences, String name, T defaultValue) {
        mPreferences = preferences;
        mName = name;
        mDefaultValue = defaultValue;
    }

    protected abstract T acquire(SharedPreferences prefs, String name, T defaultValue);

    protected abstract void update(SharedPreferences.Editor editor, String name, T value);

    public String getName() {
        return mName;
    }

    public T getDefaultValue() {
        return mDefaultValue;
    }

    protected SharedPreferences getPreferences() {
        return mPreferences;
    }

    /**
     * Reads anew on every call; the default is handed to acquire, which decides when it applies.
     */
    public T get() {
        return acquire(mPreferences, mName, mDefaultValue);
    }

    /**
     * Listeners run after apply, so one that calls get already sees the new value in memory;
     * entries the iterator gives as null are skipped.
     */
    public void set(T value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        update(editor, mName, value);
        editor.apply();
        for (Iterator<SettingListener<T>> it = mListeners.iterator(); it.hasNext(); ) {
            SettingListener<T> listener = it.next();
            if (listener != null) {
                listener.settingChanged(mPreferences, mName, value);
            }
        }
    }

    public void addSettingListener(SettingListener<T> listener) {
        mListeners.add(listener);
    }
}
