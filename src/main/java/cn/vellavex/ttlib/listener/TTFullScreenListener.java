/*
 * Full-screen listener; it adds no events and only narrows the TTAdBaseListener type.
 */
package cn.vellavex.ttlib.listener;

public interface TTFullScreenListener extends TTAdBaseListener {
}
