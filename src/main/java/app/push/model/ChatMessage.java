package app.push.model;

/**
 * desc   : 推送消息 - 聊天消息
 */
public class ChatMessage extends PayloadBase {
    // 消息载体
    public String content;
}
