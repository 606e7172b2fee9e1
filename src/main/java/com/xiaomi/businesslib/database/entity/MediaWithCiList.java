/*
 * Room relation result: one embedded media row plus every ci row whose mediaid equals that row's
 * mediaid.
 */
package com.xiaomi.businesslib.database.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * 媒体资源以及它的互动信息
 */
public class MediaWithCiList {
    @Embedded
    public MediaEntity mediaEntity;
    @Relation(parentColumn = "mediaid", entityColumn = "mediaid")
    public List<CiEntity> ciEntityList;
}
