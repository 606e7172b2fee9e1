/*
 * Lazily builds one Room database in the "app-manage" file, registers every migration from
 * MigrationManager, and returns that same instance to every caller.
 */
package app.db;

import androidx.room.Room;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.database.mirgration.MigrationManager;
import com.xiaomi.kidspace.paternalism.database.AppDatabase;

public class AppDatabaseProvider {

    private volatile static AppDatabase instance;

    public static AppDatabase getDatabase() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Rechecked under the lock so that two threads that both saw null build only one
                // database; volatile lets the unlocked first check see the finished instance.
                if (instance == null) {
                    // Its own file: "mitu-media" is the media database, whose schema differs.
                    instance = Room.databaseBuilder(AppConfig.getApplication(), AppDatabase.class, "app-manage")
                            .addMigrations(MigrationManager.Companion.toMigrationArray())
                            .build();
                }
            }
        }
        return instance;
    }
}
