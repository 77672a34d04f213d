package com.jallalix;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
