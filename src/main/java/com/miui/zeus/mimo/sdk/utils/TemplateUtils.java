/*
 * Chooses a banner layout by exact match on the template string, then resolves the layout's id
 * through ResourceUtils.
 */
package com.miui.zeus.mimo.sdk.utils;

/**
 * Maps an ad's template to the banner layout that shows it.
 */
public class TemplateUtils {
    /**
     * Summary text over flipping images; any other template shows the image alone.
     */
    public static final String TEMPLATE_SUMMARY = "summary";

    public static int getLayoutId(String template) {
        // Null or unknown templates fall to the image layout; a layout name missing from R throws
        // IllegalArgumentException.
        return ResourceUtils.getLayoutId(TEMPLATE_SUMMARY.equals(template)
                ? "mimo_banner_view_layout" : "mimo_banner_view_image_layout");
    }
}
