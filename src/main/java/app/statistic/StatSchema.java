package app.statistic;

/**
 * The "statistic" table behind MiStatProvider: one row per stat item, with the item's timestamp
 * (id) and name (content).
 */
public class StatSchema {
    public static final String TABLE = "statistic";

    public static final String[] COLUMNS = {"_id", "id", "content"};

    public static final String PANGU_PLUGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, content TEXT)";
}
