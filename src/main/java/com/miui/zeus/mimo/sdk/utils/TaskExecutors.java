/*
 * One process-wide cached pool: it starts threads as needed, reuses idle ones, and is never shut
 * down here.
 */
package com.miui.zeus.mimo.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors for work that must stay off the UI thread.
 */
public class TaskExecutors {
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
}
