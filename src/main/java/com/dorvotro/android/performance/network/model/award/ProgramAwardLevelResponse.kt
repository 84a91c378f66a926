/*
 * Declares a response model class that has no properties or methods.
 */
package com.dorvotro.android.performance.network.model.award

class ProgramAwardLevelResponse
