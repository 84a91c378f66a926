// Stand-in for Realm (not served by the registry): only what this app uses, a base class for
// its models.
package io.realm;

public abstract class RealmObject {
    public RealmObject() {
    }
}
