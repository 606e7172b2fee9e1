/*
 * Lists the SMS uplink scenes, each carrying a two-letter scene code returned by getSceneId.
 */
package com.xiaomi.uplink;

public enum SmsUplinkConfig$UplinkScene {
    LOGIN("LG"),
    REGISTER("RG");

    String sceneId;

    SmsUplinkConfig$UplinkScene(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }
}
