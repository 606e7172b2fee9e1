package app.push.model;

/**
 * desc   : 推送消息 - 载荷"基类"
 */
public class PayloadBase {

    // 发来的json数据
    public String pushJson = null;

    // 替代转换message的json数据
    public String bodyJson = null;

}
