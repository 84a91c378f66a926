/*
 * Defines a Realm-persisted user with a name, an age and an optional session id, all behind
 * explicit accessors. The class is open because Realm subclasses its models.
 */
package com.dorvotro.android.performance.model

import io.realm.RealmObject

open class User : RealmObject() {
    private var name: String? = null
    private var age: Int = 0
    /**
     * The session id is nullable but starts at 0, not null.
     */
    private var sessionId: Int? = 0

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getAge(): Int {
        return age
    }

    fun setAge(age: Int) {
        this.age = age
    }

    fun getSessionId(): Int? {
        return sessionId
    }

    fun setSessionId(sessionId: Int?) {
        this.sessionId = sessionId
    }
}
