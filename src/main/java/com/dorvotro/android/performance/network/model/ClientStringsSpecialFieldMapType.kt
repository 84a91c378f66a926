/*
 * A Gson TypeToken subclass that captures the ClientStrings.SpecialField type.
 */
package com.dorvotro.android.performance.network.model

import com.google.gson.reflect.TypeToken

internal class ClientStringsSpecialFieldMapType : TypeToken<ClientStrings.SpecialField>()
