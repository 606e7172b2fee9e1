package app.db;

import androidx.room.Room;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.database.mirgration.MigrationManager;
import com.xiaomi.talvorix.paternalism.database.AppDatabase;

public class AppDatabaseProvider {

    /**
     * volatile so the double-checked read never sees a partly built database.
     */
    private volatile static AppDatabase instance;

    public static AppDatabase getDatabase() {
        if (instance == null) {
            // Locks on the AppDatabase class object, so any other code that locks it contends
            // here.
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Opens the "mitu-media" file with the registered migrations applied.
                    instance = Room.databaseBuilder(AppConfig.getApplication(), AppDatabase.class, "mitu-media")
                            .addMigrations(MigrationManager.Companion.getMigrations())
                            .build();
                }
            }
        }
        return instance;
    }
}
