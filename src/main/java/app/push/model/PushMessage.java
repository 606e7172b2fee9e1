package app.push.model;

/**
 * desc   : 推送消息 - 默认类型
 */
public class PushMessage extends PayloadBase {
    // 内容字段
    public String content;
}
