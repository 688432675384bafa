// Stand-in for the app's server: the creator dashboard, computed from what the server
// recorded (reactions, comments, reposts, shares, views, impressions, follows).
package com.syterex.deshichain.stubserver;

import static com.syterex.deshichain.stubserver.Api.obj;

import com.syterex.deshichain.stubserver.Store.Comment;
import com.syterex.deshichain.stubserver.Store.Event;
import com.syterex.deshichain.stubserver.Store.Follow;
import com.syterex.deshichain.stubserver.Store.Post;
import com.syterex.deshichain.stubserver.Store.Reaction;
import com.syterex.deshichain.stubserver.Store.Repost;
import com.syterex.deshichain.stubserver.Store.User;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Analytics {
    static final Set<String> ENGAGEMENT = Set.of("reaction", "comment", "repost", "share");

    /** Something another user did to one of the owner's posts. */
    record Act(String kind, String actorId, Post post, Instant at) {}

    private final Store s;

    Analytics(Store s) { this.s = s; }

    private static Instant from(int days) {
        return LocalDate.now(ZoneOffset.UTC).minusDays(days - 1L).atStartOfDay(ZoneOffset.UTC).toInstant();
    }

    /** Acts of the given kinds on the posts, by anyone but their authors, since from. */
    private List<Act> acts(Collection<Post> posts, Instant from, Set<String> kinds) {
        List<Act> out = new ArrayList<>();
        Map<String, Post> byId = new LinkedHashMap<>();
        for (Post p : posts) {
            byId.put(p.id, p);
            if (kinds.contains("reaction"))
                for (Map.Entry<String, Reaction> e : p.reactions.entrySet()) out.add(new Act("reaction", e.getKey(), p, e.getValue().at));
            if (kinds.contains("comment"))
                for (Comment c : p.comments) out.add(new Act("comment", c.authorId, p, c.createdAt));
            if (kinds.contains("repost"))
                for (Repost r : p.reposts.values()) out.add(new Act("repost", r.userId(), p, r.at()));
        }
        for (Event e : s.events)
            if (kinds.contains(e.kind()) && byId.containsKey(e.postId())) out.add(new Act(e.kind(), e.actorId(), byId.get(e.postId()), e.at()));
        out.removeIf(a -> a.actorId().equals(a.post().authorId) || a.at().isBefore(from) || !s.users.containsKey(a.actorId()));
        return out;
    }

    private List<Post> postsOf(User owner) {
        return s.posts.values().stream().filter(p -> p.authorId.equals(owner.id)).toList();
    }

    private static String day(Instant t) { return DateTimeFormatter.ISO_LOCAL_DATE.format(t.atZone(ZoneOffset.UTC)); }

    private static <T> List<Object> trend(List<T> items, Function<T, Instant> at, int days) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        LocalDate first = LocalDate.now(ZoneOffset.UTC).minusDays(days - 1L);
        for (int i = 0; i < days; i++) counts.put(first.plusDays(i).toString(), 0);
        for (T x : items) counts.computeIfPresent(day(at.apply(x)), (k, v) -> v + 1);
        List<Object> out = new ArrayList<>();
        counts.forEach((d, c) -> out.add(obj("date", d, "count", c)));
        return out;
    }

    private static double pct(long part, long whole) {
        return whole == 0 ? 0.0 : Math.round(part * 1000.0 / whole) / 10.0;
    }

    private Map<String, Object> followerSplit(List<Act> acts, User owner) {
        long fromFollowers = acts.stream().filter(a -> s.follows(a.actorId(), owner.id)).count();
        long others = acts.size() - fromFollowers;
        return obj("follower", obj("count", fromFollowers, "percentage", pct(fromFollowers, acts.size())),
                "nonFollower", obj("count", others, "percentage", pct(others, acts.size())));
    }

    private static String ageBucket(String dob) {
        if (dob == null || dob.length() < 10) return "Unknown";
        try {
            int age = Period.between(LocalDate.parse(dob.substring(0, 10)), LocalDate.now(ZoneOffset.UTC)).getYears();
            return age < 18 ? "13-17" : age < 25 ? "18-24" : age < 35 ? "25-34" : age < 45 ? "35-44" : age < 55 ? "45-54" : "55+";
        } catch (RuntimeException e) {
            return "Unknown";
        }
    }

    private static List<Object> buckets(Collection<String> labels) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String l : labels) counts.merge(l, 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> out.add(obj("label", e.getKey(), "count", e.getValue(), "percentage", pct(e.getValue(), labels.size()))));
        return out;
    }

    /** Gender, country and age of the distinct users. */
    private Map<String, Object> audience(Collection<String> userIds) {
        List<String> gender = new ArrayList<>(), country = new ArrayList<>(), age = new ArrayList<>();
        for (String id : new LinkedHashSet<>(userIds)) {
            User u = s.users.get(id);
            if (u == null) continue;
            gender.add(u.gender == null || u.gender.isBlank() ? "Unknown" : u.gender);
            country.add(u.country == null || u.country.isBlank() ? "Unknown" : u.country);
            age.add(ageBucket(u.dob));
        }
        return obj("gender", buckets(gender), "country", buckets(country), "age", buckets(age));
    }

    private Map<String, Object> topContent(Post p, long engagement) {
        return obj("postId", p.id, "type", p.type, "title", p.title, "mediaUrl", p.mediaUrl, "thumbnailUrl", p.thumbnailUrl,
                "reactionsCount", p.reactions.size(), "commentsCount", p.comments.size(), "repostsCount", p.reposts.size(),
                "sharesCount", p.shares, "views", p.viewers.size(), "engagement", engagement, "createdAt", Store.iso(p.createdAt));
    }

    /** The owner's five posts with the most acts in the list. */
    private List<Object> top(List<Act> ranked, List<Act> engagement) {
        Map<Post, Long> n = new LinkedHashMap<>();
        for (Act a : ranked) n.merge(a.post(), 1L, Long::sum);
        List<Object> out = new ArrayList<>();
        n.entrySet().stream().sorted(Map.Entry.<Post, Long>comparingByValue().reversed()).limit(5)
                .forEach(e -> out.add(topContent(e.getKey(), engagement.stream().filter(a -> a.post() == e.getKey()).count())));
        return out;
    }

    private static Map<String, Object> breakdown(List<Act> engagement) {
        return obj("reactions", count(engagement, "reaction"), "comments", count(engagement, "comment"),
                "reposts", count(engagement, "repost"), "shares", count(engagement, "share"));
    }

    private static long count(List<Act> acts, String kind) { return acts.stream().filter(a -> a.kind().equals(kind)).count(); }

    private static List<String> actors(List<Act> acts) { return acts.stream().map(Act::actorId).toList(); }

    Map<String, Object> overview(User owner) {
        Instant week = from(7);
        List<Post> posts = postsOf(owner);
        List<Act> acts = acts(posts, week, Set.of("reaction", "comment", "repost", "share", "view"));
        List<Follow> followers = s.followersOf(owner.id);
        long verified = followers.stream().filter(f -> s.users.containsKey(f.follower()) && s.users.get(f.follower()).verified).count();
        long newReels = posts.stream().filter(p -> p.reel && !p.createdAt.isBefore(week)).count();
        long newFollowers = followers.stream().filter(f -> !f.at().isBefore(week)).count();
        long replies = posts.stream().flatMap(p -> p.comments.stream())
                .filter(c -> c.authorId.equals(owner.id) && !c.createdAt.isBefore(week)).count();
        return obj("views", count(acts, "view"), "engagement", acts.stream().filter(a -> ENGAGEMENT.contains(a.kind())).count(),
                "reactions", count(acts, "reaction"), "followers", followers.size(), "verifiedFollowers", verified,
                "weeklyProgress", obj("newPublicReels", obj("current", newReels, "goal", 3),
                        "newFollowers", obj("current", newFollowers, "goal", 10),
                        "commentReplies", obj("current", replies, "goal", 5)));
    }

    Map<String, Object> engagement(User owner, int days) {
        List<Act> e = acts(postsOf(owner), from(days), ENGAGEMENT);
        return obj("total", e.size(), "trend", trend(e, Act::at, days), "breakdown", breakdown(e),
                "followerSplit", followerSplit(e, owner), "audience", audience(actors(e)), "topContent", top(e, e));
    }

    Map<String, Object> views(User owner, int days) {
        List<Post> posts = postsOf(owner);
        List<Act> v = acts(posts, from(days), Set.of("view"));
        List<Act> e = acts(posts, from(days), ENGAGEMENT);
        return obj("total", v.size(), "trend", trend(v, Act::at, days), "breakdown", breakdown(e),
                "followerSplit", followerSplit(v, owner), "audience", audience(actors(v)), "topContent", top(v, e));
    }

    Map<String, Object> reactions(User owner, int days) {
        List<Post> posts = postsOf(owner);
        List<Act> r = acts(posts, from(days), Set.of("reaction"));
        List<Act> e = acts(posts, from(days), ENGAGEMENT);
        List<Object> best = top(r, e);
        return obj("total", r.size(), "trend", trend(r, Act::at, days), "followerSplit", followerSplit(r, owner),
                "audience", audience(actors(r)), "topPost", best.isEmpty() ? null : best.get(0));
    }

    /** total is the current count; the trend counts follows made in the window. */
    Map<String, Object> followers(User owner, int days, boolean verifiedOnly) {
        Instant from = from(days);
        List<Follow> all = s.followersOf(owner.id).stream().filter(f -> s.users.containsKey(f.follower())
                && (!verifiedOnly || s.users.get(f.follower()).verified)).toList();
        List<Follow> recent = all.stream().filter(f -> !f.at().isBefore(from)).toList();
        return obj("total", all.size(), "trend", trend(recent, Follow::at, days),
                "audience", audience(all.stream().map(Follow::follower).toList()));
    }

    Map<String, Object> post(Post p, int days) {
        Instant from = from(days);
        List<Act> impressions = acts(List.of(p), from, Set.of("impression"));
        List<Act> clicks = acts(List.of(p), from, Set.of("click"));
        List<Act> engagement = acts(List.of(p), from, ENGAGEMENT);
        int eng = p.reactions.size() + p.comments.size() + p.reposts.size() + p.shares;
        Map<String, Object> performance = obj("impressions", impressions.size(), "clicks", clicks.size(),
                "reactionsCount", p.reactions.size(), "commentsCount", p.comments.size(), "repostsCount", p.reposts.size(),
                "sharesCount", p.shares, "engagement", eng,
                "ctr", impressions.isEmpty() ? 0.0 : Math.round(clicks.size() * 10000.0 / impressions.size()) / 100.0,
                "engagementRate", impressions.isEmpty() ? 0.0 : Math.round(engagement.size() * 10000.0 / impressions.size()) / 100.0);
        List<String> people = new ArrayList<>(actors(clicks));
        people.addAll(actors(engagement));
        List<Object> audience = new ArrayList<>();
        for (Object b : buckets(new LinkedHashSet<>(people).stream().filter(s.users::containsKey).map(id -> {
            String c = s.users.get(id).country;
            return c == null || c.isBlank() ? "Unknown" : c;
        }).toList())) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) b;
            audience.add(obj("country", m.get("label"), "count", m.get("count"), "percentage", m.get("percentage")));
        }
        List<Object> trend = new ArrayList<>();
        LocalDate first = LocalDate.now(ZoneOffset.UTC).minusDays(days - 1L);
        for (int i = 0; i < days; i++) {
            String d = first.plusDays(i).toString();
            trend.add(obj("date", d, "impressions", impressions.stream().filter(a -> day(a.at()).equals(d)).count(),
                    "clicks", clicks.stream().filter(a -> day(a.at()).equals(d)).count(),
                    "engagement", engagement.stream().filter(a -> day(a.at()).equals(d)).count()));
        }
        return obj("postId", p.id, "createdAt", Store.iso(p.createdAt), "performance", performance,
                "audience", audience, "trend", trend);
    }
}
