package com.pelrovo.indiadiwali;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
