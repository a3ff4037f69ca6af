// Stand-in for the grading sites, the CGC population API, the SGC API and the eBay Finding API, used by the README's start command and the tests.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One local HTTP server answering every remote endpoint the app calls. Requests arrive as
 * {@code /<original host>/<original path>?<query>}; answers are built from the JSON files in the
 * data directory (system property {@code certcheck.stubs.data}, default {@code stubs/data}).
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] SGC_GRADES = {"10P", "10", "9.5", "9", "8.5", "8", "7.5", "7", "6.5", "6", "5.5", "5",
            "4.5", "4", "3.5", "3", "2.5", "2", "1.5", "1", "A"};
    private static final String[] PSA_COLUMNS = {"1", "1.5", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /** A 16x16 single-colour PNG, answered for every image path. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4"
            + "nGMIz3UhCTGMahjVMHw1AABtvAgQjo6Q3wAAAABJRU5ErkJggg==");
    private static final DateTimeFormatter EBAY_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> data = new LinkedHashMap<>();
    private final String baseUrl;

    private StandInServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("certcheck.stubs.data", "stubs/data"));
        for (String name : new String[]{"cgc", "sgc", "mnt", "pgs", "ksa", "psa", "ebay"}) {
            Path file = dir.resolve(name + ".json");
            data.put(name, Files.exists(file)
                    ? JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static StandInServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = any free port). All its threads are daemons. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(s.server::start, "stand-in-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Path and query of every request received, in order of arrival. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routing

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8",
                (body == null ? "" : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        String rawQuery = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery));
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), parseForm(rawQuery),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
        } catch (Exception e) {
            reply = html(500, "<html><body>" + esc(String.valueOf(e)) + "</body></html>");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (path.contains("/img/")) {
            return new Reply(200, "image/png", PNG);
        }
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        int slash = trimmed.indexOf('/');
        String host = (slash < 0 ? trimmed : trimmed.substring(0, slash)).toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
        host = host.startsWith("www.") ? host.substring(4) : host;
        String rest = slash < 0 ? "/" : trimmed.substring(slash);
        Matcher m;
        switch (host) {
            case "cgccomics.com":
                if ((m = match("^/certlookup/([0-9]+)/?$", rest)) != null) return cgcCertPage(m.group(1));
                break;
            case "production.api.aws.ccg-ops.com":
                if ((m = match("^/api/trading-cards/research/population/collectible/([^/]+)/?$", rest)) != null)
                    return cgcPopulation(m.group(1));
                break;
            case "api.gosgc.com":
                if ((m = match("^/v1/pop-report/GetCertAuthCode/([^/]+)/empty/empty/?$", rest)) != null)
                    return sgcCert(m.group(1));
                if (match("^/v1/pop-report/getPopReportByCardSet/?$", rest) != null)
                    return sgcPopulation(query.get("cardSet"), query.get("sport"));
                break;
            case "mntgrading.com":
                if (method.equals("POST") && match("^/wp-admin/admin-ajax\\.php$", rest) != null)
                    return mntCert(parseBody(contentType, body));
                break;
            case "platin-grading.de":
                if ((m = match("^/card/([^/]+)/?$", rest)) != null) return pgsCardPage(m.group(1));
                break;
            case "ksagrading.ca":
                if (method.equals("POST") && match("^/verificationresults\\.php/?$", rest) != null)
                    return ksaResultsPage(parseBody(contentType, body).get("serialnumber"));
                break;
            case "psacard.com":
                if ((m = match("^/cert/([0-9]+)(/.*)?$", rest)) != null) return psaCertPage(m.group(1));
                if ((m = match("^/pop/(?:.*/)?([^/]+)/?$", rest)) != null) return psaPopulationPage(m.group(1));
                break;
            case "svcs.ebay.com":
            case "svcs.sandbox.ebay.com":
                if (match("^/services/search/FindingService/v1/?$", rest) != null) return ebayFindItems(query);
                break;
            default:
                break;
        }
        return html(404, "<html><head><title>404 Not Found</title></head><body><h1>Not Found</h1></body></html>");
    }

    private static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(s);
        return m.matches() ? m : null;
    }

    // ---------------------------------------------------------------- CGC

    private Reply cgcCertPage(String cert) {
        JsonObject rec = find(data.get("cgc"), "certs", "cert", cert);
        if (rec == null) {
            return html(200, page("Certificate Lookup", "<div class=\"certlookup-message\">No certification was found for #"
                    + esc(cert) + ". Please check the number and try again.</div>"));
        }
        StringBuilder b = new StringBuilder();
        String cardId = str(rec, "cardId");
        b.append("<div class=\"certlookup-details-wrapper\"");
        if (!cardId.isEmpty()) b.append(" ng-init=\"$popctrl.init('").append(esc(cardId)).append("', 1)\"");
        b.append(">\n<div class=\"results-pane\">\n<dl><dt>Cert #</dt><dd>").append(esc(cert)).append("</dd></dl>\n");
        pairs(b, obj(rec, "fields"), "<dl><dt>", "</dt><dd>", "</dd></dl>\n").append("</div>\n</div>");
        return html(200, page("Certificate Lookup", b.toString()));
    }

    private Reply cgcPopulation(String id) {
        JsonObject rec = find(data.get("cgc"), "populations", "id", id);
        if (rec == null) return json(404, null);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"cardName", "cardNumber", "cardDescription", "timestamp"}) out.addProperty(k, str(rec, k));
        JsonObject counts = obj(rec, "counts");
        for (int g = 1; g <= 10; g++) {
            out.addProperty("grade" + g + "Count", count(counts, String.valueOf(g)));
            if (g < 10) out.addProperty("grade" + g + "Point5Count", count(counts, g + ".5"));
        }
        out.addProperty("grade10PCount", count(counts, "10P"));
        return json(200, out);
    }

    // ---------------------------------------------------------------- SGC

    private Reply sgcCert(String cert) {
        JsonObject rec = find(data.get("sgc"), "certs", "authCode", cert);
        if (rec == null) return json(404, null);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (!e.getKey().equals("grade")) out.add(e.getKey(), e.getValue());
        }
        String grade = str(rec, "grade");
        for (String g : SGC_GRADES) out.addProperty(sgcField(g), g.equals(grade) ? 1 : 0);
        return json(200, out);
    }

    private Reply sgcPopulation(String cardSet, String sport) {
        JsonArray out = new JsonArray();
        JsonArray sets = arr(data.get("sgc"), "populations");
        for (JsonElement se : sets) {
            JsonObject set = se.getAsJsonObject();
            if (!str(set, "cardSet").equalsIgnoreCase(trim(cardSet)) || !str(set, "sport").equalsIgnoreCase(trim(sport))) continue;
            int n = 0;
            for (JsonElement re : arr(set, "reports")) {
                JsonObject rec = re.getAsJsonObject();
                JsonObject counts = obj(rec, "counts");
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "cardDescription", "cardNumber", "cardSubject"}) row.addProperty(k, str(rec, k));
                int total = 0;
                for (String g : SGC_GRADES) {
                    row.addProperty(sgcField(g), count(counts, g));
                    total += count(counts, g);
                }
                int higher = 0; // count<grade>H: how many were graded higher than that grade
                for (String g : SGC_GRADES) {
                    row.addProperty(g.equals("A") ? "gradeAH" : "count" + g.replace(".5", "pt5") + "H", higher);
                    higher += count(counts, g);
                }
                row.addProperty("sort", n);
                row.addProperty("total", total);
                row.addProperty("srNO", ++n);
                out.add(row);
            }
        }
        return json(200, out);
    }

    private static String sgcField(String grade) {
        return "grade" + grade.replace(".5", "pt5");
    }

    // ---------------------------------------------------------------- MNT, PGS, KSA

    private Reply mntCert(Map<String, String> form) {
        String number = trim(form.get("verification_number")).replaceFirst("^0+(?!$)", "");
        JsonObject certs = obj(data.get("mnt"), "certs");
        JsonElement rec = certs.get(number);
        return json(200, rec != null ? rec : new JsonObject());
    }

    private Reply pgsCardPage(String cert) {
        JsonObject rec = find(data.get("pgs"), "certs", "cert", cert);
        if (rec == null) return html(404, page("Seite nicht gefunden", "<h1>404</h1><p>Karte nicht gefunden.</p>"));
        StringBuilder b = new StringBuilder("<table class=\"card-table\">\n<tbody>\n<tr><td colspan=\"2\">")
                .append(esc(str(rec, "name"))).append("</td></tr>\n");
        pairs(b, obj(rec, "rows"), "<tr><td>", "</td><td>", "</td></tr>\n").append("</tbody>\n</table>");
        return html(200, page("Karte " + cert, b.toString()));
    }

    private Reply ksaResultsPage(String serial) {
        JsonObject ksa = data.get("ksa");
        StringBuilder b = new StringBuilder("<table border=\"1\">\n<tbody>\n<tr>");
        for (JsonElement c : arr(ksa, "columns")) b.append("<td><b>").append(esc(c.getAsString())).append("</b></td>");
        b.append("</tr>\n");
        JsonObject rec = find(ksa, "certs", "serial", trim(serial));
        if (rec != null) {
            b.append("<tr>");
            for (JsonElement c : arr(rec, "cells")) b.append("<td>").append(esc(c.getAsString())).append("</td>");
            b.append("</tr>\n");
        }
        b.append("</tbody>\n</table>");
        return html(200, page("Verification Results", b.toString()));
    }

    // ---------------------------------------------------------------- PSA

    private Reply psaCertPage(String cert) {
        JsonObject psa = data.get("psa");
        JsonObject rec = find(psa, "certs", "cert", cert);
        if (rec == null) {
            return html(200, page("PSA Cert Verification", "<div class=\"cert-not-found\">No results found for certification number "
                    + esc(cert) + ".</div>"));
        }
        JsonObject rows = obj(rec, "rows");
        StringBuilder b = new StringBuilder("<table class=\"table table-fixed\">\n<tbody>\n");
        b.append("<tr><th>Certification Number</th><td>").append(esc(cert)).append("</td></tr>\n");
        pairs(b, rows, "<tr><th>", "</th><td>", "</td></tr>\n").append("</tbody>\n</table>\n");
        // Local population: at this grade, at this grade with qualifiers, higher than this grade.
        JsonObject set = find(psa, "popSets", "id", str(rec, "popSet"));
        JsonObject row = set == null ? null : psaPopRow(set, str(rows, "Card Number"), str(rows, "Player"), str(rows, "Variety/Pedigree"));
        int current = 0, qualified = 0, higher = 0;
        if (row != null) {
            String[] gradeWords = str(rows, "Grade").trim().split(" ");
            String grade = gradeWords[gradeWords.length - 1];
            double g = parseDouble(grade);
            current = count(obj(row, "counts"), grade);
            qualified = count(obj(row, "qualified"), grade);
            for (Map.Entry<String, JsonElement> e : obj(row, "counts").entrySet()) {
                if (parseDouble(e.getKey()) > g) higher += e.getValue().getAsInt();
            }
        }
        b.append("<div class=\"row margin-top text-center\">\n")
                .append("<div><span class=\"text-light\">").append(current).append("</span> Population</div>\n")
                .append("<div><span class=\"text-light\">").append(qualified).append("</span> Population w/ Qualifiers</div>\n")
                .append("<div><span class=\"text-light\">").append(higher).append("</span> Population Higher</div>\n");
        if (set != null) {
            b.append("<a href=\"/pop/").append(esc(str(set, "path"))).append('/').append(esc(str(set, "id")))
                    .append("\">Population Report</a>\n");
        }
        b.append("</div>");
        return html(200, page("PSA Cert #" + cert, b.toString()));
    }

    /** Appends open key middle value close for each entry. */
    private static StringBuilder pairs(StringBuilder b, JsonObject kv, String open, String middle, String close) {
        for (Map.Entry<String, JsonElement> e : kv.entrySet()) {
            b.append(open).append(esc(e.getKey())).append(middle).append(esc(e.getValue().getAsString())).append(close);
        }
        return b;
    }

    private static JsonObject psaPopRow(JsonObject set, String number, String name, String description) {
        for (JsonElement e : arr(set, "rows")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "cardNumber").equals(number) && str(r, "name").equalsIgnoreCase(name)
                    && str(r, "description").equalsIgnoreCase(description)) return r;
        }
        return null;
    }

    private Reply psaPopulationPage(String setId) {
        JsonObject set = find(data.get("psa"), "popSets", "id", setId);
        if (set == null) return html(404, page("Page Not Found", "<h1>Page Not Found</h1>"));
        StringBuilder b = new StringBuilder("<h1>").append(esc(str(set, "title"))).append(" Population Report</h1>\n")
                .append("<table id=\"tablePSA\">\n<thead><tr><th></th><th>Card #</th><th>Name</th><th>Auth</th>");
        for (String c : PSA_COLUMNS) b.append("<th>").append(c).append("</th>");
        b.append("<th>Total</th></tr></thead>\n<tbody>\n");
        // The first body row is a set heading; the parser skips it.
        b.append("<tr class=\"set-heading\"><td colspan=\"16\">").append(esc(str(set, "title"))).append("</td></tr>\n");
        for (JsonElement e : arr(set, "rows")) {
            JsonObject r = e.getAsJsonObject();
            psaPopRowHtml(b, str(r, "cardNumber"), str(r, "name"), str(r, "description"), obj(r, "counts"), obj(r, "qualified"));
        }
        b.append("</tbody>\n</table>");
        return html(200, page(str(set, "title") + " Population Report", b.toString()));
    }

    private static void psaPopRowHtml(StringBuilder b, String number, String name, String description, JsonObject counts,
                                      JsonObject qualified) {
        b.append("<tr><td></td><td>").append(esc(number)).append("</td><td><strong>").append(esc(name)).append("</strong> ")
                .append(esc(description)).append(" <a href=\"/auctionprices/search?q=").append(esc(enc(name)))
                .append("\">Auction Prices</a></td><td><div>0</div></td>");
        int total = 0;
        for (String c : PSA_COLUMNS) {
            String whole, half;
            if (c.endsWith(".5")) {
                whole = "\u2013";
                half = counts.has(c) ? String.valueOf(count(counts, c)) : "\u2013";
            } else {
                whole = String.valueOf(count(counts, c));
                String h = c + ".5";
                half = !c.equals("1") && counts.has(h) ? String.valueOf(count(counts, h)) : "\u2013";
            }
            b.append("<td><div>").append(whole).append("</div><div>").append(half).append("</div><div>")
                    .append(count(qualified, c)).append("</div></td>");
        }
        for (Map.Entry<String, JsonElement> e : counts.entrySet()) total += e.getValue().getAsInt();
        b.append("<td><div>").append(total).append("</div></td></tr>\n");
    }

    // ---------------------------------------------------------------- eBay Finding API

    private Reply ebayFindItems(Map<String, String> query) {
        String keywords = trim(query.get("keywords"));
        int pageSize = 100;
        try {
            // The requested page size has no upper bound here, unlike the Finding API, which takes
            // at most 100 entries per page. A missing or non-numeric value falls back to 100.
            pageSize = Math.max(1, Integer.parseInt(trim(query.get("paginationInput.entriesPerPage"))));
        } catch (NumberFormatException ignored) {
            // eBay's default page size
        }
        // "(A, B C)" groups are alternatives; "-word" excludes; every other word must appear.
        List<List<String>> anyOf = new ArrayList<>();
        Matcher groups = Pattern.compile("\\(([^)]*)\\)").matcher(keywords);
        while (groups.find()) anyOf.add(words(groups.group(1)));
        List<String> required = new ArrayList<>(), excluded = new ArrayList<>();
        for (String w : words(groups.replaceAll(" "))) {
            if (w.startsWith("-")) {
                if (w.length() > 1) excluded.add(w.substring(1));
            } else {
                required.add(w);
            }
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : arr(data.get("ebay"), "listings")) {
            String title = str(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT);
            boolean ok = required.stream().allMatch(title::contains) && excluded.stream().noneMatch(title::contains);
            for (List<String> group : anyOf) ok &= group.isEmpty() || group.stream().anyMatch(title::contains);
            if (ok) matches.add(e.getAsJsonObject());
        }
        Instant now = Instant.now();
        JsonArray items = new JsonArray();
        for (JsonObject l : matches.subList(0, Math.min(pageSize, matches.size()))) items.add(ebayItem(l, now));
        JsonObject searchResult = new JsonObject();
        searchResult.add("item", items);
        // `ack` is always Success and `pageNumber` is always 1 here: the page the request asks for
        // is ignored, and no request is rejected. The real API returns the requested page and
        // answers bad or unauthenticated calls with errors.
        JsonObject response = fields("ack", "Success", "version", "1.13.0", "timestamp", EBAY_TIME.format(now),
                "searchResult", searchResult,
                "paginationOutput", fields("pageNumber", "1", "entriesPerPage", String.valueOf(pageSize),
                        "totalPages", String.valueOf((matches.size() + pageSize - 1) / pageSize),
                        "totalEntries", String.valueOf(matches.size())),
                "itemSearchURL", "https://www.ebay.com/sch/i.html?_nkw=" + enc(keywords));
        return json(200, fields("findItemsAdvancedResponse", response));
    }

    /** One findItemsAdvanced item; as in that API every field is an array (prices are objects of strings). */
    private JsonObject ebayItem(JsonObject l, Instant now) {
        String id = str(l, "id"), price = str(l, "price");
        String currency = l.has("currency") ? str(l, "currency") : "USD";
        // A listing without a time left gets seven days, which also sets its end time seven days
        // from now.
        Duration left = Duration.parse(str(l, "timeLeft").isEmpty() ? "P7DT0H0M0S" : str(l, "timeLeft"));
        // A null time left in the data leaves the field out, as a null flag does.
        String timeLeft = l.has("timeLeft") && l.get("timeLeft").isJsonNull() ? null : String.format(Locale.ROOT, "P%dDT%dH%dM%dS",
                left.toDays(), left.toHours() % 24, left.toMinutes() % 60, left.getSeconds() % 60);
        // Category, global id, location, payment method, shipping type and condition are the same
        // fixed values for every item. The start time is always three days before the request. The
        // real API reports each listing's own values.
        return fields("itemId", id, "title", str(l, "title"), "globalId", "EBAY-US",
                "primaryCategory", fields("categoryId", "183454", "categoryName", "CCG Individual Cards"),
                "galleryURL", baseUrl + "/img/" + id + ".png", "viewItemURL", "https://www.ebay.com/itm/" + id,
                "paymentMethod", "PayPal", "autoPay", "true", "location", "USA", "country", "US",
                "shippingInfo", fields("shippingServiceCost", price(currency, l.has("shipping") ? str(l, "shipping") : "0.00"),
                        "shippingType", "Flat", "shipToLocations", "Worldwide", "expeditedShipping", "false",
                        "oneDayShippingAvailable", "false", "handlingTime", "2"),
                "sellingStatus", fields("currentPrice", price(currency, price), "convertedCurrentPrice", price(currency, price),
                        "bidCount", l.has("bids") ? str(l, "bids") : null, "sellingState", "Active", "timeLeft", timeLeft),
                "listingInfo", fields("bestOfferEnabled", flag(l, "bestOffer"), "buyItNowAvailable", flag(l, "bin"),
                        "startTime", EBAY_TIME.format(now.minus(Duration.ofDays(3))), "endTime", EBAY_TIME.format(now.plus(left)),
                        "listingType", l.has("type") ? str(l, "type") : "FixedPrice", "gift", "false",
                        "watchCount", l.has("watch") ? str(l, "watch") : null),
                "returnsAccepted", "true", "condition", fields("conditionId", "2750", "conditionDisplayName", "Graded"),
                "isMultiVariationListing", "false", "topRatedListing", "false");
    }

    /** Builds {k1: [v1], k2: [v2], ...}; a null value leaves its key out. */
    private static JsonObject fields(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v == null) continue;
            JsonArray a = new JsonArray();
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else a.add(String.valueOf(v));
            o.add((String) keysAndValues[i], a);
        }
        return o;
    }

    private static String flag(JsonObject l, String name) {
        if (l.has(name) && l.get(name).isJsonNull()) return null;
        return String.valueOf(l.has(name) && l.get(name).getAsBoolean());
    }

    private static JsonObject price(String currency, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("@currencyId", currency);
        p.addProperty("__value__", value);
        return p;
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            w = w.replaceAll("^[\"(]+|[\")]+$", "");
            if (!w.isEmpty() && !w.equals("-")) out.add(w);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject find(JsonObject root, String arrayName, String key, String value) {
        for (JsonElement e : arr(root, arrayName)) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(trim(value))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray arr(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int count(JsonObject counts, String grade) {
        return counts.has(grade) ? counts.get(grade).getAsInt() : 0;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return s.endsWith("P") ? 10.1 : -1;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
                + body + "\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Decodes "a=1&b=2" (a query string or a urlencoded form body). */
    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(pair, "");
            }
        }
        return out;
    }

    /** Form fields of a multipart/form-data or application/x-www-form-urlencoded body. */
    private static Map<String, String> parseBody(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) return parseForm(text);
        Map<String, String> out = new LinkedHashMap<>();
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            out.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return out;
    }
}
