// Stand-in for the app's server: the routes under /api/v1/ that the app calls (see
// SocialApiInterface), the presigned upload, served media and the /test/ hooks, over Store.
package com.syterex.deshichain.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syterex.deshichain.stubserver.Store.Comment;
import com.syterex.deshichain.stubserver.Store.Event;
import com.syterex.deshichain.stubserver.Store.Follow;
import com.syterex.deshichain.stubserver.Store.Media;
import com.syterex.deshichain.stubserver.Store.Notification;
import com.syterex.deshichain.stubserver.Store.Page;
import com.syterex.deshichain.stubserver.Store.Post;
import com.syterex.deshichain.stubserver.Store.Reaction;
import com.syterex.deshichain.stubserver.Store.RecentSearch;
import com.syterex.deshichain.stubserver.Store.Repost;
import com.syterex.deshichain.stubserver.Store.Session;
import com.syterex.deshichain.stubserver.Store.Story;
import com.syterex.deshichain.stubserver.Store.Token;
import com.syterex.deshichain.stubserver.Store.User;
import com.syterex.deshichain.stubserver.Store.Video;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Api {
    /** What the routes ask of the running server: socket pushes, dropping sockets, timers. */
    interface Hooks {
        void toUser(String userId, String event, Object data);
        void sessionsEnded(String userId);
        void later(Duration delay, Runnable task);
    }

    /** A request as the routes see it. */
    static final class Req {
        final String method, path, contentType, authorization;
        final Map<String, List<String>> query;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers;
        Req(String method, String path, Map<String, List<String>> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.contentType = headers.get("content-type");
            this.authorization = headers.get("authorization");
        }
        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        int qInt(String k, int def, int min, int max) {
            String v = q(k);
            if (v == null || v.isBlank()) return def;
            try {
                return Math.max(min, Math.min(max, Integer.parseInt(v.trim())));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Query parameter " + k + " must be a number");
            }
        }
        String bearer() {
            if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String t = authorization.substring(7).trim();
            return t.isEmpty() ? null : t;
        }
        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonNull()) return new JsonObject();
                if (!e.isJsonObject()) throw new ApiError(400, "Expected a JSON object");
                return e.getAsJsonObject();
            } catch (RuntimeException e) {
                if (e instanceof ApiError) throw e;
                throw new ApiError(400, "Malformed JSON body");
            }
        }
    }

    /** A finished answer. */
    record Res(int status, String contentType, byte[] body, Map<String, String> headers) {}

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, String[] segments, Handler handler) {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9._]{3,30}$");
    static final Pattern GOOGLE_TOKEN = Pattern.compile("^google:([^@\\s]+@[^@\\s]+\\.[^@\\s]+)$");
    static final Set<String> OTP_PURPOSES = Set.of("email_verify", "deactivate_account", "activate_account",
            "delete_account", "password_reset", "change_password");
    static final Set<String> RELATIONSHIP = Set.of("single", "in_relationship", "married", "complicated", "prefer_not_to_say");
    static final Set<String> REPORT_REASONS = Set.of("OTHER", "SPAM", "NUDITY", "VIOLENCE", "MISINFORMATION");
    static final Set<String> CRYPTO_WORDS = Set.of("crypto", "cryptocurrency", "bitcoin", "btc", "ethereum", "eth",
            "blockchain", "web3", "defi", "nft", "nfts", "altcoin", "altcoins", "stablecoin", "usdt", "hodl", "satoshi");
    /** The reaction catalogue: slug, display name, colour of the served icon. */
    static final String[][] REACTIONS = {
            {"love", "Love", "e0245e"}, {"fire", "Fire", "ff7a00"}, {"celebrate", "Celebrate", "f5c400"},
            {"haha", "Haha", "ffd23f"}, {"sad", "Sad", "5b8def"}, {"cry", "Cry", "3fa9f5"}};
    static final long MAX_IMAGE_BYTES = 50L * 1024 * 1024;
    static final long MAX_VIDEO_BYTES = 500L * 1024 * 1024;
    static final int MAX_VIDEO_SECONDS = 600;
    static final double NEARBY_METERS = 50_000;

    private final Store s;
    private final Hooks hooks;
    private final List<Route> routes = new ArrayList<>();

    Api(Store store, Hooks hooks) {
        this.s = store;
        this.hooks = hooks;
        s.legal.putIfAbsent("terms-of-service", "Terms of Service (stand-in server)\n\nThis text is served by the "
                + "development stand-in for the app's server. Replace it with PUT /test/legal/terms-of-service.");
        s.legal.putIfAbsent("privacy-policy", "Privacy Policy (stand-in server)\n\nThis text is served by the development "
                + "stand-in for the app's server. Replace it with PUT /test/legal/privacy-policy.");
        // auth
        api("POST", "user/auth/register", this::register);
        api("POST", "user/auth/login", this::login);
        api("POST", "user/auth/google", this::google);
        api("POST", "user/auth/refresh-token", this::refresh);
        api("POST", "user/auth/forgot-password", this::forgotPassword);
        api("POST", "user/auth/reset-password", this::resetPassword);
        api("POST", "user/auth/change-password", this::changePassword);
        api("POST", "user/auth/otp/send", this::sendOtp);
        api("POST", "user/auth/otp/verify", this::verifyOtp);
        api("POST", "user/auth/activate-account", this::activate);
        api("POST", "user/auth/deactivate-account", this::deactivate);
        api("DELETE", "user/auth/delete-account", this::deleteAccount);
        // user
        api("POST", "user/device-tokens", this::addDeviceToken);
        api("DELETE", "user/device-tokens", this::removeDeviceToken);
        api("GET", "user/profile", r -> obj("success", true, "profile", profileJson(user(r), user(r))));
        api("PUT", "user/profile", this::updateProfile);
        api("PUT", "user/interests", this::interests);
        api("PUT", "user/location", this::location);
        api("GET", "settings/recommendations", this::recommendations);
        api("GET", "user/nearby", this::nearby);
        api("POST", "user/coin-migration/claim", this::claimCoins);
        api("POST", "user/{id}/follow", r -> follow(r, true));
        api("DELETE", "user/{id}/follow", r -> follow(r, false));
        api("GET", "user/{id}/followers", r -> followList(r, true));
        api("GET", "user/{id}/following", r -> followList(r, false));
        api("GET", "user/{id}/posts", r -> userContent(r, "posts"));
        api("GET", "user/{id}/liked", r -> userContent(r, "liked"));
        api("GET", "user/{id}/reposts", r -> userContent(r, "reposts"));
        api("GET", "user/{id}/reels", r -> userContent(r, "reels"));
        api("GET", "user/{id}/profile", this::otherProfile);
        // feeds and posts
        api("GET", "feed", r -> feed(r, "for_you"));
        api("GET", "feed/following", r -> feed(r, "following"));
        api("GET", "feed/crypto", r -> feed(r, "crypto"));
        api("GET", "feed/trending", r -> feed(r, "trending"));
        api("GET", "feed/near-me", r -> feed(r, "near_me"));
        api("POST", "interactions/impressions", this::impressions);
        api("POST", "posts", this::createPost);
        api("GET", "posts/{id}", r -> obj("success", true, "post", postJson(view(r, post(r, false)), user(r), false)));
        api("POST", "posts/{id}/reactions", r -> react(r, false));
        api("DELETE", "posts/{id}/reactions", r -> unreact(r, false));
        api("GET", "posts/{id}/comments", r -> comments(r, false));
        api("POST", "posts/{id}/comments", r -> addComment(r, false));
        api("POST", "posts/{id}/repost", r -> repost(r, false));
        api("POST", "posts/{id}/share", this::share);
        api("POST", "posts/{id}/report", this::report);
        api("DELETE", "posts/{id}", this::deletePost);
        api("GET", "reactions/types", this::reactionTypes);
        // reels
        api("GET", "reels/feed", this::reelsFeed);
        api("GET", "reels/{id}", r -> obj("success", true, "post", postJson(view(r, post(r, true)), user(r), false)));
        api("POST", "reels/{id}/reactions", r -> react(r, true));
        api("DELETE", "reels/{id}/reactions", r -> unreact(r, true));
        api("GET", "reels/{id}/comments", r -> comments(r, true));
        api("POST", "reels/{id}/comments", r -> addComment(r, true));
        api("POST", "reels/{id}/repost", r -> repost(r, true));
        api("POST", "videos/upload-url", this::uploadUrl);
        api("POST", "videos/{id}/complete", this::completeUpload);
        api("GET", "videos/{id}", this::videoStatus);
        // stories
        api("POST", "stories", this::createStory);
        api("GET", "stories/feed", this::storiesFeed);
        api("GET", "stories/{id}", this::story);
        api("GET", "stories/{id}/views", this::storyViews);
        // notifications
        api("GET", "notifications", this::notifications);
        api("GET", "notifications/unread-count", r -> obj("success", true, "count",
                s.notifications.values().stream().filter(n -> n.recipientId.equals(user(r).id) && !n.read).count()));
        api("PATCH", "notifications/read-all", this::markAllRead);
        api("PATCH", "notifications/{id}/read", this::markRead);
        // search
        api("GET", "search", this::search);
        api("GET", "search/recent", this::recentSearches);
        api("POST", "search/recent", this::saveRecentSearch);
        api("DELETE", "search/recent", this::clearRecentSearches);
        api("DELETE", "search/recent/{id}", this::deleteRecentSearch);
        // analytics
        Analytics a = new Analytics(s);
        api("GET", "analytics/overview", r -> obj("success", true, "overview", a.overview(user(r))));
        api("GET", "analytics/engagement", r -> obj("success", true, "engagement", a.engagement(user(r), days(r))));
        api("GET", "analytics/views", r -> obj("success", true, "views", a.views(user(r), days(r))));
        api("GET", "analytics/reactions", r -> obj("success", true, "reactions", a.reactions(user(r), days(r))));
        api("GET", "analytics/followers", r -> obj("success", true, "followers", a.followers(user(r), days(r), false)));
        api("GET", "analytics/verified-followers", r -> obj("success", true, "verifiedFollowers", a.followers(user(r), days(r), true)));
        api("GET", "analytics/posts/{id}", r -> {
            Post p = post(r, false);
            if (!p.authorId.equals(user(r).id)) throw new ApiError(403, "Only the author can see a post's analytics");
            return obj("success", true, "analytics", a.post(p, days(r)));
        });
        // settings
        api("GET", "settings/terms-of-service", r -> obj("status", 200, "message", "OK", "data", s.legal.get("terms-of-service")));
        api("GET", "settings/privacy-policy", r -> obj("status", 200, "message", "OK", "data", s.legal.get("privacy-policy")));
        // outside the API: the presigned upload target, media, icons
        on("PUT", "/upload/{id}", this::presignedPut);
        on("GET", "/media/{file}", this::serveMedia);
        on("GET", "/assets/reactions/{file}", this::reactionIcon);
        // for tests and people only
        on("GET", "/test/health", r -> obj("success", true, "users", s.users.size(), "posts", s.posts.size()));
        on("GET", "/test/mailbox", this::mailbox);
        on("DELETE", "/test/mailbox", r -> {
            String email = r.q("email");
            int before = s.mails.size();
            s.mails.removeIf(m -> email == null || m.to().equalsIgnoreCase(email));
            return obj("success", true, "deleted", before - s.mails.size());
        });
        on("GET", "/test/firestore/devCheck/checkUpdate", r -> {
            if (s.checkUpdate == null) throw new ApiError(404, "Document devCheck/checkUpdate does not exist");
            return s.checkUpdate;
        });
        on("PUT", "/test/firestore/devCheck/checkUpdate", this::putCheckUpdate);
        on("DELETE", "/test/firestore/devCheck/checkUpdate", r -> {
            s.checkUpdate = null;
            return obj("success", true);
        });
        on("PATCH", "/test/users", this::patchUser);
        on("PUT", "/test/legal/{doc}", r -> {
            if (!s.legal.containsKey(r.params.get("doc"))) throw new ApiError(404, "Unknown document");
            s.legal.put(r.params.get("doc"), new String(r.body, StandardCharsets.UTF_8));
            return obj("success", true);
        });
    }

    // ------------------------------------------------------------------ routing

    private void api(String method, String path, Handler h) { on(method, "/api/v1/" + path, h); }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path.substring(1).split("/"), h));
    }

    /** Runs the matching route; the caller holds the store's monitor. */
    Res dispatch(Req r) throws Exception {
        String[] segs = r.path.replaceAll("^/+|/+$", "").split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.segments.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String want = route.segments[i];
                if (want.startsWith("{")) params.put(want.substring(1, want.length() - 1), segs[i]);
                else ok = want.equals(segs[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.params.putAll(params);
            Object out = route.handler.handle(r);
            if (out instanceof Res res) return res;
            int status = r.method.equals("POST") && created.contains(route.segments[route.segments.length - 1]) ? 201 : 200;
            return json(status, out);
        }
        throw pathKnown ? new ApiError(405, "Method not allowed") : new ApiError(404, "Not found: " + r.path);
    }

    /** POSTs that create something answer 201. */
    private static final Set<String> created = Set.of("register", "posts", "comments", "stories", "repost");

    static Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), Map.of());
    }

    static Res error(int status, String message) {
        return json(status, obj("success", false, "code", status, "message", message));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ small helpers

    private User user(Req r) {
        String token = r.bearer();
        User u = s.userForAccessToken(token);
        if (u != null) return u;
        Token t = token == null ? null : s.accessTokens.get(token);
        throw new ApiError(401, t != null && !t.session.revoked && Instant.now().isAfter(t.expires)
                ? "Access token expired" : "Unauthorized");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(400, k + " must be a string");
        return e.getAsString();
    }

    private static String required(JsonObject o, String k) {
        String v = str(o, k);
        if (v == null || v.isBlank()) throw new ApiError(400, k + " is required");
        return v.trim();
    }

    private static Double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(400, k + " must be a number");
        }
    }

    private static List<String> strings(JsonObject o, String k) {
        JsonElement e = o.get(k);
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (!e.isJsonArray()) throw new ApiError(400, k + " must be an array");
        for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    private static int limit(Req r, int def) { return r.qInt("limit", def, 1, 100); }

    private static int days(Req r) { return r.qInt("days", 7, 1, 365); }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new ApiError(400, "Password must be at least 6 characters");
    }

    /** Whether viewer may see u's account and content: active accounts, and always one's own. */
    private static boolean shown(User viewer, User u) {
        return u != null && (u.active() || (viewer != null && viewer.id.equals(u.id)));
    }

    private static String firstLine(String text, int max) {
        String line = text == null ? "" : text.strip().split("\\R", 2)[0].strip();
        return line.length() <= max ? line : line.substring(0, max - 1) + "…";
    }

    private static List<String> normalizeTags(List<String> raw) {
        Set<String> out = new LinkedHashSet<>();
        for (String t : raw) {
            for (String piece : t.split(",")) {
                String tag = piece.trim().replaceFirst("^#+", "").toLowerCase(Locale.ROOT);
                if (!tag.isEmpty()) out.add(tag);
            }
        }
        return new ArrayList<>(out);
    }

    /** "crypto" when the text or tags talk about crypto, else "general". */
    private static String category(String content, List<String> tags) {
        List<String> words = new ArrayList<>(tags);
        words.addAll(Arrays.asList((content == null ? "" : content).toLowerCase(Locale.ROOT).split("[^a-z0-9]+")));
        for (String w : words) if (CRYPTO_WORDS.contains(w.toLowerCase(Locale.ROOT))) return "crypto";
        return "general";
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Stores an uploaded image after checking what it is; returns its URL on this server. */
    private String storeImage(Multipart.Part part, String what) {
        if (part.data().length == 0) throw new ApiError(400, what + " is empty");
        if (part.data().length > MAX_IMAGE_BYTES) throw new ApiError(413, what + " is larger than 50 MB");
        String[] kind = sniffImage(part.data());
        if (kind == null) throw new ApiError(400, what + " must be a JPEG, PNG, GIF or WebP image");
        String id = s.newId();
        s.media.put(id, new Media(kind[0], part.data()));
        return s.mediaUrl(id, kind[1]);
    }

    private static String[] sniffImage(byte[] b) {
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return new String[]{"image/jpeg", "jpg"};
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return new String[]{"image/png", "png"};
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return new String[]{"image/gif", "gif"};
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P')
            return new String[]{"image/webp", "webp"};
        return null;
    }

    /** MP4/MOV (an ISO box such as ftyp first) or Matroska/WebM. */
    private static boolean looksLikeVideo(byte[] b) {
        if (b.length >= 12) {
            String box = new String(b, 4, 4, StandardCharsets.ISO_8859_1);
            if (Set.of("ftyp", "moov", "mdat", "wide", "free", "skip").contains(box)) return true;
        }
        return b.length >= 4 && (b[0] & 0xff) == 0x1a && (b[1] & 0xff) == 0x45 && (b[2] & 0xff) == 0xdf && (b[3] & 0xff) == 0xa3;
    }

    // ------------------------------------------------------------------ JSON shapes

    private Map<String, Object> userJson(User u, boolean self) {
        return obj("_id", u.id, "name", u.name, "username", u.username, "email", self ? u.email : null,
                "country", u.country, "city", u.city, "dob", self ? u.dob : null, "gender", u.gender,
                "isOnboarded", !u.interests.isEmpty(), "isEmailVerified", u.emailVerified, "role", u.role,
                "profileImage", u.profileImage, "badges", u.badges, "deviceId", self ? u.deviceId : null,
                "followersCount", s.followersOf(u.id).size(), "followingCount", s.followingOf(u.id).size(),
                "level", u.level, "status", u.status, "interests", u.interests, "lastLogin", Store.iso(u.lastLogin),
                "createdAt", Store.iso(u.createdAt), "updatedAt", Store.iso(u.updatedAt), "isVerified", u.verified,
                "location", self && u.lat != null ? obj("type", "Point", "coordinates", List.of(u.lng, u.lat)) : null);
    }

    private Map<String, Object> profileJson(User u, User viewer) {
        boolean own = u.id.equals(viewer.id);
        return obj("id", u.id, "name", u.name, "username", u.username, "profileImage", u.profileImage,
                "coverImage", u.coverImage, "bio", u.bio, "website", u.website, "relationshipStatus", u.relationshipStatus,
                "isVerified", u.verified, "level", u.level, "role", u.role, "badges", u.badges,
                "country", u.country, "city", u.city, "followersCount", s.followersOf(u.id).size(),
                "followingCount", s.followingOf(u.id).size(),
                "postsCount", s.posts.values().stream().filter(p -> p.authorId.equals(u.id)).count(),
                "joinedAt", Store.iso(u.createdAt), "isOwnProfile", own, "isFollowing", s.follows(viewer.id, u.id),
                "dob", own ? u.dob : null);
    }

    private Map<String, Object> authorJson(User a, User viewer) {
        return obj("_id", a.id, "name", a.name, "username", a.username, "profileImage", a.profileImage,
                "level", a.level, "isVerified", a.verified, "isFollowing", s.follows(viewer.id, a.id));
    }

    private Map<String, Object> smallUser(User u) {
        return obj("_id", u.id, "name", u.name, "username", u.username, "profileImage", u.profileImage);
    }

    /**
     * A post (PostDto; also PostDetailDto and ReelDto, which read a subset). docShape allows the
     * Mongoose-style author {_doc:{...}, isFollowing} that only PostDto's deserializer reads.
     */
    private Map<String, Object> postJson(Post p, User viewer, boolean docShape) {
        User a = s.users.get(p.authorId);
        Map<String, Object> author = authorJson(a, viewer);
        boolean doc = docShape && (s.authorShape.equals("doc")
                || (s.authorShape.equals("mixed") && (p.id.hashCode() & 1) == 1));
        Object authorOut = author;
        if (doc) {
            Object following = author.remove("isFollowing");
            authorOut = obj("$isNew", false, "_doc", author, "isFollowing", following);
        }
        Reaction mine = p.reactions.get(viewer.id);
        List<Map<String, Object>> summary = new ArrayList<>();
        for (String[] rt : REACTIONS) {
            long n = p.reactions.values().stream().filter(x -> x.type.equals(rt[0])).count();
            if (n > 0) summary.add(obj("slug", rt[0], "count", n, "name", rt[1], "assetUrl", iconUrl(rt[0])));
        }
        Double lat = p.lat != null ? p.lat : a.lat, lng = p.lat != null ? p.lng : a.lng;
        return obj("_id", p.id, "title", p.title, "content", p.content, "author", authorOut,
                "reactionsCount", p.reactions.size(), "commentsCount", p.comments.size(),
                "repostsCount", p.reposts.size(), "sharesCount", p.shares, "views", p.viewers.size(),
                "impressions", p.impressions, "type", p.type, "category", p.category, "mediaUrl", p.mediaUrl,
                "thumbnailUrl", p.thumbnailUrl, "visibility", p.visibility, "isHidden", p.hidden(), "tags", p.tags,
                "createdAt", Store.iso(p.createdAt), "updatedAt", Store.iso(p.updatedAt),
                "viewerReaction", mine == null ? null : mine.type, "isLiked", mine != null,
                "reactionSummary", summary,
                "authorLocation", lat == null ? null : obj("type", "Point", "coordinates", List.of(lng, lat)));
    }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        return obj("_id", c.id, "content", c.content, "type", c.type, "author", authorJson(s.users.get(c.authorId), viewer),
                "post", c.postId, "createdAt", Store.iso(c.createdAt), "updatedAt", Store.iso(c.createdAt));
    }

    private Map<String, Object> storyJson(Story st, User viewer) {
        return obj("_id", st.id, "author", smallUser(s.users.get(st.authorId)), "mediaUrl", st.mediaUrl,
                "mediaKey", st.mediaKey, "caption", st.caption, "visibility", "public",
                "viewsCount", st.views.size(), "viewedCount", st.views.size(),
                "isViewedByMe", st.views.containsKey(viewer.id), "expiresAt", Store.iso(st.expiresAt),
                "createdAt", Store.iso(st.createdAt), "updatedAt", Store.iso(st.createdAt));
    }

    private Map<String, Object> notificationJson(Notification n) {
        Post p = n.postId == null ? null : s.posts.get(n.postId);
        User actor = s.users.get(n.actorId);
        return obj("_id", n.id, "recipient", n.recipientId, "actor", actor == null ? null : smallUser(actor),
                "type", n.type, "postType", p == null ? null : p.type,
                "post", p == null ? null : obj("_id", p.id, "title", p.title.isEmpty() ? firstLine(p.content, 80) : p.title),
                "isRead", n.read, "createdAt", Store.iso(n.createdAt));
    }

    private Map<String, Object> videoJson(Video v) {
        return obj("_id", v.id, "status", v.status, "rejectedReason", v.rejectedReason, "blockedReason", null,
                "contentWarnings", List.of(), "postId", v.postId);
    }

    private String iconUrl(String slug) { return s.baseUrl + "/assets/reactions/" + slug + ".png"; }

    // ------------------------------------------------------------------ auth

    private Map<String, Object> authAnswer(User u, Session session, String message) {
        Token t = s.issueAccess(session);
        return obj("success", true, "message", message, "user", userJson(u, true),
                "accessToken", t.value, "refreshToken", session.refreshToken);
    }

    private String freeUsername(String base) {
        String clean = base.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._]", "");
        if (clean.length() < 3) clean = (clean + "user").substring(0, Math.max(4, clean.length()));
        if (clean.length() > 24) clean = clean.substring(0, 24);
        String candidate = clean;
        for (int i = 2; s.userByUsername(candidate) != null; i++) candidate = clean + i;
        return candidate;
    }

    private User newUser(String email, String name, String username) {
        User u = new User();
        u.id = s.newId();
        u.email = email.trim().toLowerCase(Locale.ROOT);
        u.username = username;
        u.name = name == null || name.isBlank() ? username : name.trim();
        u.createdAt = u.updatedAt = Instant.now();
        s.users.put(u.id, u);
        return u;
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String email = required(b, "email");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "Enter a valid email address");
        String password = str(b, "password");
        checkPassword(password);
        String username = str(b, "username");
        if (username == null || username.isBlank()) username = freeUsername(email.substring(0, email.indexOf('@')));
        else if (!USERNAME.matcher(username.trim()).matches())
            throw new ApiError(400, "Username must be 3-30 letters, digits, dots or underscores");
        if (s.userByEmail(email) != null) throw new ApiError(409, "An account with this email already exists");
        if (s.userByUsername(username.trim()) != null) throw new ApiError(409, "Username is already taken");
        User u = newUser(email, str(b, "name"), username.trim());
        u.passwordHash = Store.hashPassword(password);
        u.dob = birthday(str(b, "dob"));
        u.gender = orEmpty(str(b, "gender"));
        u.deviceId = orEmpty(str(b, "deviceId"));
        u.lastLogin = Instant.now();
        s.sendOtp(u, "email_verify");
        return authAnswer(u, s.newSession(u), "Account created. We sent a verification code to " + u.email);
    }

    private static String orEmpty(String v) { return v == null ? "" : v.trim(); }

    /** A birthday as sent (dd/MM/yyyy from sign-up, yyyy-MM-dd from profile setup), kept as a date and answered as the other dates are. */
    private static String birthday(String text) {
        String t = orEmpty(text);
        if (t.isEmpty()) return "";
        try {
            LocalDate d = t.contains("/") ? LocalDate.parse(t, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                    : LocalDate.parse(t.substring(0, Math.min(10, t.length())));
            return Store.iso(d.atStartOfDay(ZoneOffset.UTC).toInstant());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Enter a valid birthday");
        }
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        String id = required(b, "email");
        String password = str(b, "password");
        User u = s.userByEmail(id);
        if (u == null) u = s.userByUsername(id);
        if (u == null || !Store.checkPassword(password, u.passwordHash))
            throw new ApiError(400, "Invalid email or password");
        reactivateIfDue(u);
        u.lastLogin = Instant.now();
        return authAnswer(u, s.newSession(u), "Logged in");
    }

    private static void reactivateIfDue(User u) {
        if ("deactivated".equals(u.status) && u.deactivatedUntil != null && Instant.now().isAfter(u.deactivatedUntil)) {
            u.status = "active";
            u.deactivatedUntil = null;
        }
    }

    private Object google(Req r) {
        JsonObject b = r.json();
        String token = str(b, "token");
        if (token == null || token.isBlank()) throw new ApiError(400, "Google ID token is required");
        // Unlike a real Google ID token, which is a JWT signed by Google and checked against
        // Google's keys, this stub accepts any token of the form google:<address>. It checks no
        // signature, audience or expiry: it takes the address from the text and signs that account
        // in, creating it if no account has that email.
        Matcher m = GOOGLE_TOKEN.matcher(token.trim());
        if (!m.matches()) throw new ApiError(400, "Invalid Google ID token");
        String email = m.group(1);
        User u = s.userByEmail(email);
        String message = "Logged in with Google";
        if (u == null) {
            u = newUser(email, null, freeUsername(email.substring(0, email.indexOf('@'))));
            u.deviceId = orEmpty(str(b, "deviceID"));
            message = "Account created with Google";
        }
        u.emailVerified = true; // Google vouches for the address
        reactivateIfDue(u);
        u.lastLogin = Instant.now();
        return authAnswer(u, s.newSession(u), message);
    }

    /** A new access token from the (possibly expired) bearer token, or from a refreshToken in the body. */
    private Object refresh(Req r) {
        Session session = null;
        String bearer = r.bearer();
        Token old = bearer == null ? null : s.accessTokens.get(bearer);
        if (old != null && !old.superseded) session = old.session;
        if (session == null && r.body.length > 0) {
            String rt = str(r.json(), "refreshToken");
            if (rt != null) session = s.refreshTokens.get(rt);
        }
        if (session == null || session.revoked || Instant.now().isAfter(session.refreshExpires)
                || !s.users.containsKey(session.userId))
            throw new ApiError(401, "Session expired. Please sign in again.");
        if (old != null && old.session == session) old.superseded = true;
        Token t = s.issueAccess(session);
        return obj("success", true, "message", "Token refreshed", "accessToken", t.value, "refreshToken", session.refreshToken);
    }

    private Object forgotPassword(Req r) {
        String email = required(r.json(), "email");
        User u = s.userByEmail(email);
        if (u == null) throw new ApiError(404, "No account found with this email");
        s.sendOtp(u, "password_reset");
        return obj("success", true, "message", "We sent a reset code to " + u.email);
    }

    private Object resetPassword(Req r) {
        JsonObject b = r.json();
        User u = s.userByEmail(required(b, "email"));
        if (u == null) throw new ApiError(404, "No account found with this email");
        String password = str(b, "newPassword");
        checkPassword(password);
        if (!s.useOtp(u, str(b, "code"), "password_reset")) throw new ApiError(400, "Invalid or expired code");
        u.passwordHash = Store.hashPassword(password);
        u.emailVerified = true;
        u.updatedAt = Instant.now();
        s.revokeSessions(u.id);
        hooks.sessionsEnded(u.id);
        Session session = s.newSession(u);
        Token t = s.issueAccess(session);
        return obj("success", true, "message", "Password reset", "accessToken", t.value, "refreshToken", session.refreshToken);
    }

    private Object changePassword(Req r) {
        User u = user(r);
        JsonObject b = r.json();
        if (!Store.checkPassword(str(b, "oldPassword"), u.passwordHash)) throw new ApiError(400, "Current password is incorrect");
        String password = str(b, "newPassword");
        checkPassword(password);
        if (!s.useOtp(u, str(b, "code"), "password_reset", "change_password")) throw new ApiError(400, "Invalid or expired code");
        u.passwordHash = Store.hashPassword(password);
        u.updatedAt = Instant.now();
        // Other devices are signed out; this one keeps its session.
        Session current = s.accessTokens.get(r.bearer()).session;
        for (Session other : s.refreshTokens.values()) if (other.userId.equals(u.id) && other != current) other.revoked = true;
        Token t = s.issueAccess(current);
        return obj("success", true, "message", "Password changed", "accessToken", t.value, "refreshToken", current.refreshToken);
    }

    private Object sendOtp(Req r) {
        User u = user(r);
        String purpose = required(r.json(), "purpose");
        if (!OTP_PURPOSES.contains(purpose)) throw new ApiError(400, "Unknown purpose: " + purpose);
        if (purpose.equals("email_verify") && u.emailVerified) throw new ApiError(400, "Email is already verified");
        if (purpose.equals("activate_account") && u.active()) throw new ApiError(400, "Account is already active");
        Store.Otp o = s.sendOtp(u, purpose);
        return obj("success", true, "message", "We sent a code to " + u.email,
                "expiresInSeconds", Duration.between(Instant.now(), o.expires()).toSeconds());
    }

    private Object verifyOtp(Req r) {
        User u = user(r);
        if (!s.useOtp(u, str(r.json(), "code"), "email_verify")) throw new ApiError(400, "Invalid or expired code");
        u.emailVerified = true;
        u.updatedAt = Instant.now();
        return obj("success", true, "message", "Email verified");
    }

    private Object activate(Req r) {
        User u = user(r);
        if (!s.useOtp(u, str(r.json(), "code"), "activate_account")) throw new ApiError(400, "Invalid or expired code");
        u.status = "active";
        u.deactivatedUntil = null;
        u.updatedAt = Instant.now();
        return obj("success", true, "message", "Account activated", "deactivatedUntil", null);
    }

    private Object deactivate(Req r) {
        User u = user(r);
        JsonObject b = r.json();
        String duration = required(b, "duration");
        Instant now = Instant.now(), until;
        switch (duration) {
            case "1_day" -> until = now.plus(Duration.ofDays(1));
            case "3_day" -> until = now.plus(Duration.ofDays(3));
            case "5_day" -> until = now.plus(Duration.ofDays(5));
            case "1_week" -> until = now.plus(Duration.ofDays(7));
            case "2_week" -> until = now.plus(Duration.ofDays(14));
            case "custom" -> {
                try {
                    until = Instant.parse(required(b, "customDate"));
                } catch (DateTimeParseException e) {
                    throw new ApiError(400, "customDate must be an ISO-8601 date");
                }
                if (!until.isAfter(now)) throw new ApiError(400, "customDate must be in the future");
            }
            default -> throw new ApiError(400, "Unknown duration: " + duration);
        }
        if (!s.useOtp(u, str(b, "code"), "deactivate_account")) throw new ApiError(400, "Invalid or expired code");
        u.status = "deactivated";
        u.deactivatedUntil = until;
        u.updatedAt = now;
        return obj("success", true, "message", "Account deactivated", "deactivatedUntil", Store.iso(until));
    }

    private Object deleteAccount(Req r) {
        User u = user(r);
        if (!s.useOtp(u, str(r.json(), "code"), "delete_account")) throw new ApiError(400, "Invalid or expired code");
        String id = u.id;
        s.users.remove(id);
        s.revokeSessions(id);
        s.accessTokens.values().removeIf(t -> t.session.userId.equals(id));
        s.refreshTokens.values().removeIf(x -> x.userId.equals(id));
        s.follows.values().removeIf(f -> f.follower().equals(id) || f.followee().equals(id));
        s.posts.values().removeIf(p -> p.authorId.equals(id));
        for (Post p : s.posts.values()) {
            p.reactions.remove(id);
            p.reposts.remove(id);
            p.comments.removeIf(c -> c.authorId.equals(id));
        }
        s.stories.values().removeIf(st -> st.authorId.equals(id));
        for (Story st : s.stories.values()) st.views.remove(id);
        s.notifications.values().removeIf(n -> n.recipientId.equals(id) || n.actorId.equals(id));
        s.recentSearches.removeIf(x -> x.ownerId.equals(id) || id.equals(x.targetUserId));
        s.videos.values().removeIf(v -> v.ownerId.equals(id));
        s.deviceTokenOwner.values().removeIf(id::equals);
        s.otps.removeIf(o -> o.userId().equals(id));
        hooks.sessionsEnded(id);
        return obj("success", true, "message", "Account deleted", "deactivatedUntil", null);
    }

    // ------------------------------------------------------------------ user

    private Object addDeviceToken(Req r) {
        User u = user(r);
        String token = required(r.json(), "token");
        String previous = s.deviceTokenOwner.put(token, u.id);
        if (previous != null && !previous.equals(u.id) && s.users.containsKey(previous))
            s.users.get(previous).deviceTokens.remove(token);
        u.deviceTokens.add(token);
        return obj("success", true, "message", "Device token registered");
    }

    private Object removeDeviceToken(Req r) {
        User u = user(r);
        String token = required(r.json(), "token");
        boolean removed = u.deviceTokens.remove(token);
        if (removed) s.deviceTokenOwner.remove(token);
        return obj("success", true, "message", removed ? "Device token removed" : "Device token was not registered");
    }

    private Object updateProfile(Req r) {
        User u = user(r);
        Multipart m = new Multipart(r.contentType, r.body);
        String name = m.text("name");
        if (name != null) {
            if (name.isBlank()) throw new ApiError(400, "Name cannot be empty");
            u.name = name.trim();
        }
        String rel = m.text("relationshipStatus");
        if (rel != null && !rel.isBlank() && !RELATIONSHIP.contains(rel.trim()))
            throw new ApiError(400, "Unknown relationship status: " + rel);
        if (rel != null) u.relationshipStatus = rel.isBlank() ? null : rel.trim();
        if (m.text("bio") != null) u.bio = m.text("bio").trim();
        if (m.text("website") != null) u.website = m.text("website").trim();
        if (m.text("city") != null) u.city = m.text("city").trim();
        if (m.text("dob") != null) u.dob = birthday(m.text("dob"));
        Multipart.Part profile = m.file("profileImage"), cover = m.file("coverImage");
        if (profile != null) u.profileImage = storeImage(profile, "Profile image");
        if (cover != null) u.coverImage = storeImage(cover, "Cover image");
        u.updatedAt = Instant.now();
        return obj("success", true, "profile", profileJson(u, u));
    }

    private Object interests(Req r) {
        User u = user(r);
        List<String> list = normalizeTags(strings(r.json(), "interests"));
        if (list.size() > 30) throw new ApiError(400, "At most 30 interests");
        u.interests = list;
        u.updatedAt = Instant.now();
        return obj("success", true, "user", userJson(u, true));
    }

    private Object location(Req r) {
        User u = user(r);
        JsonObject b = r.json();
        Double lat = num(b, "lat"), lng = num(b, "lng");
        if (lat == null || lng == null || lat < -90 || lat > 90 || lng < -180 || lng > 180)
            throw new ApiError(400, "lat must be within [-90, 90] and lng within [-180, 180]");
        u.lat = lat;
        u.lng = lng;
        u.updatedAt = Instant.now();
        return obj("success", true, "user", userJson(u, true));
    }

    /** Accounts the user does not follow, ranked by shared interests, same city and popularity. */
    private Object recommendations(Req r) {
        User v = user(r);
        List<User> candidates = new ArrayList<>();
        for (User u : s.users.values()) if (!u.id.equals(v.id) && u.active() && !s.follows(v.id, u.id)) candidates.add(u);
        Map<String, Integer> score = new HashMap<>();
        for (User u : candidates) {
            int shared = (int) u.interests.stream().filter(v.interests::contains).count();
            boolean sameCity = v.city != null && !v.city.isBlank() && v.city.equalsIgnoreCase(u.city);
            score.put(u.id, shared * 10 + (sameCity ? 5 : 0) + s.followersOf(u.id).size());
        }
        candidates.sort(Comparator.comparing((User u) -> -score.get(u.id)).thenComparing(u -> u.createdAt, Comparator.reverseOrder()));
        List<Object> data = new ArrayList<>();
        for (User u : candidates.subList(0, Math.min(20, candidates.size()))) data.add(userJson(u, false));
        return obj("status", 200, "message", "OK", "data", data);
    }

    /** Users within 50 km of the stored location; without coordinates, users of the same city. */
    private Object nearby(Req r) {
        User v = user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        String source;
        List<User> others = s.users.values().stream().filter(u -> !u.id.equals(v.id) && u.active()).toList();
        if (v.lat != null) {
            source = "location";
            Map<String, Double> dist = new HashMap<>();
            for (User u : others)
                if (u.lat != null) {
                    double d = distanceMeters(v.lat, v.lng, u.lat, u.lng);
                    if (d <= NEARBY_METERS) dist.put(u.id, d);
                }
            others.stream().filter(u -> dist.containsKey(u.id)).sorted(Comparator.comparing(u -> dist.get(u.id)))
                    .forEach(u -> out.add(nearbyJson(u, v, Math.round(dist.get(u.id)))));
        } else if (v.city != null && !v.city.isBlank()) {
            source = "city";
            others.stream().filter(u -> v.city.equalsIgnoreCase(u.city)).forEach(u -> out.add(nearbyJson(u, v, null)));
        } else {
            source = "none";
        }
        return obj("success", true, "users", out.subList(0, Math.min(50, out.size())), "source", source);
    }

    private Map<String, Object> nearbyJson(User u, User v, Long meters) {
        return obj("id", u.id, "name", u.name, "username", u.username, "profileImage", u.profileImage, "bio", u.bio,
                "isVerified", u.verified, "level", u.level, "followersCount", s.followersOf(u.id).size(),
                "country", u.country, "city", u.city, "distanceMeters", meters, "isFollowing", s.follows(v.id, u.id));
    }

    private Object claimCoins(Req r) {
        User u = user(r);
        if (u.legacyCoins == null || u.legacyCoins <= 0) throw new ApiError(404, "No legacy coin balance to migrate");
        boolean already = u.coinsMigratedAt != null;
        if (!already) u.coinsMigratedAt = Instant.now();
        return obj("success", true, "status", already ? "already_migrated" : "migrated", "amount", u.legacyCoins,
                "migratedAt", Store.iso(u.coinsMigratedAt), "alreadyMigrated", already);
    }

    private User target(Req r, User viewer) {
        User t = s.userByIdOrUsername(r.params.get("id"));
        if (!shown(viewer, t)) throw new ApiError(404, "User not found");
        return t;
    }

    private Object follow(Req r, boolean on) {
        User v = user(r);
        User t = target(r, v);
        if (t.id.equals(v.id)) throw new ApiError(400, "You can't follow yourself");
        String key = v.id + ">" + t.id;
        if (on && !s.follows.containsKey(key)) {
            s.follows.put(key, new Follow(v.id, t.id, Instant.now()));
            notify(t.id, v.id, "follow", null);
        } else if (!on) {
            s.follows.remove(key);
        }
        return obj("success", true, "following", on, "followersCount", s.followersOf(t.id).size());
    }

    private Object followList(Req r, boolean followers) {
        User v = user(r);
        User t = target(r, v);
        List<Follow> list = followers ? s.followersOf(t.id) : s.followingOf(t.id);
        Page pg = s.page(r.q("cursor"), limit(r, 20), () -> list.stream()
                .sorted(Comparator.comparing(Follow::at).reversed())
                .map(f -> followers ? f.follower() : f.followee())
                .filter(id -> shown(v, s.users.get(id))).toList());
        List<Object> out = new ArrayList<>();
        for (String id : pg.ids()) {
            User u = s.users.get(id);
            if (u != null) out.add(obj("_id", u.id, "name", u.name, "username", u.username, "profileImage", u.profileImage,
                    "isVerified", u.verified, "isFollowing", s.follows(v.id, u.id)));
        }
        return obj("success", true, followers ? "followers" : "following", out, "nextCursor", pg.nextCursor(),
                "hasMore", pg.nextCursor() != null);
    }

    private Object otherProfile(Req r) {
        User v = user(r);
        String key = r.params.get("id");
        User t = s.userByUsername(key);
        if (t == null) t = s.users.get(key);
        if (!shown(v, t)) throw new ApiError(404, "User not found");
        return obj("success", true, "profile", profileJson(t, v));
    }

    private Object userContent(Req r, String tab) {
        User v = user(r);
        User t = target(r, v);
        Page pg = s.page(r.q("cursor"), limit(r, 20), () -> {
            List<Post> visible = s.posts.values().stream()
                    .filter(p -> shown(v, s.users.get(p.authorId)) && (!p.hidden() || p.authorId.equals(v.id))).toList();
            return switch (tab) {
                case "posts", "reels" -> visible.stream().filter(p -> p.authorId.equals(t.id) && p.reel == tab.equals("reels"))
                        .sorted(Comparator.comparing((Post p) -> p.createdAt).reversed()).map(p -> p.id).toList();
                case "liked" -> visible.stream().filter(p -> p.reactions.containsKey(t.id))
                        .sorted(Comparator.comparing((Post p) -> p.reactions.get(t.id).at).reversed()).map(p -> p.id).toList();
                default -> visible.stream().filter(p -> p.reposts.containsKey(t.id))
                        .sorted(Comparator.comparing((Post p) -> p.reposts.get(t.id).at()).reversed()).map(p -> p.id).toList();
            };
        });
        return postsPage(pg, v, false, null);
    }

    // ------------------------------------------------------------------ feeds and posts

    /** reelIds null: the reels among this page's posts go into "reels" too. */
    private Map<String, Object> postsPage(Page pg, User v, boolean coldStart, List<String> reelIds) {
        List<Object> posts = new ArrayList<>(), reels = new ArrayList<>();
        for (String id : pg.ids()) {
            Post p = s.posts.get(id);
            if (p == null || !s.users.containsKey(p.authorId)) continue;
            Map<String, Object> j = postJson(p, v, true);
            posts.add(j);
            if (p.reel && reelIds == null) reels.add(j);
        }
        if (reelIds != null)
            for (String id : reelIds) if (s.posts.containsKey(id)) reels.add(postJson(s.posts.get(id), v, true));
        return obj("success", true, "posts", posts, "nextCursor", pg.nextCursor(), "hasMore", pg.nextCursor() != null,
                "isColdStart", coldStart, "reels", reels);
    }

    /** A viewer who follows nobody and has reacted to nothing gets the cold-start feed. */
    private boolean coldStart(User v) {
        return s.followingOf(v.id).isEmpty() && s.posts.values().stream().noneMatch(p -> p.reactions.containsKey(v.id));
    }

    /** Engagement weighted against age, so fresh activity wins (newer posts break ties). */
    private static double trendScore(Post p) {
        double engagement = p.reactions.size() + 2.0 * p.comments.size() + 3.0 * p.reposts.size() + 2.0 * p.shares
                + 0.5 * p.viewers.size() + 1;
        double ageHours = Math.max(0, Duration.between(p.createdAt, Instant.now()).toMinutes() / 60.0);
        return engagement / Math.pow(ageHours + 2, 1.5);
    }

    /**
     * One page of a home feed. The first page also carries, in "reels", the feed's first reels in
     * the same order (what Explore's trending reels read); later pages carry none.
     */
    private Object feed(Req r, String kind) {
        User v = user(r);
        int limit = limit(r, 20);
        List<List<String>> order = new ArrayList<>();
        Page pg = s.page(r.q("cursor"), limit, () -> {
            List<Post> all = s.posts.values().stream().filter(p -> !p.hidden() && shown(v, s.users.get(p.authorId))).toList();
            Comparator<Post> newest = Comparator.comparing((Post p) -> p.createdAt).reversed();
            List<String> ids = switch (kind) {
                case "following" -> all.stream().filter(p -> p.authorId.equals(v.id) || s.follows(v.id, p.authorId))
                        .sorted(newest).map(p -> p.id).toList();
                case "crypto" -> all.stream().filter(p -> p.category.equals("crypto")).sorted(newest).map(p -> p.id).toList();
                case "trending" -> all.stream().sorted(Comparator.comparing((Post p) -> -trendScore(p)).thenComparing(newest))
                        .map(p -> p.id).toList();
                case "near_me" -> nearMe(v, all, newest);
                default -> all.stream().sorted(newest).map(p -> p.id).toList();
            };
            order.add(ids);
            return ids;
        });
        List<String> reelIds = order.isEmpty() ? List.of()
                : order.get(0).stream().filter(id -> s.posts.get(id).reel).limit(limit).toList();
        return postsPage(pg, v, coldStart(v), reelIds);
    }

    /** Posts made within 50 km of the viewer, nearest first; without coordinates, posts by people of the same city. */
    private List<String> nearMe(User v, List<Post> all, Comparator<Post> newest) {
        if (v.lat != null) {
            Map<String, Double> dist = new HashMap<>();
            for (Post p : all) {
                User a = s.users.get(p.authorId);
                Double lat = p.lat != null ? p.lat : a.lat, lng = p.lat != null ? p.lng : a.lng;
                if (lat != null) {
                    double d = distanceMeters(v.lat, v.lng, lat, lng);
                    if (d <= NEARBY_METERS) dist.put(p.id, d);
                }
            }
            return all.stream().filter(p -> dist.containsKey(p.id))
                    .sorted(Comparator.comparing((Post p) -> dist.get(p.id)).thenComparing(newest)).map(p -> p.id).toList();
        }
        if (v.city != null && !v.city.isBlank())
            return all.stream().filter(p -> v.city.equalsIgnoreCase(s.users.get(p.authorId).city)).sorted(newest).map(p -> p.id).toList();
        return List.of();
    }

    private Object impressions(Req r) {
        User v = user(r);
        List<String> ids = strings(r.json(), "postIds");
        if (ids.size() > 200) throw new ApiError(400, "At most 200 post ids");
        int recorded = 0;
        Instant now = Instant.now();
        for (String id : ids) {
            Post p = s.posts.get(id);
            if (p == null || p.authorId.equals(v.id)) continue;
            p.impressions++;
            s.events.add(new Event("impression", v.id, p.id, now));
            if (p.reel && p.viewers.add(v.id)) s.events.add(new Event("view", v.id, p.id, now)); // a shown reel plays
            recorded++;
        }
        return obj("success", true, "recorded", recorded);
    }

    private Object createPost(Req r) {
        User u = user(r);
        Multipart m = new Multipart(r.contentType, r.body);
        String content = m.text("content") == null ? "" : m.text("content").strip();
        if (content.length() > 5000) throw new ApiError(400, "A post can be at most 5000 characters");
        Multipart.Part media = m.file("media");
        if (media == null) for (Multipart.Part p : m.parts) if (p.isFile()) { media = p; break; }
        if (content.isEmpty() && media == null) throw new ApiError(400, "A post needs text or an image");
        Post p = new Post();
        p.id = s.newId();
        p.authorId = u.id;
        p.content = content;
        p.title = firstLine(content, 100);
        p.tags = normalizeTags(m.texts("tags[]", "tags"));
        p.category = category(content, p.tags);
        p.mediaUrl = media == null ? null : storeImage(media, "The attached image");
        p.type = media == null ? "text" : "image";
        p.createdAt = p.updatedAt = Instant.now();
        p.lat = u.lat;
        p.lng = u.lng;
        s.posts.put(p.id, p);
        return obj("success", true, "post", obj("_id", p.id, "title", p.title, "content", p.content, "author", u.id,
                "reactionsCount", 0, "commentsCount", 0, "repostsCount", 0, "views", 0, "type", p.type,
                "category", p.category, "tags", p.tags, "mediaUrl", p.mediaUrl, "createdAt", Store.iso(p.createdAt),
                "updatedAt", Store.iso(p.updatedAt)));
    }

    /** The post named by {id}; reelsOnly for the reels/{id} routes, while posts/{id} routes take reels too. */
    private Post post(Req r, boolean reelsOnly) {
        User v = user(r);
        Post p = s.posts.get(r.params.get("id"));
        if (p == null || !shown(v, s.users.get(p.authorId)) || (reelsOnly && !p.reel))
            throw new ApiError(404, reelsOnly ? "Reel not found" : "Post not found");
        return p;
    }

    /** Opening a post or reel counts a view (once per viewer, never the author's own). */
    private Post view(Req r, Post p) {
        User v = user(r);
        if (!p.authorId.equals(v.id)) {
            s.events.add(new Event("click", v.id, p.id, Instant.now()));
            if (p.viewers.add(v.id)) s.events.add(new Event("view", v.id, p.id, Instant.now()));
        }
        return p;
    }

    private Object react(Req r, boolean reel) {
        User v = user(r);
        Post p = post(r, reel);
        String type = required(r.json(), "reactionType");
        if (Arrays.stream(REACTIONS).noneMatch(x -> x[0].equals(type))) throw new ApiError(400, "Unknown reaction type: " + type);
        Reaction previous = p.reactions.put(v.id, new Reaction(type, Instant.now()));
        if (previous == null) notify(p.authorId, v.id, "reaction", p);
        return obj("success", true, "post", obj("_id", p.id, "reactionsCount", p.reactions.size(), "viewerReaction", type));
    }

    private Object unreact(Req r, boolean reel) {
        User v = user(r);
        Post p = post(r, reel);
        boolean removed = p.reactions.remove(v.id) != null;
        return obj("success", true, "message", removed ? "Reaction removed" : "No reaction to remove",
                "post", obj("_id", p.id, "reactionsCount", p.reactions.size()));
    }

    /** Newest first. */
    private Object comments(Req r, boolean reel) {
        User v = user(r);
        Post p = post(r, reel);
        Page pg = s.page(r.q("cursor"), limit(r, 20), () -> {
            List<String> ids = new ArrayList<>();
            for (int i = p.comments.size() - 1; i >= 0; i--)
                if (shown(v, s.users.get(p.comments.get(i).authorId))) ids.add(p.comments.get(i).id);
            return ids;
        });
        Map<String, Comment> byId = new HashMap<>();
        for (Comment c : p.comments) byId.put(c.id, c);
        List<Object> out = new ArrayList<>();
        for (String id : pg.ids()) if (byId.containsKey(id)) out.add(commentJson(byId.get(id), v));
        return obj("success", true, "comments", out, "nextCursor", pg.nextCursor(), "hasMore", pg.nextCursor() != null);
    }

    private Object addComment(Req r, boolean reel) {
        User v = user(r);
        Post p = post(r, reel);
        JsonObject b = r.json();
        String content = required(b, "content");
        if (content.length() > 2000) throw new ApiError(400, "A comment can be at most 2000 characters");
        Comment c = new Comment();
        c.id = s.newId();
        c.postId = p.id;
        c.authorId = v.id;
        c.content = content;
        c.type = str(b, "type") == null ? "text" : str(b, "type");
        c.createdAt = Instant.now();
        p.comments.add(c);
        notify(p.authorId, v.id, "comment", p);
        return obj("success", true, "comment", commentJson(c, v));
    }

    private Object repost(Req r, boolean reel) {
        User v = user(r);
        Post p = post(r, reel);
        if (p.reposts.containsKey(v.id)) throw new ApiError(409, "You already reposted this");
        Repost rp = new Repost(s.newId(), v.id, p.id, Instant.now());
        p.reposts.put(v.id, rp);
        notify(p.authorId, v.id, "repost", p);
        String at = Store.iso(rp.at());
        return obj("success", true, "repost", obj("user", v.id, "post", p.id, "_id", rp.id(), "createdAt", at, "updatedAt", at));
    }

    private Object share(Req r) {
        User v = user(r);
        Post p = post(r, false);
        p.shares++;
        s.events.add(new Event("share", v.id, p.id, Instant.now()));
        return obj("success", true, "sharesCount", p.shares,
                "shareUrl", "https://share.example/" + (p.reel ? "reel/" : "post/") + p.id);
    }

    private Object report(Req r) {
        User v = user(r);
        Post p = post(r, false);
        JsonObject b = r.json();
        String reason = required(b, "reason");
        if (!REPORT_REASONS.contains(reason)) throw new ApiError(400, "Unknown report reason: " + reason);
        p.reporters.add(v.id);
        return obj("success", true, "reported", true, "message", "Thanks, we'll review this post");
    }

    /** Only the author may delete a post; it leaves every feed and list at once. */
    private Object deletePost(Req r) {
        User v = user(r);
        Post p = post(r, false);
        if (!p.authorId.equals(v.id)) throw new ApiError(403, "You can only delete your own posts");
        s.posts.remove(p.id);
        return obj("success", true, "message", "Post deleted");
    }

    private Object reactionTypes(Req r) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < REACTIONS.length; i++)
            out.add(obj("_id", String.format("65a0000000000000000000%02x", i + 1), "slug", REACTIONS[i][0],
                    "name", REACTIONS[i][1], "assetUrl", iconUrl(REACTIONS[i][0]), "sortOrder", i + 1, "isActive", true));
        return obj("success", true, "reactionTypes", out);
    }

    // ------------------------------------------------------------------ reels and the presigned upload

    /** Reels the viewer has not watched first, each part ranked by trend score. */
    private Object reelsFeed(Req r) {
        User v = user(r);
        Page pg = s.page(r.q("cursor"), limit(r, 10), () -> s.posts.values().stream()
                .filter(p -> p.reel && !p.hidden() && shown(v, s.users.get(p.authorId)))
                .sorted(Comparator.comparing((Post p) -> p.viewers.contains(v.id) || p.authorId.equals(v.id))
                        .thenComparing(p -> -trendScore(p)).thenComparing(p -> p.createdAt, Comparator.reverseOrder()))
                .map(p -> p.id).toList());
        List<Object> out = new ArrayList<>();
        for (String id : pg.ids()) if (s.posts.containsKey(id)) out.add(postJson(s.posts.get(id), v, false));
        return obj("success", true, "posts", out, "nextCursor", pg.nextCursor(), "hasMore", pg.nextCursor() != null,
                "isColdStart", coldStart(v));
    }

    private Object uploadUrl(Req r) {
        User u = user(r);
        JsonObject b = r.json();
        String contentType = required(b, "contentType");
        if (!contentType.startsWith("video/")) throw new ApiError(400, "Only video uploads are accepted");
        Double size = num(b, "fileSizeBytes"), duration = num(b, "durationSeconds");
        if (size == null || size <= 0) throw new ApiError(400, "fileSizeBytes must be positive");
        if (size > MAX_VIDEO_BYTES) throw new ApiError(413, "A reel can be at most 500 MB");
        if (duration != null && duration > MAX_VIDEO_SECONDS) throw new ApiError(400, "A reel can be at most 10 minutes long");
        Video v = new Video();
        v.id = s.newId();
        v.ownerId = u.id;
        v.contentType = contentType;
        v.declaredSize = size.longValue();
        v.durationSeconds = duration == null ? 0 : duration.intValue();
        v.caption = str(b, "caption") == null ? "" : str(b, "caption").strip();
        v.tags = normalizeTags(strings(b, "tags"));
        v.uploadToken = Store.randomToken("");
        v.uploadExpires = Instant.now().plus(s.uploadUrlTtl);
        v.status = "awaiting_upload";
        s.videos.put(v.id, v);
        return obj("success", true, "videoId", v.id, "uploadUrl", s.baseUrl + "/upload/" + v.id + "?token=" + v.uploadToken,
                "expiresInSeconds", s.uploadUrlTtl.toSeconds());
    }

    /** The presigned PUT: no bearer, the token in the URL is the permission. Answers 200 with no body. */
    private Object presignedPut(Req r) {
        Video v = s.videos.get(r.params.get("id"));
        if (v == null || !v.uploadToken.equals(r.q("token"))) throw new ApiError(403, "Signature does not match");
        if (Instant.now().isAfter(v.uploadExpires)) throw new ApiError(403, "Upload URL expired");
        if (!v.status.equals("awaiting_upload") && !v.status.equals("uploaded")) throw new ApiError(409, "Upload already completed");
        String type = r.contentType == null ? "" : r.contentType.split(";")[0].trim();
        if (!type.equalsIgnoreCase(v.contentType)) throw new ApiError(400, "Content-Type does not match the upload request");
        if (r.body.length != v.declaredSize) throw new ApiError(400, "Size does not match the upload request");
        v.mediaId = s.newId();
        s.media.put(v.mediaId, new Media(v.contentType, r.body));
        v.status = "uploaded";
        return new Res(200, null, new byte[0], Map.of("ETag", "\"" + v.mediaId + "\""));
    }

    private Video video(Req r) {
        User u = user(r);
        Video v = s.videos.get(r.params.get("id"));
        if (v == null || !v.ownerId.equals(u.id)) throw new ApiError(404, "Video not found");
        return v;
    }

    private Object completeUpload(Req r) {
        Video v = video(r);
        if (v.status.equals("awaiting_upload")) throw new ApiError(400, "The video has not been uploaded yet");
        if (v.status.equals("uploaded")) {
            if (!looksLikeVideo(s.media.get(v.mediaId).bytes())) {
                v.status = "rejected";
                v.rejectedReason = "The file is not a playable video";
            } else {
                v.status = "queued";
                v.queuedAt = Instant.now();
                String id = v.id;
                hooks.later(s.reelProcessing, () -> { synchronized (s) { finish(s.videos.get(id)); } });
            }
        }
        return obj("success", true, "video", videoJson(v));
    }

    private Object videoStatus(Req r) {
        Video v = video(r);
        finish(v); // a poll of a queued video finds it processed
        return obj("success", true, "video", videoJson(v));
    }

    /** Processing done: the reel is posted from the caption and tags given at upload-url time. */
    private void finish(Video v) {
        if (v == null || !v.status.equals("queued") || !s.users.containsKey(v.ownerId)) return;
        User u = s.users.get(v.ownerId);
        Post p = new Post();
        p.id = s.newId();
        p.authorId = u.id;
        p.reel = true;
        p.type = "video";
        p.content = v.caption;
        p.title = firstLine(v.caption, 100);
        p.tags = v.tags;
        p.category = category(v.caption, v.tags);
        String ext = v.contentType.contains("webm") ? "webm" : v.contentType.contains("quicktime") ? "mov" : "mp4";
        p.mediaUrl = s.mediaUrl(v.mediaId, ext);
        p.thumbnailUrl = poster();
        p.createdAt = p.updatedAt = Instant.now();
        p.lat = u.lat;
        p.lng = u.lng;
        s.posts.put(p.id, p);
        v.status = "completed";
        v.postId = p.id;
    }

    /** A reel's poster: the stand-in decodes no video, so it is a plain 9:16 frame (PNG). */
    private String poster() {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2E383A));
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String id = s.newId();
        s.media.put(id, new Media("image/png", out.toByteArray()));
        return s.mediaUrl(id, "png");
    }

    /** Uploaded bytes, with single-range support for players that fetch the start of a video first. */
    private Object serveMedia(Req r) {
        String file = r.params.get("file");
        Media m = s.media.get(file.contains(".") ? file.substring(0, file.indexOf('.')) : file);
        if (m == null) throw new ApiError(404, "Media not found");
        byte[] b = m.bytes();
        String range = r.headers.get("range");
        Map<String, String> headers = new HashMap<>(Map.of("Accept-Ranges", "bytes", "Cache-Control", "public, max-age=86400"));
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                long start, end;
                if (se[0].isEmpty()) {
                    start = Math.max(0, b.length - Long.parseLong(se[1]));
                    end = b.length - 1;
                } else {
                    start = Long.parseLong(se[0]);
                    end = se[1].isEmpty() ? b.length - 1 : Math.min(Long.parseLong(se[1]), b.length - 1);
                }
                if (start >= b.length || start > end) {
                    headers.put("Content-Range", "bytes */" + b.length);
                    return new Res(416, null, new byte[0], headers);
                }
                headers.put("Content-Range", "bytes " + start + "-" + end + "/" + b.length);
                return new Res(206, m.contentType(), Arrays.copyOfRange(b, (int) start, (int) end + 1), headers);
            } catch (NumberFormatException ignored) {
                // a malformed range is ignored and the whole file is sent
            }
        }
        return new Res(200, m.contentType(), b, headers);
    }

    /** The catalogue's icons: a filled circle in the reaction's colour, as a 48x48 PNG. */
    private Object reactionIcon(Req r) {
        String slug = r.params.get("file").replaceFirst("\\.png$", "");
        String[] rt = Arrays.stream(REACTIONS).filter(x -> x[0].equals(slug)).findFirst()
                .orElseThrow(() -> new ApiError(404, "Unknown reaction"));
        int size = 48, rgb = Integer.parseInt(rt[2], 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                boolean in = dx * dx + dy * dy <= (size / 2.0 - 1) * (size / 2.0 - 1);
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
                raw.write(in ? 255 : 0);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        pngChunk(png, "IDAT", z.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return new Res(200, "image/png", png.toByteArray(), Map.of("Cache-Control", "public, max-age=86400"));
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ stories

    private boolean live(Story st) { return st != null && Instant.now().isBefore(st.expiresAt) && s.users.containsKey(st.authorId); }

    private Object createStory(Req r) {
        User u = user(r);
        Multipart m = new Multipart(r.contentType, r.body);
        Multipart.Part media = m.file("media");
        if (media == null) throw new ApiError(400, "A story needs an image");
        String caption = m.text("caption");
        if (caption != null && caption.length() > 500) throw new ApiError(400, "A caption can be at most 500 characters");
        Story st = new Story();
        st.id = s.newId();
        st.authorId = u.id;
        st.mediaUrl = storeImage(media, "The story image");
        st.mediaKey = "stories/" + u.id + "/" + st.mediaUrl.substring(st.mediaUrl.lastIndexOf('/') + 1);
        st.caption = caption == null || caption.isBlank() ? null : caption.strip();
        st.createdAt = Instant.now();
        st.expiresAt = st.createdAt.plus(s.storyTtl);
        s.stories.put(st.id, st);
        return obj("success", true, "story", obj("_id", st.id, "mediaUrl", st.mediaUrl, "caption", st.caption,
                "createdAt", Store.iso(st.createdAt), "author", smallUser(u)));
    }

    /** Live stories of the viewer and the accounts they follow, one group per author: own first, then unseen, then newest. */
    private Object storiesFeed(Req r) {
        User v = user(r);
        Map<String, List<Story>> byAuthor = new LinkedHashMap<>();
        for (Story st : s.stories.values()) {
            if (!live(st) || !shown(v, s.users.get(st.authorId))) continue;
            if (st.authorId.equals(v.id) || s.follows(v.id, st.authorId))
                byAuthor.computeIfAbsent(st.authorId, k -> new ArrayList<>()).add(st);
        }
        Page pg = s.page(r.q("cursor"), limit(r, 20), () -> byAuthor.keySet().stream()
                .sorted(Comparator.comparing((String a) -> !a.equals(v.id))
                        .thenComparing(a -> !hasUnseen(byAuthor.get(a), v))
                        .thenComparing(a -> byAuthor.get(a).get(byAuthor.get(a).size() - 1).createdAt, Comparator.reverseOrder()))
                .toList());
        List<Object> groups = new ArrayList<>();
        for (String a : pg.ids()) {
            List<Story> list = byAuthor.get(a);
            if (list == null) continue;
            List<Object> items = new ArrayList<>();
            for (Story st : list) items.add(storyJson(st, v));
            groups.add(obj("author", smallUser(s.users.get(a)), "stories", items, "hasUnseen", hasUnseen(list, v)));
        }
        return obj("success", true, "stories", groups, "nextCursor", pg.nextCursor());
    }

    private static boolean hasUnseen(List<Story> list, User v) {
        return list.stream().anyMatch(st -> !st.authorId.equals(v.id) && !st.views.containsKey(v.id));
    }

    private Object story(Req r) {
        User v = user(r);
        Story st = s.stories.get(r.params.get("id"));
        if (!live(st) || !shown(v, s.users.get(st.authorId))) throw new ApiError(404, "Story not found or expired");
        if (!st.authorId.equals(v.id)) st.views.putIfAbsent(v.id, Instant.now());
        return obj("success", true, "story", storyJson(st, v));
    }

    private Object storyViews(Req r) {
        User v = user(r);
        Story st = s.stories.get(r.params.get("id"));
        if (st == null) throw new ApiError(404, "Story not found");
        if (!st.authorId.equals(v.id)) throw new ApiError(403, "Only the author can see who viewed a story");
        List<Object> viewers = new ArrayList<>();
        List<Map.Entry<String, Instant>> entries = new ArrayList<>(st.views.entrySet());
        entries.sort(Map.Entry.<String, Instant>comparingByValue().reversed());
        for (Map.Entry<String, Instant> e : entries) {
            User u = s.users.get(e.getKey());
            if (u != null) viewers.add(obj("_id", st.id + ":" + u.id, "story", st.id, "viewer", smallUser(u),
                    "createdAt", Store.iso(e.getValue())));
        }
        return obj("success", true, "viewsCount", viewers.size(), "viewers", viewers);
    }

    // ------------------------------------------------------------------ notifications

    /** Tells recipient that actor did something (never about one's own actions). */
    private void notify(String recipientId, String actorId, String type, Post p) {
        if (recipientId.equals(actorId)) return;
        Notification n = new Notification();
        n.id = s.newId();
        n.recipientId = recipientId;
        n.actorId = actorId;
        n.type = type;
        n.postId = p == null ? null : p.id;
        n.createdAt = Instant.now();
        s.notifications.put(n.id, n);
        hooks.toUser(recipientId, "notification", notificationJson(n));
    }

    private Object notifications(Req r) {
        User v = user(r);
        Page pg = s.page(r.q("cursor"), limit(r, 20), () -> {
            List<String> ids = new ArrayList<>();
            for (Notification n : s.notifications.values()) if (n.recipientId.equals(v.id)) ids.add(0, n.id);
            return ids;
        });
        List<Object> out = new ArrayList<>();
        for (String id : pg.ids()) if (s.notifications.containsKey(id)) out.add(notificationJson(s.notifications.get(id)));
        return obj("success", true, "notifications", out, "nextCursor", pg.nextCursor(), "hasMore", pg.nextCursor() != null);
    }

    private Object markRead(Req r) {
        User v = user(r);
        Notification n = s.notifications.get(r.params.get("id"));
        if (n == null || !n.recipientId.equals(v.id)) throw new ApiError(404, "Notification not found");
        n.read = true;
        return obj("success", true);
    }

    private Object markAllRead(Req r) {
        User v = user(r);
        int n = 0;
        for (Notification x : s.notifications.values())
            if (x.recipientId.equals(v.id) && !x.read) {
                x.read = true;
                n++;
            }
        return obj("success", true, "message", "Marked " + n + " notifications as read");
    }

    // ------------------------------------------------------------------ search

    private Object search(Req r) {
        User v = user(r);
        String q = r.q("q") == null ? "" : r.q("q").trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
        int limit = r.qInt("limit", 10, 1, 50);
        List<Object> out = new ArrayList<>();
        if (!q.isEmpty()) {
            Map<String, Integer> rank = new HashMap<>();
            for (User u : s.users.values()) {
                if (!shown(v, u)) continue;
                String un = u.username.toLowerCase(Locale.ROOT), nm = u.name.toLowerCase(Locale.ROOT);
                int k = un.equals(q) ? 0 : un.startsWith(q) ? 1 : nm.startsWith(q) ? 2
                        : (un.contains(q) || nm.contains(q)) ? 3 : -1;
                if (k >= 0) rank.put(u.id, k);
            }
            rank.keySet().stream().map(s.users::get)
                    .sorted(Comparator.comparing((User u) -> rank.get(u.id)).thenComparing(u -> -s.followersOf(u.id).size())
                            .thenComparing(u -> u.username))
                    .limit(limit)
                    .forEach(u -> out.add(obj("id", u.id, "name", u.name, "username", u.username, "profileImage", u.profileImage,
                            "isVerified", u.verified, "isSelf", u.id.equals(v.id), "isFollowing", s.follows(v.id, u.id))));
        }
        return obj("success", true, "users", out);
    }

    private Object recentSearches(Req r) {
        User v = user(r);
        int limit = limit(r, 20);
        List<Object> out = new ArrayList<>();
        for (int i = s.recentSearches.size() - 1; i >= 0 && out.size() < limit; i--) {
            RecentSearch x = s.recentSearches.get(i);
            if (!x.ownerId.equals(v.id)) continue;
            User t = x.targetUserId == null ? null : s.users.get(x.targetUserId);
            if (x.type.equals("user") && !shown(v, t)) continue;
            out.add(obj("id", x.id, "type", x.type, "user", t == null ? null : obj("id", t.id, "name", t.name,
                    "username", t.username, "profileImage", t.profileImage, "isVerified", t.verified), "query", x.query,
                    "createdAt", Store.iso(x.at)));
        }
        return obj("success", true, "searches", out);
    }

    private Object saveRecentSearch(Req r) {
        User v = user(r);
        JsonObject b = r.json();
        String type = str(b, "type") == null ? "user" : str(b, "type");
        RecentSearch x = new RecentSearch();
        x.id = s.newId();
        x.ownerId = v.id;
        x.type = type;
        x.at = Instant.now();
        if (type.equals("user")) {
            x.targetUserId = required(b, "targetUserId");
            if (!shown(v, s.users.get(x.targetUserId))) throw new ApiError(404, "User not found");
            s.recentSearches.removeIf(o -> o.ownerId.equals(v.id) && x.targetUserId.equals(o.targetUserId));
        } else if (type.equals("query")) {
            x.query = required(b, "query");
            s.recentSearches.removeIf(o -> o.ownerId.equals(v.id) && x.query.equalsIgnoreCase(o.query));
        } else {
            throw new ApiError(400, "Unknown search type: " + type);
        }
        s.recentSearches.add(x);
        List<RecentSearch> mine = s.recentSearches.stream().filter(o -> o.ownerId.equals(v.id)).toList();
        if (mine.size() > 50) s.recentSearches.remove(mine.get(0));
        return obj("success", true, "message", "Saved to recent searches", "id", x.id);
    }

    private Object deleteRecentSearch(Req r) {
        User v = user(r);
        String id = r.params.get("id");
        if (!s.recentSearches.removeIf(x -> x.id.equals(id) && x.ownerId.equals(v.id)))
            throw new ApiError(404, "Recent search not found");
        return obj("success", true, "message", "Recent search deleted");
    }

    private Object clearRecentSearches(Req r) {
        User v = user(r);
        int before = s.recentSearches.size();
        s.recentSearches.removeIf(x -> x.ownerId.equals(v.id));
        return obj("success", true, "message", "Cleared " + (before - s.recentSearches.size()) + " recent searches");
    }

    // ------------------------------------------------------------------ test hooks

    private Object mailbox(Req r) {
        String email = r.q("email");
        List<StubServer.Mail> list = s.mails.stream().filter(m -> email == null || m.to().equalsIgnoreCase(email.trim())).toList();
        return obj("email", email, "messages", list, "latestCode", list.isEmpty() ? null : list.get(list.size() - 1).code());
    }

    private Object putCheckUpdate(Req r) {
        JsonObject b = r.json();
        Map<String, Object> doc = s.checkUpdate == null ? new LinkedHashMap<>() : s.checkUpdate;
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            JsonElement v = e.getValue();
            Object val = v.isJsonNull() ? null : v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean()
                    : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.isJsonPrimitive() ? v.getAsString() : v;
            doc.put(e.getKey(), val);
        }
        s.checkUpdate = doc;
        return doc;
    }

    /** Sets what only the real back office could: isVerified, level, role, badges, status, legacyCoins. */
    private Object patchUser(Req r) {
        User u = s.userByEmail(r.q("email"));
        if (u == null) u = s.userByUsername(r.q("username"));
        if (u == null) throw new ApiError(404, "User not found");
        JsonObject b = r.json();
        if (b.has("isVerified")) u.verified = b.get("isVerified").getAsBoolean();
        if (b.has("isEmailVerified")) u.emailVerified = b.get("isEmailVerified").getAsBoolean();
        if (b.has("level")) u.level = b.get("level").getAsInt();
        if (b.has("role")) u.role = str(b, "role");
        if (b.has("status")) u.status = required(b, "status");
        if (b.has("badges")) u.badges = strings(b, "badges");
        if (b.has("legacyCoins")) u.legacyCoins = num(b, "legacyCoins");
        if (b.has("country")) u.country = str(b, "country");
        if (b.has("gender")) u.gender = orEmpty(str(b, "gender"));
        u.updatedAt = Instant.now();
        return obj("success", true, "user", userJson(u, true));
    }
}
