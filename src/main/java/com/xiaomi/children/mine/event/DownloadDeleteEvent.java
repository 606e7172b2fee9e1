package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted on LiveEventBus when downloaded media are deleted. */
public class DownloadDeleteEvent implements LiveEvent {
}
