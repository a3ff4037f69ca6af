package com.prirorio.certcheck.network.retrofit_html_fetch;

import app.util.StringUtils;

/**
 * Defines the POJO used to return an HTML page as text.
 */
public class HtmlPageContent {
    /**
     * holds the HTML text of the Web page
     */
    private String html;

    /**
     * constructor
     *
     * @param html the full HTML text.
     */
    HtmlPageContent(String html) {
        // Input that fails hasText is stored as an empty string, so getHtml never returns null.
        this.html = StringUtils.hasText(html) ? html : "";
    }

    /**
     * Retrieves the HTML text.
     *
     * @return the HTML text contained in the POJO.
     */
    public String getHtml() {
        return StringUtils.hasText(html) ? html : "";
    }

}
