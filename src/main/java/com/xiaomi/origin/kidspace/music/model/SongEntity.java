/*
 * Gson model for one playable song; the JSON keys name, playUrl, author, playLength and cid fill
 * title, path, artistName, duration and vId.
 */
package com.xiaomi.origin.kidspace.music.model;

import com.google.gson.annotations.SerializedName;

public class SongEntity {
    @SerializedName("name")
    public String title;
    @SerializedName("playUrl")
    public String path;
    public String id;
    @SerializedName("author")
    public String artistName;
    public String albumName;
    @SerializedName("playLength")
    public long duration;
    public String contentId;
    @SerializedName("cid")
    public String vId;
    public String poster;
}
