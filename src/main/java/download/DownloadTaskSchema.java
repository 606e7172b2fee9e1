/*
 * Defines the download-task table name, its column names, the projection the DAO reads with and
 * the CREATE statement the database helper runs.
 */
package download;

public class DownloadTaskSchema {

    /**
     * These are package-private, so only classes in this package can use them, here
     * DownloadTaskDao through its static import and DownloadDbHelper.
     */
    static final String TABLE_NAME = "downloadtasks";
    static final String COLUMN_URL = "url";
    static final String COLUMN_NETTYPE = "nettype";
    static final String COLUMN_READBYTE = "readbyte";
    static final String COLUMN_TOTALBYTE = "totalbyte";
    static final String COLUMN_MD5 = "md5";
    static final String COLUMN_HEADERS = "headers";
    static final String COLUMN_DESTFILE = "destfile";
    static final String COLUMN_MAXRETRY = "maxretry";
    static final String COLUMN_STATUS = "state";
    static final String COLUMN_STATUSCODE = "statuscode";
    static final String COLUMN_EXTRA = "extra";
    static final String COLUMN_CREATETIMESTAMP = "createtimestamp";
    static final String COLUMN_FINISHTIMESTAMP = "finishtimestamp";
    static final String COLUMN_PROCESS = "process";
    static final String COLUMN_REQUESTTYPE = "requesttype";
    static final String COLUMN_RETRYCOUNT = "retrycount";
    /**
     * SQLite compares column names case-insensitively, so this key also matches _id.
     */
    static final String _ID = "_ID";

    /**
     * Projection used by queryAll. Its order differs from the table's column order, which is
     * harmless because fromCursor looks columns up by name. A new column must be added here as
     * well for fromCursor to read it.
     */
    public static final String[] COLUMNS = new String[] {
            _ID, COLUMN_URL, COLUMN_NETTYPE, COLUMN_READBYTE, COLUMN_TOTALBYTE, COLUMN_MD5,
            COLUMN_HEADERS, COLUMN_DESTFILE,  COLUMN_MAXRETRY, COLUMN_STATUS, COLUMN_STATUSCODE,
            COLUMN_EXTRA, COLUMN_REQUESTTYPE, COLUMN_RETRYCOUNT, COLUMN_CREATETIMESTAMP, COLUMN_FINISHTIMESTAMP,
            COLUMN_PROCESS
    };

    /**
     * The format arguments must follow the placeholder order exactly, which puts requesttype and
     * retrycount right after the key; eighteen placeholders take eighteen arguments. Apart from
     * the AUTOINCREMENT integer key, no column has a constraint or a default.
     */
    static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE IF NOT EXISTS %s(" + "%s INTEGER PRIMARY KEY AUTOINCREMENT, " // _ID
                    + "%s INTEGER," // COLUMN_REQUESTTYPE = "requesttype";
                    + "%s INTEGER, " // COLUMN_RETRYCOUNT = "retrycount";
                    + "%s TEXT, " // "url TEXT",
                    + "%s INTEGER, " // "nettype INTEGER",
                    + "%s INTEGER, " // "readbyte INTEGER",
                    + "%s INTEGER, " // "totalbyte INTEGER",
                    + "%s TEXT, " // "md5 TEXT",
                    + "%s TEXT, " // "headers TEXT",
                    + "%s TEXT, " // "destfile TEXT",
                    + "%s INTEGER, " // COLUMN_MAXRETRY = "maxretry";
                    + "%s INTEGER, " // "state INTEGER",
                    + "%s INTEGER, " // "statuscode INTEGER",
                    + "%s TEXT, " // "extra TEXT",
                    + "%s INTEGER, " // COLUMN_CREATETIMESTAMP = "createtimestamp";
                    + "%s INTEGER, " // COLUMN_FINISHTIMESTAMP = "finishtimestamp";
                    + "%s TEXT)", // COLUMN_PROCESS = "process";
            TABLE_NAME, _ID, COLUMN_REQUESTTYPE, COLUMN_RETRYCOUNT, COLUMN_URL, COLUMN_NETTYPE, COLUMN_READBYTE, COLUMN_TOTALBYTE,
            COLUMN_MD5, COLUMN_HEADERS, COLUMN_DESTFILE,  COLUMN_MAXRETRY, COLUMN_STATUS, COLUMN_STATUSCODE,
            COLUMN_EXTRA, COLUMN_CREATETIMESTAMP, COLUMN_FINISHTIMESTAMP, COLUMN_PROCESS);
}
