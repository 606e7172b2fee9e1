/*
 * Holds a voice-scoring response: two identifiers and a list of Score entries, each carrying a
 * target text, an audio URL, a score and a star count.
 */
package com.xiaomi.children.ai.bean;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

public class AiVoiceResult implements DataProtocol {
    public String ci;
    public String mediaid;

    public List<Score> scores;

    public static class Score implements DataProtocol, MultiItem {
        public int ai_type = 0;
        public String ci;
        public String mediaid;
        public String nodeid;
        public String target_text;
        public String audiourl;
        public int score;
        public int star;

        @Override
        public boolean checkData() {
            return true;
        }

        /**
         * Every Score reports the same item type, VIEW_TYPE (1).
         */
        @Override
        public int getItemType() {
            return VIEW_TYPE;
        }

        public static final int VIEW_TYPE = 1;
    }
}
