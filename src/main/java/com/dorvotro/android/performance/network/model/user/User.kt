/*
 * Abstract user type that only combines the HasId and ActionWithPerson contracts.
 */
package com.dorvotro.android.performance.network.model.user

import com.dorvotro.android.performance.network.model.ActionWithPerson
import com.dorvotro.android.performance.network.model.HasId

abstract class User: HasId, ActionWithPerson
