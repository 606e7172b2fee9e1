/*
 * Room row for table ci, keyed by a non-null one_id; its mediaid column links it to a media row,
 * which MediaWithCiList relies on.
 */
package com.xiaomi.businesslib.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ci")
public class CiEntity {
    @PrimaryKey
    @NonNull
    public String one_id;
    public String ci;
    public String sub_cp;
    public String hotspot;
    public int pay_type;
    public int source;
    public long duration;
    public String videoname;
    public String posterurl;
    public long mediaid;
    public int file_type;
    public int download_status;
    public String file_path;
    public String extJson;
    public int localCi;
}
