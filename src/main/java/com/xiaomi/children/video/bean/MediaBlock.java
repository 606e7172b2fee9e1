/*
 * Public-field data holder extending DisplayItem that carries one MediaBean, lists of MediaBean
 * and VideosBean entries, and typed Block and item lists for display.
 */
package com.xiaomi.children.video.bean;

import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;

import java.util.ArrayList;
import java.util.List;

public class MediaBlock<T> extends DisplayItem {
  public MediaBean media;
  public List<MediaBean> mediaBeanList;
  public List<VideosBean> mediaCiList;
  // 显示的block列表
  public ArrayList<Block<T>> blocks;
  public ArrayList<T> items;
}
