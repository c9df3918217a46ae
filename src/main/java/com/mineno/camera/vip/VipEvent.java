/*
 * Holds a count, 3 unless a constructor sets it, with a setter that returns this for chaining and
 * a check that treats zero or below as used up.
 */
package com.mineno.camera.vip;

public class VipEvent {
    private int times = 3;

    public VipEvent() {
    }

    public VipEvent(int times) {
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public VipEvent setTimes(int times) {
        this.times = times;
        return this;
    }

    public boolean isTimesOut() {
        return times <= 0;
    }
}
