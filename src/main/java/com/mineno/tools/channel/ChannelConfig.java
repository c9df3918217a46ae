/*
 * Holds one static channel-control flag, which is false until enableChannelContorl sets it true.
 */
package com.mineno.tools.channel;

public class ChannelConfig {
    /**
     * The flag is not persisted, so each new process starts with false.
     */
    private static boolean IS_NEED_CHANNEL_CONTORL;

    /**
     * 需要渠道包控制
     */
    public static void enableChannelContorl() {
        IS_NEED_CHANNEL_CONTORL = true;
    }

    /**
     * 不需要渠道包控制
     */
    public static void setDefaultChannelContorl() {
        IS_NEED_CHANNEL_CONTORL = false;
    }
}
