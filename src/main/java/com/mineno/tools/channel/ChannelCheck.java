/*
 * Reports whether any given channel name case-insensitively equals the single special channel
 * constant.
 */
package com.mineno.tools.channel;

public class ChannelCheck {
    private static final String YINGYONGBAO = "yingyongbao";

    public static boolean isSpecialChannels(String... channels) {
        for (int i = 0; i < channels.length; i++) {
            // Calling equalsIgnoreCase on the constant lets null entries simply fail to match.
            if (YINGYONGBAO.equalsIgnoreCase(channels[i])) {
                return true;
            }
        }
        return false;
    }
}
