package com.xiaomi.feature.account.logoff;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted when the user withdraws consent or deletes the account, before the data is cleared.
 */
public class LogOffEvent implements LiveEvent {
}
