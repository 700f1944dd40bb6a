/*
 * Looks resource ids up by reflection rather than through compile-time R references: getId loads
 * the nested class R$<type> and reads its static int field named name.
 */
package com.miui.zeus.mimo.sdk.utils;

/**
 * Resource ids by name, read from the R class that aapt generates for the SDK's package.
 */
public class ResourceUtils {
    private static final String R_CLASS = "com.miui.zeus.mimo.sdk.R$";

    public static int getViewId(String name) {
        return getId("id", name);
    }

    public static int getLayoutId(String name) {
        return getId("layout", name);
    }

    public static int getDrawableId(String name) {
        return getId("drawable", name);
    }

    private static int getId(String type, String name) {
        try {
            // E.g. getLayoutId("mimo_banner_view_layout") reads R$layout.mimo_banner_view_layout;
            // getInt(null) works because R fields are static.
            return Class.forName(R_CLASS + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field surfaces as this unchecked exception, never as id 0.
            throw new IllegalArgumentException("No " + type + " resource named " + name, e);
        }
    }
}
