/*
 * Room row for table media, keyed by mediaid, carrying an extJson string that two Gson helpers
 * read from and extend.
 */
package com.xiaomi.businesslib.database.entity;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 媒体资源信息
 */
@Entity(tableName = "media")
public class MediaEntity {

    @PrimaryKey
    public long mediaid;
    public String medianame;
    public String desc;
    public int midtype;
    public String premiere_date;
    public String cp_name;
    public String rating_info;
    public String genres;
    public String poster_portrait_url;
    public String poster_landscape_url;
    public String category;
    public String audience_ages;
    public String edu_goals_arry;
    public int file_type;
    public String extJson;


    public int count ;

    /**
     * Returns 0 when extJson is null or empty; otherwise it parses extJson as a JSON object and
     * reads the named member as an int.
     */
    public int gePayType(String name){
        if (TextUtils.isEmpty(extJson))
            return 0;
        return ((JsonObject) JsonParser.parseString(extJson)).get(name).getAsInt();
    }

    /**
     * Returns new JSON text without storing it: {"a":1} with ("b",2) gives {"a":1,"b":2}, while
     * extJson itself is unchanged, so the caller must assign the result.
     */
    public String addValueToExtJson(String name,int add){
        JsonObject jsonObject;
        if (TextUtils.isEmpty(extJson)){
            jsonObject=new JsonObject();
        }else{
            jsonObject=(JsonObject) JsonParser.parseString(extJson);
        }
        jsonObject.addProperty(name,add);
        return jsonObject.toString();
    }
}
