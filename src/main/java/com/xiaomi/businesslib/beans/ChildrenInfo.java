/*
 * A child profile of nickname, birthday timestamp, gender and avatar that converts to and from
 * JSON and can be posted as a bus event. Gender is 0 when unset, 1 for male and 2 for female.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.Objects;

import json.JsonUtils;

public class ChildrenInfo implements DataProtocol, Serializable, LiveEvent {
    private final static int MALE = 1;
    private final static int FEMALE = 2;
    public String nickName;//昵称
    public long birthday;//生日时间戳
    public int gender = 0;//性别
    public String avatar = "";//小头像

    public ChildrenInfo() {
    }

    /**
     * Resets the fields that the completeness checks look at; avatar is left as is.
     */
    public void clear() {
        nickName = "";
        birthday = 0L;
        gender = 0;
    }

    public void setMale() {
        this.gender = MALE;
    }

    public boolean isMale() {
        return MALE == gender;
    }

    public void setFemale() {
        this.gender = FEMALE;
    }

    public boolean isFemale() {
        return FEMALE == gender;
    }

    @Override
    public String toString() {
        return "ChildrenInfo{" +
            "\nnickName='" + nickName + '\'' +
            "\n, birthday=" + birthday +
            "\n, gender=" + gender +
            ", avatar='" + avatar + '\'' +
            '}';
    }

    /**
     * Empty means all three of nickname, birthday and gender are unset, while incomplete (below)
     * means any one of them is unset.
     */
    public boolean dataIsEmpty() {
        return TextUtils.isEmpty(nickName) && birthday == 0L && gender == 0;
    }

    public boolean dataIsIncomplete() {
        return TextUtils.isEmpty(nickName) || birthday == 0L || gender == 0;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }

    public static ChildrenInfo parseJson(String jsonStr) {
        return JsonUtils.fromJson(jsonStr, ChildrenInfo.class);
    }


    @Override
    public int hashCode() {
        return Objects.hash(nickName, birthday, gender);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildrenInfo)) {
            return false;
        }
        ChildrenInfo childrenInfo = (ChildrenInfo) obj;
        // The double negation yields true only when all three fields match.
        return !Objects.equals(this.nickName, childrenInfo.nickName) ||
            !Objects.equals(this.birthday, childrenInfo.birthday) ||
            !Objects.equals(this.gender, childrenInfo.gender) ? false : true;
    }
}
