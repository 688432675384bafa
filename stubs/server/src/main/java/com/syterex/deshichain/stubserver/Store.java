// Stand-in for the app's server: the in-memory state and the rules shared by the routes.
package com.syterex.deshichain.stubserver;

import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Everything the server knows. Callers hold the monitor of this object while they use it. */
final class Store {
    static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final SecureRandom RANDOM = new SecureRandom();

    // ---- settings ----
    Duration accessTtl = Duration.ofMinutes(15);
    Duration refreshTtl = Duration.ofDays(30);
    Duration otpTtl = Duration.ofMinutes(10);
    Duration storyTtl = Duration.ofHours(24);
    Duration uploadUrlTtl = Duration.ofMinutes(15);
    Duration reelProcessing = Duration.ofSeconds(2);
    /** "flat", "doc" (Mongoose-style {_doc:{...}, isFollowing}) or "mixed" (alternating per post). */
    String authorShape = "flat";
    String baseUrl = "http://127.0.0.1";

    // ---- state ----
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, Follow> follows = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Story> stories = new LinkedHashMap<>();
    final Map<String, Notification> notifications = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final List<RecentSearch> recentSearches = new ArrayList<>();
    final List<Otp> otps = new ArrayList<>();
    final List<StubServer.Mail> mails = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, String> deviceTokenOwner = new HashMap<>();
    /** Firestore document devCheck/checkUpdate; null while it does not exist. */
    Map<String, Object> checkUpdate = null;
    final Map<String, String> legal = new HashMap<>();
    private final Map<String, List<String>> snapshots = new LinkedHashMap<>(16, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, List<String>> e) { return size() > 2000; }
    };
    private long counter = 0;

    // ---- entities ----
    static final class User {
        String id, email, username, name, passwordHash;
        String dob = "", gender = "", deviceId = "", bio, website, city, country, relationshipStatus;
        String profileImage, coverImage, role = "user", status = "active";
        Instant deactivatedUntil;
        boolean emailVerified, verified;
        int level = 1;
        List<String> badges = new ArrayList<>(), interests = new ArrayList<>();
        Double lat, lng;
        Instant createdAt, updatedAt, lastLogin;
        final Set<String> deviceTokens = new LinkedHashSet<>();
        Double legacyCoins;
        Instant coinsMigratedAt;
        boolean active() { return "active".equals(status); }
    }
    static final class Session { String id, userId, refreshToken; Instant refreshExpires; boolean revoked; }
    static final class Token { String value; Session session; Instant expires; boolean superseded; }
    record Follow(String follower, String followee, Instant at) {}
    static final class Reaction { String type; Instant at; Reaction(String t, Instant a) { type = t; at = a; } }
    record Repost(String id, String userId, String postId, Instant at) {}
    static final class Comment { String id, postId, authorId, content, type; Instant createdAt; }
    static final class Post {
        String id, authorId, title, content, type, category, mediaUrl, thumbnailUrl, visibility = "public";
        boolean reel;
        List<String> tags = new ArrayList<>();
        Instant createdAt, updatedAt;
        Double lat, lng;
        final Map<String, Reaction> reactions = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<String, Repost> reposts = new LinkedHashMap<>();
        final Set<String> viewers = new LinkedHashSet<>();
        final Set<String> reporters = new LinkedHashSet<>();
        int shares, impressions;
        boolean hidden() { return reporters.size() >= 3; }
    }
    static final class Story {
        String id, authorId, mediaUrl, mediaKey, caption;
        Instant createdAt, expiresAt;
        final Map<String, Instant> views = new LinkedHashMap<>();
    }
    static final class Notification { String id, recipientId, actorId, type, postId; boolean read; Instant createdAt; }
    static final class Video {
        String id, ownerId, contentType, caption, uploadToken, status, rejectedReason, postId, mediaId;
        long declaredSize; int durationSeconds;
        List<String> tags = new ArrayList<>();
        Instant uploadExpires, queuedAt;
    }
    record Media(String contentType, byte[] bytes) {}
    static final class RecentSearch { String id, ownerId, type, targetUserId, query; Instant at; }
    record Otp(String userId, String purpose, String code, Instant expires) {}
    /** A view, impression or share, kept for analytics. */
    record Event(String kind, String actorId, String postId, Instant at) {}

    // ---- helpers ----
    static String iso(Instant t) { return t == null ? null : ISO.format(t); }

    /** A 24-hex id shaped like a Mongo ObjectId: seconds, then a counter and random bits. */
    synchronized String newId() {
        long secs = Instant.now().getEpochSecond();
        // A real MongoDB ObjectId is a 4-byte timestamp, then a 5-byte random value, then a 3-byte
        // counter; this stub puts its 3-byte counter before 40 random bits, so only the length and
        // the leading seconds match that layout.
        return String.format("%08x%06x%010x", secs & 0xffffffffL, (++counter) & 0xffffff,
                RANDOM.nextLong() & 0xffffffffffL);
    }

    static String randomToken(String prefix) {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String hashPassword(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + ":" + pbkdf2(password, salt);
    }

    static boolean checkPassword(String password, String stored) {
        if (stored == null || password == null) return false;
        String[] parts = stored.split(":", 2);
        return pbkdf2(password, Base64.getDecoder().decode(parts[0])).equals(parts[1]);
    }

    private static String pbkdf2(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return Base64.getEncoder().encodeToString(
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User userByUsername(String username) {
        if (username == null) return null;
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username.trim())) return u;
        return null;
    }

    /** Path segments name a user by id; the app's callers sometimes pass a username instead. */
    User userByIdOrUsername(String key) {
        User u = users.get(key);
        return u != null ? u : userByUsername(key);
    }

    boolean follows(String follower, String followee) {
        return follower != null && follows.containsKey(follower + ">" + followee);
    }

    List<Follow> followersOf(String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows.values()) if (f.followee().equals(userId)) out.add(f);
        return out;
    }

    List<Follow> followingOf(String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows.values()) if (f.follower().equals(userId)) out.add(f);
        return out;
    }

    /** Issues a new access token for the session. */
    Token issueAccess(Session s) {
        Token t = new Token();
        t.value = randomToken("at.");
        t.session = s;
        t.expires = Instant.now().plus(accessTtl);
        accessTokens.put(t.value, t);
        return t;
    }

    Session newSession(User u) {
        Session s = new Session();
        s.id = newId();
        s.userId = u.id;
        s.refreshToken = randomToken("rt.");
        s.refreshExpires = Instant.now().plus(refreshTtl);
        refreshTokens.put(s.refreshToken, s);
        return s;
    }

    /** The user behind a live (unexpired, unrevoked) access token, or null. */
    User userForAccessToken(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null || t.session.revoked || Instant.now().isAfter(t.expires)) return null;
        return users.get(t.session.userId);
    }

    void revokeSessions(String userId) {
        for (Session s : refreshTokens.values()) if (s.userId.equals(userId)) s.revoked = true;
    }

    StubServer.Mail mail(User to, String purpose, String code) {
        String subject = switch (purpose) {
            case "email_verify" -> "Verify your email";
            case "password_reset" -> "Reset your password";
            case "activate_account" -> "Reactivate your account";
            case "deactivate_account" -> "Confirm account deactivation";
            case "delete_account" -> "Confirm account deletion";
            default -> "Your verification code";
        };
        StubServer.Mail m = new StubServer.Mail(to.email, subject, purpose, code,
                "Hi " + to.name + ", your code is " + code + ". It expires in " + otpTtl.toMinutes() + " minutes.",
                iso(Instant.now()));
        mails.add(m);
        System.out.println("[stub-server mail] to=" + m.to() + " purpose=" + purpose + " code=" + code);
        return m;
    }

    /** Creates a code for the user and purpose and mails it. Earlier unexpired codes stay valid until one is used. */
    Otp sendOtp(User u, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Otp o = new Otp(u.id, purpose, code, Instant.now().plus(otpTtl));
        otps.add(o);
        mail(u, purpose, code);
        return o;
    }

    /** True and the user's codes for those purposes are spent when code matches an unexpired one. */
    boolean useOtp(User u, String code, String... purposes) {
        if (code == null) return false;
        Instant now = Instant.now();
        Set<String> ps = Set.of(purposes);
        boolean ok = otps.stream().anyMatch(o -> o.userId().equals(u.id) && ps.contains(o.purpose())
                && o.code().equals(code.trim()) && now.isBefore(o.expires()));
        if (ok) otps.removeIf(o -> o.userId().equals(u.id) && ps.contains(o.purpose()));
        return ok;
    }

    String mediaUrl(String mediaId, String ext) { return baseUrl + "/media/" + mediaId + "." + ext; }

    /** One page of ids and the cursor of the next page (null on the last page). */
    record Page(List<String> ids, String nextCursor) {}

    /**
     * Forward-only paging over a list fixed when the first page is asked for: the cursor names that
     * snapshot and an offset, so later pages never repeat or skip ids while the data changes.
     */
    Page page(String cursor, int limit, Supplier<List<String>> ids) {
        List<String> all;
        String snap;
        int offset;
        if (cursor == null || cursor.isBlank()) {
            all = ids.get();
            snap = null;
            offset = 0;
        } else {
            int sep = cursor.lastIndexOf(':');
            all = sep > 0 ? snapshots.get(cursor.substring(0, sep)) : null;
            if (all == null) throw new ApiError(400, "Invalid or expired cursor");
            snap = cursor.substring(0, sep);
            try {
                offset = Integer.parseInt(cursor.substring(sep + 1));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid or expired cursor");
            }
        }
        int end = Math.min(all.size(), offset + limit);
        List<String> pageIds = new ArrayList<>(all.subList(Math.min(offset, end), end));
        String next = null;
        if (end < all.size()) {
            if (snap == null) {
                snap = randomToken("c").substring(0, 17);
                snapshots.put(snap, List.copyOf(all));
            }
            next = snap + ":" + end;
        }
        return new Page(pageIds, next);
    }
}
