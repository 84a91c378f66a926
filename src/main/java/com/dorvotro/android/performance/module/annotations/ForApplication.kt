package com.dorvotro.android.performance.module.annotations

import javax.inject.Scope

/**
 * Scope annotation for the application-wide component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApplication
