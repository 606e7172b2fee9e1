package app.push.model;

/**
 * desc   : 推送消息 - 横幅消息
 */
public class BannerMessage extends PayloadBase {
    // 内容字段
    public String content;
}
