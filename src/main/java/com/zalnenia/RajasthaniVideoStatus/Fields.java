package com.zalnenia.RajasthaniVideoStatus;

/**
 * The columns of one Airtable record, as Gson reads them.
 */
public class Fields {
    private String videoId;
    private String url;
    private String title;
    private String icon;
    private String category;
    private String description;
    private String language;

    public Fields(String videoId, String url, String title, String icon, String category, String description, String language) {
        this.videoId = videoId;
        this.url = url;
        this.title = title;
        this.icon = icon;
        this.category = category;
        this.description = description;
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
