package htmlparse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Parses a fetched page with jsoup; callers name it under several packages, this is the one class.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    /** The parsed document of the given HTML, or null for no HTML. */
    public static Element parse(String html) {
        return html == null ? null : Jsoup.parse(html);
    }
}
