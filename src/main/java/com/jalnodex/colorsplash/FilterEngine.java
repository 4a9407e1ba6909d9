package com.jalnodex.colorsplash;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The one shared filter engine. A filter run binds it before making a handler and releases it
 * after reading the result, so that two runs never overlap.
 */
public class FilterEngine {
    private static final FilterEngine INSTANCE = new FilterEngine();
    private final ReentrantLock lock = new ReentrantLock();

    public static FilterEngine getInstance() {
        return INSTANCE;
    }

    public void bind() {
        lock.lock();
    }

    public void release() {
        lock.unlock();
    }
}
