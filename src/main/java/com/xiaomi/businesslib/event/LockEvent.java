package com.xiaomi.businesslib.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted on the event bus when the parental multiplication gate has been solved. */
public class LockEvent implements LiveEvent {
}
