// Stand-in for Fabric (not served by the registry): only the calls this app makes.
package io.fabric.sdk.android;

/** Base of the kits handed to {@link Fabric#with}. */
public abstract class Kit {
}
