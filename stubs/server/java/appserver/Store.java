// Replacement for the app's server (not the real one): the in-memory data and the logic behind every endpoint of the
// app's http/*Service interfaces, answered through AppServer on loopback. Seed data lets a new user see a working app.
package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final String SALT_1 = "SIGN_SALT_PLACEHOLDER_1";
    static final String SALT_2 = "SIGN_SALT_PLACEHOLDER_2";
    /** IM id (token) of the customer-service user, the fixed target id of MineFragment. */
    static final String SERVICE_TOKEN = "NXAGW+4JSmHSbf1YRYBmig==";
    static final String TRADE_GROUP_ID = "szm_trade_group";
    static final int IN_SALE = 1, ALREADY_SALE = 2, DOWN_SHELF = 3;
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** Error answered as {code, errorMsg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id;
        String token, phone, nickName, avatarUrl, certName;
        boolean verified;
    }

    static final class Account {
        int id, userId, price, waitTime, state, visits;
        String system, accountType, serviceArea, description;
        List<String> images;
        boolean recommend;
        long time;
    }

    static final class Post {
        int id, userId, type;
        Integer plateId;
        String title, html, text, video;
        List<String> images;
        long time;
    }

    static final class Comment {
        int id, postId, userId, type;
        Integer parentId, replyUserId;
        String content;
        long time;
    }

    private final String fileBase;
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, Account> accounts = new TreeMap<>();
    private final Map<Integer, Post> posts = new TreeMap<>();
    private final Map<Integer, Comment> comments = new TreeMap<>();
    private final Map<Integer, String[]> plates = new TreeMap<>(); // id -> name, description, icon
    private final List<String[]> banners = new ArrayList<>(); // imageUrl, linkUrl
    private final Map<String, String[]> groups = new HashMap<>(); // id -> name, avatar
    private final Map<String, JSONObject> versions = new HashMap<>(); // os (lower case) -> record
    /** "kind:userId" -> ids in the order they were added; kinds: ca collected accounts, lp liked posts, cp collected posts. */
    private final Map<String, LinkedHashSet<Integer>> rel = new HashMap<>();
    private final Map<String, String> smsInbox = new HashMap<>(), smsPending = new HashMap<>();
    private final Map<String, Object[]> faces = new HashMap<>(); // certifyId -> userId, name
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 1, nextAccount = 1, nextPost = 1, nextComment = 1;
    /** Size in bytes of a file on the store, for the version record; set by the server. */
    java.util.function.ToIntFunction<String> fileSize = url -> -1;

    Store(String fileBase) {
        this.fileBase = fileBase;
        seed();
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Object handle(String path, JSONObject b, String token) {
        User me = token == null ? null : findByToken(token);
        switch (path) {
            case "/user/sendSms": return sendSms(b);
            case "/user/login": return login(b);
            case "/user/getInfo": return userJson(need(me), true);
            case "/user/update": return updateUser(need(me), b);
            case "/user/getInfoByToken": return userJson(found(findByToken(b.getString("token")), "用户不存在"), false);
            case "/user/getOtherUserInfo": return userJson(found(user(b.getInteger("userId")), "用户不存在"), false);
            case "/user/getUsePhoneNumber": need(me); return found(user(b.getInteger("userId")), "用户不存在").phone;
            case "/rc/token": return need(me).token;
            case "/face/init": return initFace(need(me), b);
            case "/face/describe": return describeFace(need(me), b);
            case "/app/gameAccount/publish": return saveAccount(need(me), b, null);
            case "/app/gameAccount/update": return saveAccount(need(me), b, own(me, b)) != null;
            case "/app/gameAccount/getInfo": return accountInfo(me, b);
            case "/app/gameAccount/page": return pageAccounts(me, b);
            case "/app/gameAccount/pageUser": return pageUserAccounts(me, b);
            case "/app/gameAccount/pageCollection": return pageCollection(need(me), b);
            case "/app/gameAccount/toggleCollect": return toggleCollect(need(me), b);
            case "/app/gameAccount/toggleShelf": return toggleShelf(own(need(me), b), b);
            case "/app/gameAccount/soldOut": return soldOut(own(need(me), b));
            case "/app/gameAccount/delete": return deleteAccount(own(need(me), b));
            case "/app/gameAccount/toggleRecommend": return toggleRecommend(need(me), b);
            case "/app/gameAccount/listRecommend": return listRecommend(me);
            case "/app/post/create": return savePost(need(me), b, null);
            case "/app/post/update": return savePost(need(me), b, authored(me, b.getInteger("id"))) != null;
            case "/app/post/getInfo": return postJson(me, foundPost(b.getInteger("postId")));
            case "/app/post/page": return pagePosts(me, b);
            case "/app/post/page/collect": return pageRelPosts(need(me), "cp", b);
            case "/app/post/page/like": return pageRelPosts(need(me), "lp", b);
            case "/app/post/like": return togglePostRel(need(me), "lp", b.getInteger("postId"), b.getBoolean("like"));
            case "/app/post/collect": return togglePostRel(need(me), "cp", b.getInteger("postId"), b.getBoolean("collect"));
            case "/app/post/delete": return deletePost(authored(need(me), b.getInteger("postId")));
            case "/app/comment/create": return createComment(need(me), b);
            case "/app/comment/getInfo": return commentJson(foundComment(b.getInteger("commentId")), false);
            case "/app/comment/page": return pageComments(b);
            case "/app/comment/child/page": return pageChildComments(b);
            case "/app/plate/page": return pagePlates(b);
            case "/app/adConfig/listHome": return listBanners();
            case "/app/config/getLastVersion": return lastVersion(b);
            case "/app/group/getInfo": return groupInfo(b);
            case "/app/group/getUserCount": groupOf(b); return (long) users.size();
            case "/app/group/pageUser": groupOf(b); return pageGroupUsers(b);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- users, sms, face

    synchronized String lastSmsCode(String phone) {
        return smsInbox.get(phone);
    }

    synchronized void setLastVersion(int versionCode, String versionName, String downloadUrl) {
        versions.put("android", version(versionCode, versionName, downloadUrl));
    }

    private Object sendSms(JSONObject b) {
        String phone = b.getString("phoneNumber"), timestamp = b.getString("timestamp"), sign = b.getString("sign");
        if (!isPhone(phone)) throw new Fail(400, "手机号格式不正确");
        if (empty(timestamp) || empty(sign) || !sign.equalsIgnoreCase(md5(md5(timestamp + SALT_1) + SALT_2))) {
            throw new Fail(400, "签名校验失败");
        }
        // Nothing is sent by SMS in this stub: the six-digit code is only printed to standard
        // output and kept in smsInbox, where lastSmsCode can read it back. A real server for a
        // sendSms endpoint texts the code to the phone. smsPending holds the same code, and login
        // removes it once used, so each code logs in only once.
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsInbox.put(phone, code);
        smsPending.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        JSONObject data = new JSONObject();
        data.put("phoneNumber", phone);
        return data;
    }

    private Object login(JSONObject b) {
        String phone = b.getString("phoneNumber"), code = b.getString("verifyCode");
        if (!isPhone(phone)) throw new Fail(400, "手机号格式不正确");
        if (empty(code) || !code.equals(smsPending.get(phone))) throw new Fail(400, "验证码错误");
        smsPending.remove(phone);
        User u = find(users.values(), x -> phone.equals(x.phone));
        if (u == null) u = addUser(UUID.randomUUID().toString(), phone, "用户" + phone.substring(7), file("avatar_default.png"));
        return userJson(u, true);
    }

    private Object updateUser(User me, JSONObject b) {
        String nickName = b.getString("nickName"), avatarUrl = b.getString("avatarUrl");
        if (nickName == null && avatarUrl == null) throw new Fail(400, "没有要修改的内容");
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty() || nickName.length() > 6) throw new Fail(400, "昵称长度为1到6个字");
            me.nickName = nickName;
        }
        if (avatarUrl != null) {
            if (empty(avatarUrl)) throw new Fail(400, "头像地址不能为空");
            me.avatarUrl = avatarUrl;
        }
        return true;
    }

    private Object initFace(User me, JSONObject b) {
        String name = b.getString("certName"), no = b.getString("certNo");
        if (me.verified) throw new Fail(400, "您已完成实人认证");
        if (empty(name)) throw new Fail(400, "姓名不能为空");
        if (!isIdNumber(no)) throw new Fail(400, "身份证号格式不正确");
        String certifyId = UUID.randomUUID().toString().replace("-", "");
        faces.put(certifyId, new Object[]{me.id, name.trim()});
        return certifyId;
    }

    private Object describeFace(User me, JSONObject b) {
        Object[] face = faces.get(b.getString("certifyId"));
        // No face check happens in this stub. Any certifyId that initFace issued to the same user
        // marks that user verified on the first describe call, and stores the name given at init
        // as certName. A real-person verification service reports whether an actual face check
        // passed. An unknown certifyId, or one issued to another user, answers false and leaves
        // the record in place.
        if (face == null || !face[0].equals(me.id)) return false;
        faces.remove(b.getString("certifyId"));
        me.verified = true;
        me.certName = (String) face[1];
        return true;
    }

    // ---------------------------------------------------------------- game accounts

    private Object saveAccount(User me, JSONObject b, Account a) {
        String system = b.getString("system"), type = b.getString("accountType"), area = b.getString("serviceArea");
        String description = b.getString("description");
        Integer price = b.getInteger("price"), waitTime = b.getInteger("waitTime");
        List<String> images = strings(b.getJSONArray("imageUrls"));
        if (empty(system)) throw new Fail(400, "请选择系统");
        if (empty(type)) throw new Fail(400, "请选择账号类型");
        if (empty(area)) throw new Fail(400, "请输入游戏区服");
        if (images.isEmpty()) throw new Fail(400, "请上传账号截图");
        if (empty(description)) throw new Fail(400, "请输入账号描述");
        if (price == null || price <= 0) throw new Fail(400, "请输入正确的账号价格");
        if (waitTime == null || waitTime < 0) throw new Fail(400, "请输入正确的大跨CD");
        if (a == null) {
            a = new Account();
            a.id = nextAccount++;
            a.userId = me.id;
            a.state = IN_SALE;
            a.time = System.currentTimeMillis();
            accounts.put(a.id, a);
        }
        a.system = system;
        a.accountType = type;
        a.serviceArea = area;
        a.description = description;
        a.price = price;
        a.waitTime = waitTime;
        a.images = images;
        return a.id;
    }

    private Object accountInfo(User me, JSONObject b) {
        Account a = foundAccount(b.getInteger("gameAccountId"));
        a.visits++;
        return accountJson(me, a);
    }

    private Object pageAccounts(User me, JSONObject b) {
        String system = b.getString("system"), type = b.getString("accountType");
        Integer filter = b.getInteger("filterType"), minPrice = b.getInteger("startPrice"), maxPrice = b.getInteger("endPrice");
        Integer minNum = b.getInteger("startServiceNum"), maxNum = b.getInteger("endServiceNum");
        List<Account> list = filter(accounts.values(), a -> a.state == IN_SALE
                && (empty(system) || system.equals(a.system)) && (empty(type) || type.equals(a.accountType))
                && (minPrice == null || a.price >= minPrice) && (maxPrice == null || a.price <= maxPrice)
                && (minNum == null && maxNum == null || inRange(serverNumber(a.serviceArea), minNum, maxNum)));
        Comparator<Account> newest = Comparator.comparingInt(a -> -a.id);
        int f = filter == null ? 0 : filter;
        list.sort(f == 1 ? Comparator.<Account>comparingInt(a -> -a.price).thenComparing(newest)
                : f == 2 ? Comparator.<Account>comparingInt(a -> a.price).thenComparing(newest)
                : f == 3 ? Comparator.<Account>comparingInt(a -> -count("ca", a.id)).thenComparing(newest) : newest);
        return accountList(me, page(list, b));
    }

    private Object pageUserAccounts(User me, JSONObject b) {
        Integer userId = b.getInteger("userId"), state = b.getInteger("state");
        if (userId == null) throw new Fail(400, "缺少用户");
        List<Account> list = filter(accounts.values(), a -> a.userId == userId && (state == null || a.state == state));
        list.sort(Comparator.comparingInt(a -> -a.id));
        return accountList(me, page(list, b));
    }

    private Object pageCollection(User me, JSONObject b) {
        List<Integer> ids = new ArrayList<>(rel("ca", me.id));
        java.util.Collections.reverse(ids);
        JSONArray out = new JSONArray();
        for (Integer id : page(ids, b)) {
            JSONObject c = new JSONObject();
            c.put("gameAccountDTO", accountJson(me, accounts.get(id)));
            out.add(c);
        }
        return out;
    }

    private Object toggleCollect(User me, JSONObject b) {
        Account a = foundAccount(b.getInteger("gameAccountId"));
        Boolean collect = b.getBoolean("collect");
        return setRel("ca", me.id, a.id, collect != null ? collect : !rel("ca", me.id).contains(a.id));
    }

    private Object toggleShelf(Account a, JSONObject b) {
        if (a.state == ALREADY_SALE) throw new Fail(400, "账号已售出");
        Boolean up = b.getBoolean("upperShelf");
        boolean on = up != null ? up : a.state != IN_SALE;
        a.state = on ? IN_SALE : DOWN_SHELF;
        return on;
    }

    private Object soldOut(Account a) {
        a.state = ALREADY_SALE;
        a.recommend = false;
        return true;
    }

    private Object deleteAccount(Account a) {
        accounts.remove(a.id);
        for (LinkedHashSet<Integer> set : relSets("ca")) set.remove(a.id);
        return true;
    }

    private Object toggleRecommend(User me, JSONObject b) {
        Account a = foundAccount(b.getInteger("gameAccountId"));
        Boolean recommend = b.getBoolean("recommend");
        a.recommend = recommend != null ? recommend : !a.recommend;
        return a.recommend;
    }

    private Object listRecommend(User me) {
        List<Account> list = filter(accounts.values(), a -> a.recommend && a.state == IN_SALE);
        list.sort(Comparator.comparingInt(a -> -a.id));
        return accountList(me, list);
    }

    private Account own(User me, JSONObject b) {
        Account a = foundAccount(b.getInteger("gameAccountId"));
        if (a.userId != me.id) throw new Fail(403, "只能操作自己发布的账号");
        return a;
    }

    private Account foundAccount(Integer id) {
        return found(id == null ? null : accounts.get(id), "账号不存在");
    }

    private JSONArray accountList(User me, List<Account> list) {
        JSONArray out = new JSONArray();
        for (Account a : list) out.add(accountJson(me, a));
        return out;
    }

    private JSONObject accountJson(User me, Account a) {
        JSONObject o = new JSONObject(true);
        o.put("gameAccountId", a.id);
        o.put("system", a.system);
        o.put("accountType", a.accountType);
        o.put("serviceArea", a.serviceArea);
        o.put("description", a.description);
        o.put("price", a.price);
        o.put("waitTime", a.waitTime);
        o.put("imageUrls", new ArrayList<>(a.images));
        o.put("state", a.state);
        o.put("collect", me != null && rel("ca", me.id).contains(a.id));
        o.put("recommend", a.recommend);
        o.put("visitCount", a.visits);
        o.put("collectCount", count("ca", a.id));
        o.put("showTime", showTime(a.time));
        o.put("gameAccountUser", userJson(users.get(a.userId), false));
        return o;
    }

    /** The server number of a service area such as "S123 洛阳" or "1024服": its first run of digits. */
    static Integer serverNumber(String area) {
        Matcher m = Pattern.compile("\\d+").matcher(area == null ? "" : area);
        return m.find() && m.group().length() < 10 ? Integer.valueOf(m.group()) : null;
    }

    private static boolean inRange(Integer n, Integer min, Integer max) {
        return n != null && (min == null || n >= min) && (max == null || n <= max);
    }

    // ---------------------------------------------------------------- posts and comments

    private Object savePost(User me, JSONObject b, Post p) {
        String title = b.getString("title"), html = b.getString("htmlContent"), video = b.getString("videoUrl");
        Integer type = b.getInteger("type"), plateId = b.getInteger("plateId");
        if (empty(title)) throw new Fail(400, "请输入标题");
        if (type == null || type != 1 && type != 2) throw new Fail(400, "帖子类型不正确");
        if (type == 1 && empty(html)) throw new Fail(400, "请输入内容");
        if (type == 2 && empty(video)) throw new Fail(400, "请上传视频");
        if (plateId != null && !plates.containsKey(plateId)) throw new Fail(404, "板块不存在");
        if (p == null) {
            p = new Post();
            p.id = nextPost++;
            p.userId = me.id;
            p.time = System.currentTimeMillis();
            posts.put(p.id, p);
        }
        p.type = type;
        p.title = title;
        p.html = type == 1 ? html : null;
        p.text = b.getString("textContent");
        p.video = type == 2 ? video : null;
        p.images = strings(b.getJSONArray("imageUrls"));
        if (plateId != null) p.plateId = plateId;
        return p.id;
    }

    private Object pagePosts(User me, JSONObject b) {
        Integer plateId = b.getInteger("plateId"), userId = b.getInteger("userId");
        List<Post> list = filter(posts.values(), p -> (plateId == null || plateId.equals(p.plateId))
                && (userId == null || p.userId == userId));
        list.sort(Comparator.comparingInt(p -> -p.id));
        return postList(me, page(list, b));
    }

    private Object pageRelPosts(User me, String kind, JSONObject b) {
        List<Post> list = new ArrayList<>();
        for (Integer id : rel(kind, me.id)) list.add(0, posts.get(id));
        return postList(me, page(list, b));
    }

    private Object togglePostRel(User me, String kind, Integer postId, Boolean on) {
        Post p = foundPost(postId);
        return setRel(kind, me.id, p.id, on != null ? on : !rel(kind, me.id).contains(p.id));
    }

    private Object deletePost(Post p) {
        posts.remove(p.id);
        comments.values().removeIf(c -> c.postId == p.id);
        for (String kind : new String[]{"lp", "cp"}) for (LinkedHashSet<Integer> set : relSets(kind)) set.remove(p.id);
        return true;
    }

    private Post authored(User me, Integer postId) {
        Post p = foundPost(postId);
        if (p.userId != me.id) throw new Fail(403, "只能操作自己发布的帖子");
        return p;
    }

    private Post foundPost(Integer id) {
        return found(id == null ? null : posts.get(id), "帖子不存在");
    }

    private JSONArray postList(User me, List<Post> list) {
        JSONArray out = new JSONArray();
        for (Post p : list) out.add(postJson(me, p));
        return out;
    }

    private JSONObject postJson(User me, Post p) {
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("type", p.type);
        o.put("title", p.title);
        o.put("htmlContent", p.html);
        o.put("textContent", p.text);
        o.put("videoUrl", p.video);
        o.put("imageUrls", new ArrayList<>(p.images));
        o.put("user", simpleUser(users.get(p.userId)));
        o.put("showTime", showTime(p.time));
        o.put("likeCount", count("lp", p.id));
        o.put("collectCount", count("cp", p.id));
        o.put("commentCount", filter(comments.values(), c -> c.postId == p.id).size());
        o.put("like", me != null && rel("lp", me.id).contains(p.id));
        o.put("collect", me != null && rel("cp", me.id).contains(p.id));
        return o;
    }

    private Object createComment(User me, JSONObject b) {
        Post p = foundPost(b.getInteger("postId"));
        String content = b.getString("content");
        Integer type = b.getInteger("type"), parentId = b.getInteger("parentCommentId"), replyUserId = b.getInteger("replyUserId");
        if (empty(content)) throw new Fail(400, "请输入评论内容");
        if (type == null) type = parentId == null ? 1 : 2;
        if (type == 2) {
            Comment parent = foundComment(parentId);
            if (parent.type != 1 || parent.postId != p.id) throw new Fail(400, "回复的评论不正确");
        } else if (type != 1) {
            throw new Fail(400, "评论类型不正确");
        }
        if (replyUserId != null) found(user(replyUserId), "回复的用户不存在");
        Comment c = new Comment();
        c.id = nextComment++;
        c.postId = p.id;
        c.userId = me.id;
        c.type = type;
        c.parentId = type == 2 ? parentId : null;
        c.replyUserId = type == 2 ? replyUserId : null;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c.id;
    }

    private Object pageComments(JSONObject b) {
        Post p = foundPost(b.getInteger("postId"));
        List<Comment> list = filter(comments.values(), c -> c.postId == p.id && c.type == 1);
        list.sort(Comparator.comparingInt(c -> -c.id));
        JSONArray out = new JSONArray();
        for (Comment c : page(list, b)) out.add(commentJson(c, true));
        return out;
    }

    private Object pageChildComments(JSONObject b) {
        Comment parent = foundComment(b.getInteger("commentId"));
        JSONArray out = new JSONArray();
        for (Comment c : page(replies(parent), b)) out.add(commentJson(c, false));
        return out;
    }

    private List<Comment> replies(Comment parent) {
        List<Comment> list = filter(comments.values(), c -> Objects.equals(c.parentId, parent.id));
        list.sort(Comparator.comparingInt(c -> -c.id));
        return list;
    }

    private Comment foundComment(Integer id) {
        return found(id == null ? null : comments.get(id), "评论不存在");
    }

    private JSONObject commentJson(Comment c, boolean withReplies) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.id);
        o.put("content", c.content);
        o.put("showTime", showTime(c.time));
        o.put("user", simpleUser(users.get(c.userId)));
        o.put("replyUser", c.replyUserId == null ? null : simpleUser(users.get(c.replyUserId)));
        if (withReplies) {
            List<Comment> replies = replies(c);
            JSONArray first = new JSONArray();
            for (Comment r : replies.subList(0, Math.min(2, replies.size()))) first.add(commentJson(r, false));
            o.put("commentList", first);
            o.put("hasMoreComment", replies.size() > 2);
        }
        return o;
    }

    // ---------------------------------------------------------------- plates, banners, version, groups

    private Object pagePlates(JSONObject b) {
        JSONArray all = new JSONArray();
        if (!Boolean.TRUE.equals(b.getBoolean("ignoreAll"))) {
            all.add(plateJson(null, "全部", "所有板块的帖子", file("plate_all.png"), posts.size()));
        }
        for (Map.Entry<Integer, String[]> e : plates.entrySet()) {
            String[] v = e.getValue();
            int id = e.getKey();
            all.add(plateJson(id, v[0], v[1], v[2], filter(posts.values(), p -> Objects.equals(p.plateId, id)).size()));
        }
        return new JSONArray(page(all, b));
    }

    private static JSONObject plateJson(Integer id, String name, String description, String icon, int heat) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("description", description);
        o.put("heat", heat);
        o.put("iconUrl", icon);
        return o;
    }

    private Object listBanners() {
        JSONArray out = new JSONArray();
        for (String[] banner : banners) {
            JSONObject o = new JSONObject(true);
            o.put("imageUrl", banner[0]);
            o.put("linkUrl", banner[1]);
            out.add(o);
        }
        return out;
    }

    private Object lastVersion(JSONObject b) {
        String os = b.getString("os");
        if (empty(os)) throw new Fail(400, "缺少系统类型");
        JSONObject v = versions.get(os.toLowerCase());
        if (v == null) throw new Fail(404, "暂无版本信息");
        JSONObject out = v.clone();
        int size = fileSize.applyAsInt(v.getString("downloadUrl"));
        out.put("appSize", size < 0 ? "未知" : size < 1024 * 1024 ? (size + 1023) / 1024 + "KB"
                : String.format("%.1fMB", size / 1048576.0));
        return out;
    }

    private JSONObject version(int code, String name, String url) {
        JSONObject o = new JSONObject(true);
        o.put("downloadUrl", url);
        o.put("versionCode", code);
        o.put("versionName", name);
        o.put("description", "版本 " + name + "：修复已知问题，提升使用体验");
        o.put("forcedUpgrade", false);
        return o;
    }

    private Object groupInfo(JSONObject b) {
        String id = b.getString("groupId");
        String[] g = found(id == null ? null : groups.get(id), "群组不存在");
        JSONObject o = new JSONObject(true);
        o.put("groupId", id);
        o.put("groupName", g[0]);
        o.put("avatarUrl", g[1]);
        return o;
    }

    /** getUserCount and pageUser send request types without a groupId; they mean the trading group. */
    private String[] groupOf(JSONObject b) {
        String id = b.getString("groupId");
        return found(groups.get(id == null ? TRADE_GROUP_ID : id), "群组不存在");
    }

    private Object pageGroupUsers(JSONObject b) {
        JSONArray out = new JSONArray();
        for (User u : page(new ArrayList<>(users.values()), b)) out.add(simpleUser(u));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private User findByToken(String token) {
        return token == null ? null : find(users.values(), u -> token.equals(u.token));
    }

    private User user(Integer id) {
        return id == null ? null : users.get(id);
    }

    private static User need(User me) {
        if (me == null) throw new Fail(401, "请先登录");
        return me;
    }

    private static <T> T found(T t, String msg) {
        if (t == null) throw new Fail(404, msg);
        return t;
    }

    private JSONObject userJson(User u, boolean self) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("token", u.token);
        o.put("nickName", u.nickName);
        o.put("avatarUrl", u.avatarUrl);
        o.put("phoneNumber", self ? u.phone : null);
        o.put("verifyCert", u.verified);
        o.put("certName", self ? u.certName : null);
        return o;
    }

    private static JSONObject simpleUser(User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("nickName", u.nickName);
        o.put("avatarUrl", u.avatarUrl);
        return o;
    }

    private LinkedHashSet<Integer> rel(String kind, int userId) {
        return rel.computeIfAbsent(kind + ":" + userId, k -> new LinkedHashSet<>());
    }

    private List<LinkedHashSet<Integer>> relSets(String kind) {
        List<LinkedHashSet<Integer>> out = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<Integer>> e : rel.entrySet()) {
            if (e.getKey().startsWith(kind + ":")) out.add(e.getValue());
        }
        return out;
    }

    private int count(String kind, int id) {
        int n = 0;
        for (LinkedHashSet<Integer> set : relSets(kind)) if (set.contains(id)) n++;
        return n;
    }

    private boolean setRel(String kind, int userId, int id, boolean on) {
        LinkedHashSet<Integer> set = rel(kind, userId);
        if (on) set.add(id); else set.remove(id);
        return on;
    }

    private static <T> List<T> filter(Iterable<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (keep.test(t)) out.add(t);
        return out;
    }

    private static <T> T find(Iterable<T> all, Predicate<T> keep) {
        for (T t : all) if (keep.test(t)) return t;
        return null;
    }

    /** 0-based pageIndex and pageSize (20 when absent). */
    private static <T> List<T> page(List<T> list, JSONObject b) {
        int index = Math.max(0, b.getIntValue("pageIndex"));
        int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 20;
        long from = (long) index * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    private static List<String> strings(JSONArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (Object o : array) if (o != null && !o.toString().isEmpty()) out.add(o.toString());
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 18-character mainland ID number whose last character is its check digit. */
    static boolean isIdNumber(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String showTime(long time) {
        long d = System.currentTimeMillis() - time;
        if (d < MINUTE) return "刚刚";
        if (d < HOUR) return d / MINUTE + "分钟前";
        if (d < DAY) return d / HOUR + "小时前";
        if (d < 7 * DAY) return d / DAY + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private String file(String name) {
        return fileBase + name;
    }

    // ---------------------------------------------------------------- seed data

    private User addUser(String token, String phone, String nickName, String avatarUrl) {
        User u = new User();
        u.id = nextUser++;
        u.token = token;
        u.phone = phone;
        u.nickName = nickName;
        u.avatarUrl = avatarUrl;
        users.put(u.id, u);
        return u;
    }

    private void seed() {
        long now = System.currentTimeMillis();
        User service = addUser(SERVICE_TOKEN, "19900000001", "三战猫客服", file("avatar_service.png"));
        User seller = addUser(UUID.randomUUID().toString(), "19900000002", "老张卖号", file("avatar_seller.png"));
        groups.put(TRADE_GROUP_ID, new String[]{"账号交易群", file("group_trade.png")});
        plates.put(1, new String[]{"综合讨论", "三战玩家的日常交流", file("plate_1.png")});
        plates.put(2, new String[]{"攻略心得", "阵容搭配与开荒经验", file("plate_2.png")});
        plates.put(3, new String[]{"交易经验", "买号卖号的注意事项", file("plate_3.png")});
        Object[][] seedAccounts = {
                {"iOS", "灵犀账号", "S123 洛阳", "满红张角，核心武将齐全，赛季黄金阵容", 128800, 3, true, "account_1_1.png", "account_1_2.png"},
                {"安卓", "华为账号", "S86 长安", "开荒账号，资源充足，适合新手", 36000, 1, true, "account_2_1.png"},
                {"安卓", "小米账号", "S205 建业", "双核心阵容，战法点满", 59900, 5, false, "account_3_1.png"},
        };
        for (Object[] s : seedAccounts) {
            List<String> images = new ArrayList<>();
            for (int i = 7; i < s.length; i++) images.add(file((String) s[i]));
            int id = (Integer) saveAccount(seller, new JSONObject(new HashMap<>(Map.of("system", s[0], "accountType", s[1],
                    "serviceArea", s[2], "description", s[3], "price", s[4], "waitTime", s[5], "imageUrls", images))), null);
            accounts.get(id).recommend = (Boolean) s[6];
            accounts.get(id).time = now - id * 5 * HOUR;
        }
        banners.add(new String[]{file("banner_1.png"), "sanzhanmao://openDetail?accountId=1"});
        banners.add(new String[]{file("banner_2.png"), "sanzhanmao://openDetail?accountId=2"});
        banners.add(new String[]{file("banner_3.png"), "sanzhanmao://openDetail?accountId=3"});
        versions.put("android", version(3, "1.1.1", file("sanzhanmao-1.1.1.apk")));
        Object[][] seedPosts = {
                {seller, 1, "新赛季开荒心得", "<p>开荒先升主城，再补资源地。</p><p><img src=\"" + file("post_1.png") + "\"></p>", "开荒先升主城，再补资源地。", file("post_1.png")},
                {service, 3, "交易须知", "<p>交易请走平台担保，谨防私下转账。</p>", "交易请走平台担保，谨防私下转账。", null},
                {seller, 2, "张角阵容怎么配", "<p>张角、张宝、张梁，太平道法打满。</p>", "张角、张宝、张梁，太平道法打满。", null},
        };
        for (Object[] s : seedPosts) {
            JSONObject b = new JSONObject();
            b.put("plateId", s[1]);
            b.put("type", 1);
            b.put("title", s[2]);
            b.put("htmlContent", s[3]);
            b.put("textContent", s[4]);
            b.put("imageUrls", s[5] == null ? new JSONArray() : new JSONArray(List.of(s[5])));
            int id = (Integer) savePost((User) s[0], b, null);
            posts.get(id).time = now - (4 - id) * DAY;
        }
        Comment first = seedComment(1, service, null, null, "写得很实用，已收藏", now - 20 * HOUR);
        seedComment(1, seller, first.id, service.id, "谢谢支持", now - 19 * HOUR);
        rel("cp", service.id).add(1);
        rel("lp", service.id).add(1);
    }

    private Comment seedComment(int postId, User user, Integer parentId, Integer replyUserId, String content, long time) {
        JSONObject b = new JSONObject();
        b.put("postId", postId);
        b.put("content", content);
        b.put("parentCommentId", parentId);
        b.put("replyUserId", replyUserId);
        Comment c = comments.get((Integer) createComment(user, b));
        c.time = time;
        return c;
    }
}
