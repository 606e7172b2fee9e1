/*
 * Plain mutable entity for one row of the RECORD table, read and written column by column by
 * RecordDao. Every field has a getter and a setter, and the all-args constructor takes them in
 * column order. The no-args constructor leaves numbers at zero and strings and the key null.
 * autoId is the only boxed key: null means the row has not been inserted yet, and the DAO fills it
 * in after insert.
 */
package com.xiaomi.origin.talvorix.child.record;

public class Record {

    /**
     * Primary key stored in the _id column; it stays null until the DAO writes the insert row id
     * into it.
     */
    private Long autoId;

    /**
     * Together with id, this forms a unique index, so the same id can be stored only once per data
     * type.
     */
    private int dataType;//数据类型

    /**
     * Nullable text id, separate from the numeric autoId.
     */
    private String id;

    private int type;

    private String name;

    private String poster;//图片

    private int size;

    private String cp;

    private String vid;

    private int index;

    private String time;

    private long playTime;//播放的时间

    private long lastViewedTime;//储存最后一次查看历史记录的时间

    /**
     * Parameter order matches columns 0 to 12, which the cursor-reading constructor call in
     * RecordDao.readEntity relies on.
     */
    public Record(Long autoId, int dataType, String id, int type, String name,
                  String poster, int size, String cp, String vid, int index,
                  String time, long playTime, long lastViewedTime) {
        this.autoId = autoId;
        this.dataType = dataType;
        this.id = id;
        this.type = type;
        this.name = name;
        this.poster = poster;
        this.size = size;
        this.cp = cp;
        this.vid = vid;
        this.index = index;
        this.time = time;
        this.playTime = playTime;
        this.lastViewedTime = lastViewedTime;
    }

    /**
     * Leaves autoId null, so RecordDao.hasKey reports a new instance as not yet inserted.
     */
    public Record() {
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getLastViewedTime() {
        return lastViewedTime;
    }

    public void setLastViewedTime(long lastViewedTime) {
        this.lastViewedTime = lastViewedTime;
    }

}
