/*
 * Carries one playback-history record as public fields; MineModel.addPlayHistoryVideo wraps it in
 * a list and serializes it with Gson as the request body.
 */
package com.xiaomi.children.mine.bean;

import com.xiaomi.commonlib.http.DataProtocol;

public class AddHistoryBean implements DataProtocol {

    public long playId;
    public int type;
    public long mediaid;
    public int mediaType;
    public String channel;
    public String percent;
    public int sub_source;
    public int source;
    public String node_id;
    public String ci;
    public long createtime;
    public String moviepercent;
    public long seconds;
}
