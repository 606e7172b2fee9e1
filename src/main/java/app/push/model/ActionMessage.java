package app.push.model;

/**
 * desc   : 推送消息 - 事件消息
 */
public class ActionMessage extends PayloadBase {

    // 事件类型
    public String content;

    // 事件内容
    public String target;

}
