/*
 * Immutable record of one ad: every field is set once by the constructor and only read afterwards.
 * Nothing is checked, so any getter may return null or an empty string.
 */
package com.miui.zeus.mimo.sdk.server.api;

/**
 * One ad as the server hands it out, with its image already stored on the device.
 */
public class AdInfo {
    private final String tagId;
    private final String template;
    private final String imageLocalPath;
    private final String adMark;
    private final String summary;
    private final String landingPageUrl;

    public AdInfo(String tagId, String template, String imageLocalPath, String adMark, String summary,
            String landingPageUrl) {
        this.tagId = tagId;
        this.template = template;
        this.imageLocalPath = imageLocalPath;
        this.adMark = adMark;
        this.summary = summary;
        this.landingPageUrl = landingPageUrl;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * The banner template; see TemplateUtils.
     */
    public String getTemplate() {
        // Only the exact, case-sensitive value "summary" picks the summary layout; null or
        // anything else gets the image-only one.
        return template;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public String getAdMark() {
        return adMark;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * ActionHandler opens this when handleClick is given a null url.
     */
    public String getLandingPageUrl() {
        return landingPageUrl;
    }
}
