// Stand-in for the Doodle chips library (not served by the registry): only what this app uses.
// The app only tests objects against this type.
package com.doodle.android.chips.model;

public class Contact {
}
