/*
 * Each factory from AdFactoryProducer is used through these two calls: loadCallback to start and
 * onRelease to end.
 */
package cn.vellavex.ttlib.factory;

import cn.vellavex.ttlib.listener.TTAdBaseListener;

/**
 * One ad load: loadCallback starts it and reports to the listener.
 */
public interface TTAdvInterface {
    void loadCallback(TTAdBaseListener listener);

    void onRelease();
}
