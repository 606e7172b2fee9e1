/*
 * Provides a fixed layout of three grid blocks, parsed once when the class loads from an embedded
 * JSON string into BlockBean objects, so callers can read sBlocks without a network response. The
 * items carry only ui_type positions and no content, so the blocks describe layout shapes only.
 */
package com.xiaomi.children.home.beans;

import com.xiaomi.businesslib.beans.BlockBean;

import java.util.ArrayList;

import json.JsonUtils;

public class PlaceHolderBean {
    /**
     * Three block_grid blocks share the same title. The first is 1 column by 2 rows at ratio 1.88,
     * with items at (0,0) and (0,1). The second is 1 by 2 at ratio 1, with four items spanning x 0
     * to 1 and y 0 to 1. The third is 1 by 1 at ratio 0.67, with three items at x 0, 1 and 2 on y
     * 0. Every item is a display_item of width and height 1.
     */
    private final static String BLOCK_JSON_DATA = "{" +
            "    \"blocks\":[" +
            "        {" +
            "            \"ui_type\":{" +
            "                \"name\":\"block_grid\"," +
            "                \"columns\":1," +
            "                \"rows\":2," +
            "                \"ratio\":1.88" +
            "            }," +
            "            \"title\":\"样例APP-测试卡2\"," +
            "            \"items\":[" +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":0," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":0," +
            "                            \"y\":1," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }]" +
            "        }," +
            "        {" +
            "            \"ui_type\":{" +
            "                \"name\":\"block_grid\"," +
            "                \"columns\":1," +
            "                \"rows\":2," +
            "                \"ratio\":1" +
            "            }," +
            "            \"title\":\"样例APP-测试卡2\"," +
            "            \"items\":[" +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":0," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":0," +
            "                            \"y\":1," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":1," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":1," +
            "                            \"y\":1," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }]" +
            "        }," +
            "        {" +
            "            \"ui_type\":{" +
            "                \"name\":\"block_grid\"," +
            "                \"columns\":1," +
            "                \"rows\":1," +
            "                \"ratio\":0.67" +
            "            }," +
            "            \"title\":\"样例APP-测试卡2\"," +
            "            \"items\":[" +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":0," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":1," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }," +
            "                {" +
            "                    \"ui_type\":{" +
            "                        \"name\":\"display_item\"," +
            "                        \"pos\":{" +
            "                            \"x\":2," +
            "                            \"y\":0," +
            "                            \"w\":1," +
            "                            \"h\":1" +
            "                        }" +
            "                    }" +
            "                }]" +
            "        }]" +
            "}";

    /**
     * Target type for parsing: the top-level blocks key maps onto this field, and each array
     * element becomes one BlockBean.
     */
    public static class Blocks {
        public ArrayList<BlockBean> blocks;
    }

    /**
     * BLOCK_JSON_DATA is a compile-time constant, so it is ready during this static
     * initialisation. The field is public, static and not final, so every caller shares one Blocks
     * instance and its list. Changing that list, or reassigning the field, affects all later
     * readers in the process.
     */
    public static Blocks sBlocks = JsonUtils.fromJson(BLOCK_JSON_DATA, Blocks.class);
}
