/*
 * Supplies a fixed song listing without any network call. A lazily created singleton exposes one
 * method that parses a constant JSON document with the app's shared Gson into a
 * CMNetObject<CMSongs>. Each call parses the string again and returns a new object, so one caller
 * can change its result without affecting what later callers get. The class holds no state besides
 * its own instance, so any thread may call getInstance and then getSongsMockData.
 */
package com.xiaomi.origin.kidspace.music.model;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.origin.talvorix.net.CMNetObject;

import app.json.GsonHolder;

/**
 * Has no fields other than the singleton reference, so the shared instance carries no data between
 * calls.
 */
public class MusicMockData {

    /**
     * volatile makes the write in getInstance visible to other threads only after the constructor
     * has finished, which the unlocked first check in getInstance depends on.
     */
    private static volatile MusicMockData musicMockData = null;

    /**
     * Double-checked locking: the common path reads the field without taking the lock, and the
     * lock is held only while the first instance is being created.
     */
    public static MusicMockData getInstance() {
        // Fast path: once the instance exists, threads return it without synchronizing.
        if (musicMockData == null) {
            // Threads that arrive together before creation queue here, with the class object as
            // the lock.
            synchronized (MusicMockData.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited; without it two instances could be built.
                if (musicMockData == null) {
                    musicMockData = new MusicMockData();
                }
            }
        }
        // Every caller receives the same object, which is created at most once.
        return musicMockData;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MusicMockData() {

    }

    /**
     * Returns a new response object on every call. Inside data, only cp, id and childList have
     * matching fields in CMSongs, and Gson skips the other keys such as title, poster and the time
     * stamps. The numeric id 192 is read into the String field id as "192", and cp keeps its text
     * as given.
     */
    public CMNetObject<CMSongs> getSongsMockData() {
        // The anonymous TypeToken subclass keeps the full generic type CMNetObject<CMSongs>, which
        // passing a plain class would lose, so Gson builds CMSongs and SongEntity objects instead
        // of generic maps. The childList array holds six entries, each read into a SongEntity by
        // its serialized names. For the first, name becomes title, playUrl becomes path, id 114
        // becomes the string "114", contentId 192 becomes "192" and playLength 0 becomes duration
        // 0. albumName has no key in any entry, so it stays null.
        return GsonHolder.getGson().fromJson("{\n" +
                "    \"code\": 200,\n" +
                "    \"desc\": \"success\",\n" +
                "    \"data\": {\n" +
                "        \"onlineStatus\": 1,\n" +
                "        \"title\": \"Culture\",\n" +
                "        \"episodeNumber\": 1,\n" +
                "        \"playUrl\": \"\",\n" +
                "        \"childUpdateTm\": \"\",\n" +
                "        \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "        \"hasEpisode\": 1,\n" +
                "        \"era\": \"2017\",\n" +
                "        \"offlineTm\": \"\",\n" +
                "        \"id\": 192,\n" +
                "        \"tag\": \"\",\n" +
                "        \"area\": \"美国\",\n" +
                "        \"generation\": \"2-3岁\",\n" +
                "        \"hasNew\": 1,\n" +
                "        \"languageType\": \"英语\",\n" +
                "        \"author\": \"yeah\",\n" +
                "        \"detailedDesc\": \"\",\n" +
                "        \"cp\": \"网易云音乐\",\n" +
                "        \"publishTm\": \"2018-11-21 16:32:40\",\n" +
                "        \"simplifyDesc\": \"Culture\",\n" +
                "        \"infoUpdateTm\": \"\",\n" +
                "        \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "        \"onlineTm\": \"\",\n" +
                "        \"category\": 2,\n" +
                "        \"poster\": \"http://img1.store.example/download/assets/00def5c83e72e7109dcc5ea5f80f74eb70143989a/1542789147212.jpg,http://img2.store.example/download/assets/00def5c83e72e7109ccc57a5f80f70eb7e143989a/1542789151608.jpg\",\n" +
                "        \"storageTm\": \"\",\n" +
                "        \"cid\": \"\",\n" +
                "        \"childList\": [\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"Migos\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/456185162.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"Get Right Witcha\",\n" +
                "                \"id\": 114,\n" +
                "                \"poster\": \"http://p2.music.126.net/G41iJHo-X1991GCVRrosmg==/18292574951869983.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"Migos\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/533392777.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"Narcos\",\n" +
                "                \"id\": 514,\n" +
                "                \"poster\": \"http://p1.music.126.net/urCTVsOqPfPSdNU9jrNWYQ==/109951163118666923.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"21 Savage\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/489037214.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"Bank Account\",\n" +
                "                \"id\": 1919,\n" +
                "                \"poster\": \"http://p2.music.126.net/xvFHLwaC9u66SqvQ3h7idQ==/18918197067739809.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"Drake\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/411349761.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"Feel No Ways\",\n" +
                "                \"id\": 6,\n" +
                "                \"poster\": \"http://p1.music.126.net/SQGz2T2jj8eQqNKz7HagGQ==/1373290031318576.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"Kodak Black\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/1317089738.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"ZEZE\",\n" +
                "                \"id\": 810,\n" +
                "                \"poster\": \"http://p1.music.126.net/-KR2E4LS6guL7i6a6t92Rg==/109951163705064426.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"hasNew\": 0,\n" +
                "                \"author\": \"Kendrick Lamar\",\n" +
                "                \"onlineStatus\": 0,\n" +
                "                \"contentId\": 192,\n" +
                "                \"detailedDesc\": \"\",\n" +
                "                \"episodeNumber\": 0,\n" +
                "                \"playLength\": 0,\n" +
                "                \"playUrl\": \"http://audio.example/163/472045048.mp3\",\n" +
                "                \"simplifyDesc\": \"\",\n" +
                "                \"createTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"updateTm\": \"2018-11-21 16:32:40\",\n" +
                "                \"name\": \"DNA.\",\n" +
                "                \"id\": 893,\n" +
                "                \"poster\": \"http://p1.music.126.net/8nVM-63PB9vsdRgRReq7_w==/18508079232231489.jpg?param=640y640\",\n" +
                "                \"cid\": \"\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}", new TypeToken<CMNetObject<CMSongs>>() {
        }.getType());
    }
}
