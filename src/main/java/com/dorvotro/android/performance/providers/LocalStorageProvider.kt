/*
 * Backs a ProviGen content provider with a SQLite database named "beverages" that holds one table
 * built from the OAuthCreds contract. ProviGen asks contractClasses for the contracts it exposes
 * and openHelper for the database. The helper creates the table on first open. When the version
 * goes up, it drops the table, wipes the "prefs" shared preferences and rebuilds the table empty.
 */
package com.dorvotro.android.performance.providers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.dorvotro.android.performance.model.contracts.OAuthCreds
import com.tjeannin.provigen.ProviGenProvider
import com.tjeannin.provigen.helper.TableBuilder

class LocalStorageProvider : ProviGenProvider() {
    private lateinit var mSqLiteOpenHelper: SQLiteOpenHelper

    override fun contractClasses(): Array<Class<*>> {
        return sContracts
    }

    override fun openHelper(context: Context): SQLiteOpenHelper {
        mSqLiteOpenHelper = object : android.database.sqlite.SQLiteOpenHelper(getContext(), "beverages", null, VERSION) {
            override fun onCreate(database: SQLiteDatabase) {

                // The UNIQUE constraint on ID with REPLACE conflict handling means that inserting
                // a row whose ID already exists overwrites that row instead of failing.
                TableBuilder(OAuthCreds::class.java)
                        .addConstraint(OAuthCreds.ID, "UNIQUE", "REPLACE")
                        .createTable(database)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                db.execSQL("DROP TABLE IF EXISTS OAuthCreds")
                this@LocalStorageProvider.context!!.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().clear().apply()
                onCreate(db)

            }
        }
        return mSqLiteOpenHelper
    }

    companion object {
        /**
         * Raising this value triggers onUpgrade, which discards every stored credential and the
         * "prefs" preferences.
         */
        private val VERSION = 1
        var HOST: String = "content://"
        var AUTHORITY: String = "android.dorvotro.performance"


        private val sContracts = arrayOf<Class<*>>(OAuthCreds::class.java)
    }
}
