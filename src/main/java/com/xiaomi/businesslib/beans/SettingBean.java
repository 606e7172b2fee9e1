/*
 * Carries the settings payload: a common-settings block, a list of virtual-character entries and
 * several dialog and activity switches. CommonSettingsBean is a flat holder in which one field is
 * renamed for Gson. VirtualIP compares entries by all ten of its string fields and checks its url
 * against a fixed newcomer-welfare deep link. Beyond toString and those VirtualIP methods, values
 * are only read and written through public fields.
 */
package com.xiaomi.businesslib.beans;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * setting 细分配置
 */

public class SettingBean implements DataProtocol, Serializable {

    public CommonSettingsBean commonSettings;//通用设置
    public List<VirtualIP> virtualCharacter;//虚拟角色片源设置
    /**
     * This starts true, while the unlimited-card and login switches below start false. A freshly
     * built instance therefore enables the award dialog until something sets it otherwise.
     */
    public boolean awardDialog = true;//true:开启奖励会员弹窗
    public String awardDialogText;//奖励会员弹窗文案
    public boolean activityUnlimitedCardSwitch = false;//是否展示“无限卡”活动
    public String activityUnlimitedCardNewUserUrl;//“无限卡”活动跳转链接，仅对新用户生效
    public boolean registerLoginSwitch = false;//false:启动页不可以跳转登录页
    public UpgradeInfoBean upgradeSettings;

    /**
     * Prints only commonSettings and virtualCharacter, each on a new line. The switches, texts and
     * upgradeSettings are left out.
     */
    @Override
    public String toString() {
        return "SettingBean{" +
                "\ncommonSettings=" + commonSettings +
                ", \nvirtualCharacter=" + virtualCharacter +
                '}';
    }

    /**
     * 通用设置
     */
    public static class CommonSettingsBean implements DataProtocol {
        @Deprecated
        public String logout_btn_enable;//true:退出登录按钮可点击、false:置灰
        /**
         * Gson reads and writes this field under the JSON key tiamat_enable instead of the field
         * name.
         */
        @SerializedName(value = "tiamat_enable")
        public String tiamatEnable;//是否上报曝光、点击给tiamat
        public long reportViewTimeInterval;//心跳间隔,单位毫秒
        public String privacyVersion;//隐私 for debug
        public String privacyUpgradeInfo;//隐私升级提示辅助字段
        public String videoVipTitle;//弹框文案
        public String videoVipSubTitle;//弹框文案
        public String parentCenterActivityPoster;//青少年模式activity
        public String parentCenterActivityUrl;//青少年模式url
        public String aiBackgroudImageUrl; //智能课背景图
    }

    /**
     * 虚拟角色片源设置
     */
    public static class VirtualIP implements DataProtocol {
        /**
         * This is an exact-match deep link. isNewComerWelfare compares the whole url string to it,
         * so a reordered query or an extra parameter does not match.
         */
        private static final String URL_NEWCOMER_WELFARE = "mitu://mitu.com/mainpage?toView=welfareView";
        public String style;
        public String text;
        public String url;
        public String poster;
        public String posterTwo;
        public String bgm;
        public String videoPoster;
        public String posterClick;//角色poster点击的背景音乐
        public String bgmClick;//角色poster点击的背景音乐
        public String textClick;//角色文字点击的背景音乐

        /**
         * Two entries are equal only when all ten string fields match, with null matching only
         * null. Calls such as contains on virtualCharacter therefore compare entries by content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VirtualIP virtualIP = (VirtualIP) o;
            return Objects.equals(this.style, virtualIP.style) &&
                    Objects.equals(this.text, virtualIP.text) &&
                    Objects.equals(this.url, virtualIP.url) &&
                    Objects.equals(this.poster, virtualIP.poster) &&
                    Objects.equals(this.posterTwo, virtualIP.posterTwo) &&
                    Objects.equals(this.bgm, virtualIP.bgm) &&
                    Objects.equals(this.videoPoster, virtualIP.videoPoster) &&
                    Objects.equals(this.posterClick, virtualIP.posterClick) &&
                    Objects.equals(this.bgmClick, virtualIP.bgmClick) &&
                    Objects.equals(this.textClick, virtualIP.textClick);
        }

        /**
         * Hashes the same ten fields that equals compares, so equal entries always share a hash in
         * hash-based collections.
         */
        @Override
        public int hashCode() {
            return Objects.hash(style, text, url, poster, posterTwo, bgm, videoPoster, posterClick, bgmClick, textClick);
        }

        /**
         * A null url yields false, because equals is called on the constant.
         */
        public boolean isNewComerWelfare(){
            return URL_NEWCOMER_WELFARE.equals(url);
        }

        @Override
        public String toString() {
            return "VirtualIP{" +
                    "\nstyle='" + style + '\'' +
                    ", \ntext='" + text + '\'' +
                    ", \nurl='" + url + '\'' +
                    ", \nposter='" + poster + '\'' +
                    ", \nposterTwo='" + posterTwo + '\'' +
                    ", \nbgm='" + bgm + '\'' +
                    ", \nvideoPoster='" + videoPoster + '\'' +
                    ", \nposterClick='" + posterClick + '\'' +
                    ", \nbgmClick='" + bgmClick + '\'' +
                    ", \ntextClick='" + textClick + '\'' +
                    '}';
        }
    }
}
