package com.dorvotro.android.performance.extensions

/**
 * Unique class for breadcrumbing branches of reactive streams with error handling
 *
 * When the branch gets run, this will drop into the CompositeException as a breadcrumb indicating
 * which branch threw the exception
 */
class BreadcrumbException: Exception()
