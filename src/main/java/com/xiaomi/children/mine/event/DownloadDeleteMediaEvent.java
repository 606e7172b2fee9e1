package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted on LiveEventBus when the current media is among the deleted downloads. */
public class DownloadDeleteMediaEvent implements LiveEvent {
}
