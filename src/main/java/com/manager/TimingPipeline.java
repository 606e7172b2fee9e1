/*
 * Pipeline for State objects that logs the time elapsed between its start and finish callbacks.
 */
package com.manager;

import android.os.SystemClock;

import com.pipeline.Pipeline;
import evrovia.log.EvroViaLog;
import netinfo.State;

public class TimingPipeline extends Pipeline<State> {
        private long startTime;

        @Override
        public void onStart() {
            // Uses the uptime clock, which wall-clock changes do not move, so the difference taken
            // in onFinish stays valid.
            startTime = SystemClock.uptimeMillis();
        }

        @Override
        public void onFinish() {
            EvroViaLog.debug("EvroViaPipeline", "pipeline Total use "
                    + (SystemClock.uptimeMillis() - startTime) + "ms");
        }
    }
