/*
 * Lazily builds the single Room database from the application context, with the migrations from
 * MigrationManager registered. The same instance is handed to all callers.
 */
package media.data;

import androidx.room.Room;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.database.AppDatabase;
import com.xiaomi.businesslib.database.mirgration.MigrationManager;

public class AppDatabaseHolder {

    private volatile static AppDatabase appDatabase ;

    public static AppDatabase getDatabase() {
        if (appDatabase == null) {
            // Locking on the AppDatabase class and rechecking the volatile field ensures that
            // concurrent first calls build the database only once.
            synchronized (AppDatabase.class) {
                if (appDatabase == null) {
                    appDatabase = Room.databaseBuilder(AppConfig.getApplication(), AppDatabase.class, "mitu-media")
                            .addMigrations(MigrationManager.Companion.toMigrationArray())
                            .build();
                }
            }
        }
        return appDatabase;
    }

}
