/*
 * Models an interactive lesson made of nodes, each with a video and timed stops that are either
 * voice interactions or question sets. Evaluation bands turn a total score into a star count and a
 * feedback tip. getAllStars gives the maximum reachable score from the voice stops, while getStars
 * and getTip look a score up in the same bands. Node and Stop resolve their media URLs from
 * MediaUrlBean by trying the super, high and normal resolutions in that order, and NodeExtra
 * carries per-stop content such as choices, the answer and the style.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AiClassInfo implements DataProtocol {
    public String mediaid;
    public String medianame;
    public String ci;
    public String name;
    public int play_length;
    public int content_type;
    public List<Node> nodes;
    public List<Evaluation> evaluation;
    public int gainStars;
    public static final String NODE_TYPE_VOICE = "voice_interact";
    public static final String NODE_TYPE_SAQ = "saqs";
    public static final String NODE_STYLE_FLIP = "flip";
    public static final String NODE_STYLE_SINGLE = "single";
    public static final String NODE_STYLE_MULTI = "multi";
    public static final String NODE_STYLE_SEQ = "seq";

    /**
     * Counts the voice stops in every non-null node and gives each 3 points; for example, two
     * nodes with 2 and 1 voice stops yield 9. Question-set stops add nothing.
     */
    public int getAllStars() {
        int stars = 0;
        if (nodes != null) {
            for (Node node : nodes) {
                if (node == null) {
                    continue;
                }
                if (node.stops != null) {
                    for (Stop stop : node.stops) {
                        if (stop.isVoice()) {
                            stars++;
                        }
                    }
                }
            }
        }
        return stars * 3;
    }

    /**
     * 通过总分获取星数
     */
    public int getStars(int score) {
        // Defaults to 1 star when evaluation is null, when no band matches, or when a band has
        // fewer than two bounds.
        int stars = 1;
        if (evaluation != null) {
            for (int i = 0; i < evaluation.size(); i++) {
                Evaluation e = evaluation.get(i);
                if (e != null && e.range != null && e.range.size() > 1) {
                    // Bounds are inclusive and the first matching band wins; with bands [0,59]→1
                    // and [60,100]→3, a score of 60 gives 3.
                    if (score >= e.range.get(0) && score <= e.range.get(1)) {
                        stars = e.star;
                        break;
                    }
                }
            }
        }
        return stars;
    }

    /**
     * 通过总分获取tips
     */
    public Tip getTip(int score) {
        Tip t = null;
        if (evaluation != null) {
            for (int i = 0; i < evaluation.size(); i++) {
                Evaluation e = evaluation.get(i);
                if (e != null && e.range != null && e.range.size() > 1) {
                    if (score >= e.range.get(0) && score <= e.range.get(1)) {
                        if (e.tips != null && e.tips.size() > 0) {
                            // Shuffles the band's own tips list in place, so the stored order
                            // changes on each call and the returned tip is a random one; a
                            // matching band with no tips returns null, as does a score that
                            // matches no band.
                            Collections.shuffle(e.tips);
                            t = e.tips.get(0);
                        }
                        break;
                    }
                }

            }
        }
        Log.i("AiTip", "score：" + score + ",tip:" + t);
        return t;
    }

    @Override
    public String toString() {
        return "AiKidPlayInfo{" +
            "mediaid=" + mediaid +
            ", medianame='" + medianame + '\'' +
            ", ci=" + ci +
            ", name='" + name + '\'' +
            ", play_length=" + play_length +
            ", content_type=" + content_type +
            ", nodes=" + nodes +
            '}';
    }

    /**
     * A lesson segment with its own video, playback offsets in extras and the interactive stops
     * that belong to it.
     */
    public static class Node implements DataProtocol {
        public String id;
        public String type;
        public MediaUrlBean play_urls;
        public Extras extras;
        public List<Stop> stops;

        /**
         * 节点视频优先Super,High,Normal
         *
         * @return 优先h264地址，没有则用h265地址
         */
        public String getVideoUrl() {
            // Returns "" when no URL set exists or when none of the three resolutions is present.
            if (play_urls == null) {
                return "";
            }
            if (play_urls.superX != null) {
                return getUrl(play_urls.superX);
            }

            if (play_urls.high != null) {
                return getUrl(play_urls.high);
            }

            if (play_urls.normal != null) {
                return getUrl(play_urls.normal);
            }

            return "";
        }

        /**
         * playurl is itself a JSON object string with h264 and h265 keys; the h264 value is used,
         * with a fallback to h265 when h264 is missing or empty, and any parse failure yields "".
         */
        private String getUrl(MediaUrlBean.ResolutionBean resolutionBean) {
            try {
                String urls =  resolutionBean.playurl;
                JSONObject urlsJo = new JSONObject(urls);
                String h264Url = urlsJo.optString("h264");
                String h265Url = urlsJo.optString("h265");
                if (TextUtils.isEmpty(h264Url)) {
                    h264Url = h265Url;
                }
                return h264Url;
            }catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        //应该播放的seek
        public long getSeek() {
            // A missing or non-positive seek gives 0, so callers always get a non-negative start
            // offset.
            if (extras != null && extras.seek > 0) {
                return extras.seek;
            } else {
                return 0;
            }
        }

        /**
         * Follows the same rule as getSeek for tell: missing or non-positive values become 0.
         */
        public long getTell() {
            if (extras != null && extras.tell > 0) {
                return extras.tell;
            } else {
                return 0;
            }
        }

        @Override
        public String toString() {
            return "Node{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", play_urls='" + play_urls + '\'' +
                ", extras=" + extras +
                ", stops=" + stops +
                '}';
        }
    }

    public static class Extras implements DataProtocol {
        public int length;
        public int seek;
        public int tell;
    }

    /**
     * One score band: range holds the inclusive lower and upper bound in its first two entries,
     * star holds the stars awarded and tips holds the candidate feedback.
     */
    public static class Evaluation implements DataProtocol {
        public List<Integer> range;
        public int star;
        public List<Tip> tips;
    }

    public static class Tip implements DataProtocol {
        public String text;
        public String audio;
        public String pre_text;
        public String pre_audio;

        @Override
        public String toString() {
            return "Tip{" +
                "text='" + text + '\'' +
                ", audio='" + audio + '\'' +
                '}';
        }
    }


    /**
     * An interaction point on a node's video; type decides whether it is a voice interaction or a
     * question set, and isShow and isHandleResult are view-state flags kept on the bean itself.
     */
    public static class Stop implements DataProtocol {
        public String id;
        public String type;
        public MediaUrlBean play_urls;
        public long timestamp;
        public NodeExtra extras;
        public int mode;

        public boolean isShow;// 题目是否是显示状态
        public boolean isHandleResult; // 题目是否是处理结果状态

        /**
         * Voice stops use target_image and fall back to picture_url when it is empty; question
         * sets use bg; any other type, or missing extras, gives "".
         */
        public String getStopBg() {
            if (extras == null) {
                return "";
            }
            if (isVoice()) {
                if (TextUtils.isEmpty(extras.target_image)) {
                    return extras.picture_url;
                } else {
                    return extras.target_image;
                }
            } else if (isQa()) {
                return extras.bg;
            } else {
                return "";
            }
        }

        public String getTargetText() {
            if (extras != null) {
                return extras.target_text;
            }
            return "";
        }

        /**
         * Unlike Node.getUrl, this returns the playurl of the first present resolution as is,
         * without JSON parsing or a codec choice.
         */
        public String getAudioUrl() {
            if (play_urls == null) {
                return "";
            }
            if (play_urls.superX != null) {
                return play_urls.superX.playurl;
            } else if (play_urls.high != null) {
                return play_urls.high.playurl;
            } else if (play_urls.normal != null) {
                return play_urls.normal.playurl;
            }
            return "";
        }

        @Override
        public String toString() {
            return "Stop{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", url='" + play_urls + '\'' +
                ", timestamp=" + timestamp +
                ", extras=" + extras +
                '}';
        }

        public boolean isVoice() {
            return NODE_TYPE_VOICE.equals(type);
        }

        public boolean isQa() {
            return NODE_TYPE_SAQ.equals(type);
        }
    }

    /**
     * Per-stop content: the voice target text and images, or for question sets the style, the
     * choices and the expected answer. target_image, bg and picture_url are private and are read
     * by Stop.getStopBg.
     */
    public static class NodeExtra implements DataProtocol {
        public String target_text;//语音互动目标文字
        private String target_image;
        public Tip tips;
        public Answer ans;
        public String style;
        private String bg;
        public List<Choice> choices;
        private String picture_url;

        public boolean isFlip() {
            return NODE_STYLE_FLIP.equals(style);
        }

        public boolean isSingle() {
            return NODE_STYLE_SINGLE.equals(style);
        }

        public boolean isMulti() {
            return NODE_STYLE_MULTI.equals(style);
        }

        public boolean isSeq() {
            return NODE_STYLE_SEQ.equals(style);
        }

        /**
         * A style counts as valid only when it is flip, single, multi or seq; null or any other
         * string fails.
         */
        public boolean isValidStyle() {
            return isFlip() || isSingle() || isMulti() || isSeq();
        }
    }

    public static class Answer implements DataProtocol {
        public String text;
        public String image;
        public String audio;
        public List<String> ids;
    }

    /**
     * A selectable answer option shown as a list item; every choice passes checkData and uses view
     * type 0, and isSelected tracks the user's pick.
     */
    public static class Choice implements DataProtocol, MultiItem {
        public String text;
        public String image;
        public String audio;
        public String id;
        public static final int VIEW_TYPE = 0;
        public boolean isSelected = false; //是否是已选择状态

        @Override
        public boolean checkData() {
            return true;
        }

        @Override
        public int getItemType() {
            return VIEW_TYPE;
        }
    }
}
