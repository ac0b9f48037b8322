/*
 * Both accessors return one shared instance, and both log methods discard everything.
 */
package com.tencent.mobileqq;

/**
 * Stand-in for the host's precise logger. The plug-in hands it scrambled literals; this stand-in
 * ignores them (both call shapes the plug-in uses).
 */
public class PreciseLogCat_raven {
    private static final PreciseLogCat_raven INSTANCE = new PreciseLogCat_raven();

    public static PreciseLogCat_raven getInstance() {
        return INSTANCE;
    }

    public static PreciseLogCat_raven a() {
        return INSTANCE;
    }

    public void log(Object who, String message) {
    }

    public void a(Object who, String message) {
    }
}
