package app.push.model;

/**
 * desc   : 推送消息 - 信告消息
 */
public class AlertMessage extends PayloadBase {
    // 消息载体
    public String content;
}
