package app.push.model;

/**
 * desc   : 推送消息 - 状态消息
 */
public class SignalMessage extends PayloadBase {
    /**
     * Message body; the raw push JSON is in the inherited pushJson.
     */
    public String content;
}
