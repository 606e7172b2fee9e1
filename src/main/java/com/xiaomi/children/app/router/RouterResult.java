package com.xiaomi.children.app.router;

/** Posted on the event bus once the router's gates have let a route through or stopped it. */
public class RouterResult implements com.jeremyliao.liveeventbus.core.LiveEvent {
    public final boolean success;

    public RouterResult(boolean success) {
        this.success = success;
    }
}
