/*
 * Gson model of a song group whose songs come from the JSON childList array.
 */
package com.xiaomi.origin.kidspace.music.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CMSongs {
    public String cp;
    public String id;
    @SerializedName("childList")
    public List<SongEntity> songEntityList;

}
