package app.push.model;

/**
 * desc   : 推送消息 - 通知消息
 */
public class NoticeMessage extends PayloadBase {
    // 消息载体
    public String content;

}
