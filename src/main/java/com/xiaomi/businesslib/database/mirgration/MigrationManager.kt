/*
 * Supplies Room's schema migrations as an array; the single entry steps from version 1 to 2
 * without touching any table.
 */
package com.xiaomi.businesslib.database.mirgration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationManager {
    companion object {
        private var migrations: List<Migration> = listOf(
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // No schema changes from version 1 to 2.
                }
            },
        )

        /**
         * Builds a new array on each call, in list order, ready for Room's addMigrations.
         */
        fun toMigrationArray(): Array<Migration> {
            return migrations.toTypedArray()
        }
    }

}
