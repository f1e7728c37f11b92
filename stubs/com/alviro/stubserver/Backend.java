/*
 * Stand-in for the app's backend HTTP server, which can't be had. This file holds the state
 * (users, follows, blacklist, visits, album, wallet, gifts, records, messages, codes, uploads,
 * pay orders), seeded from seed.txt, and computes every reply from the request and that state.
 * Reply envelope: {"success", "code" (200 / 400 failed request / 401 not logged in), "message",
 * "data", "listData"}. StubServer is the HTTP side.
 */
package com.alviro.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Backend {

    /** A failed request: its envelope code, message and (when not the default) data. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static final class User {
        String id, phone, password, nick, head = "", signature = "", birthday = "", city = "", age = "",
                referrer = "", certPics = "", bank = "", branch = "", card = "", videoFee, voiceFee, created,
                lastSign = "";
        int sex, state, signDays;
        long gold, integral;
        boolean videoOn = true, voiceOn = true, disabled, online;
    }

    /** An album photo or a private video. */
    static final class Item {
        String id, owner, url, thumb = "";
        boolean video;
        int state = 1;
        long price;
    }

    /** A relation a → b at a time: follow, blacklist or visit. */
    static final class Rel {
        final String a, b;
        String time;

        Rel(String a, String b, String time) {
            this.a = a;
            this.b = b;
            this.time = time;
        }
    }

    static final class Code {
        final String value;
        final int type;
        final long expires;

        Code(String value, int type, long expires) {
            this.value = value;
            this.type = type;
            this.expires = expires;
        }
    }

    /** Endpoints whose caller reads "data" as a string, or as an array. */
    private static final Set<String> STRING_DATA = new HashSet<>(Arrays.asList("UserAgreement", "newUserId",
            "GetUserHelpUrl", "GetPayUrl", "VideoCallPay", "VoicePay", "GetCivilizedChatUrl", "GetAwardRulesUrl"));
    private static final Set<String> ARRAY_DATA = new HashSet<>(Arrays.asList("GetMyInviteRewardUser",
            "GetAllUserInviteReward", "GetMyInviteReward", "InvitationShare"));
    private static final String SHORT_OF_GOLD = "金币不足，请充值";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, List<Map<String, String>>> seed = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final Set<String> unlocked = new HashSet<>();
    private final List<Rel> follows = new ArrayList<>(), blacklist = new ArrayList<>(), visits = new ArrayList<>();
    private final Map<String, Map<String, Integer>> receivedGifts = new HashMap<>();
    /** Wallet records per kind: 1 recharge, 2 spending, 3 income, 4 withdrawal; newest first. */
    private final List<Map<String, Object>> records = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Set<String> captchaIds = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String base;
    private int seq = 100;

    synchronized void load(String baseUrl) throws IOException {
        base = baseUrl;
        InputStream in = Backend.class.getResourceAsStream("seed.txt");
        if (in == null) throw new IOException("seed.txt is not on the classpath");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] cells = line.split("\\|");
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 1; i < cells.length; i++) {
                    int eq = cells[i].indexOf('=');
                    row.put(cells[i].substring(0, eq), cells[i].substring(eq + 1).replace("{base}", base));
                }
                List<Map<String, String>> rows = seed.get(cells[0]);
                if (rows == null) seed.put(cells[0], rows = new ArrayList<>());
                rows.add(row);
            }
        }
        for (Map<String, String> row : rows("setting")) settings.putAll(row);
        for (Map<String, String> row : rows("file")) {
            files.put("/files/" + row.get("name"), row.get("name").endsWith(".png")
                    ? StubServer.png(96, 96, Integer.parseInt(row.get("color"), 16), "", 0)
                    : row.get("text").getBytes(StandardCharsets.UTF_8));
        }
        for (Map<String, String> row : rows("user")) {
            User user = newUser(row.get("Id"), row.get("Phone"), row.get("Password"), row.get("NickName"),
                    Integer.parseInt(row.get("Sex")), row.get("HeadPortrait"));
            user.signature = row.get("Signature");
            user.age = row.get("Age");
            user.birthday = row.get("Birthday");
            user.city = row.get("City");
            user.state = Integer.parseInt(row.get("State"));
            user.gold = Long.parseLong(row.get("GoldBalance"));
            user.integral = Long.parseLong(row.get("IntegralBalance"));
            user.referrer = row.get("Referrer");
            user.bank = row.get("Depositbank");
            user.branch = row.get("OpenBranch");
            user.card = row.get("OpenBankNum");
            user.online = "true".equals(row.get("Online"));
            user.disabled = "true".equals(row.get("Disabled"));
            user.created = row.get("Created");
        }
        for (Map<String, String> row : rows("item")) {
            Item item = addItem(row.get("Owner"), row.get("Url"), "video".equals(row.get("Kind")));
            item.thumb = row.get("Thumb");
            item.state = Integer.parseInt(row.get("State"));
            item.price = Long.parseLong(row.get("Price"));
        }
        for (Map<String, String> row : rows("follow")) follows.add(new Rel(row.get("From"), row.get("To"), row.get("Time")));
        for (Map<String, String> row : rows("visit")) visits.add(new Rel(row.get("From"), row.get("To"), row.get("Time")));
        for (Map<String, String> row : rows("received")) addGifts(row.get("User"), row.get("Gift"), Integer.parseInt(row.get("Num")));
        for (Map<String, String> row : rows("record")) {
            Map<String, Object> rec = record(row.remove("User"), Integer.parseInt(row.remove("Kind")));
            rec.putAll(row);
            rec.put("CreatTime", row.get("Time"));
        }
    }

    synchronized String code(String key) {
        Code code = codes.get(key);
        return code == null ? null : code.value;
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Draws a new 4-digit code for an issued captcha id; null for an unknown id. */
    synchronized String captcha(String id) {
        if (!captchaIds.contains(id)) return null;
        String value = digits(4);
        codes.put(id, new Code(value, 0, Long.MAX_VALUE));
        System.out.println("[stand-in server] captcha " + id + ": " + value);
        return value;
    }

    /** Every JSON endpoint: the whole reply envelope. */
    synchronized Map<String, Object> api(String path, Map<String, String> params, Object[] file) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("code", 200);
        reply.put("message", "");
        reply.put("data", new LinkedHashMap<>());
        reply.put("listData", new ArrayList<>());
        try {
            route(path.startsWith("/File/") ? "Upload" : name, params, file, reply);
        } catch (Fail failure) {
            reply.put("success", false);
            reply.put("code", failure.code);
            reply.put("message", failure.getMessage());
            reply.put("data", failure.data != null ? failure.data : STRING_DATA.contains(name) ? failure.getMessage()
                    : ARRAY_DATA.contains(name) ? new ArrayList<>() : new LinkedHashMap<>());
            reply.put("listData", new ArrayList<>());
        }
        return reply;
    }

    private void route(String name, Map<String, String> params, Object[] file, Map<String, Object> reply) {
        User user;
        Object data = null;
        List<?> list = null;
        String message = null;
        switch (name) {
            // ---- account: captcha, SMS code, register, login, password, version
            case "newUserId": {
                String id = "c" + (++seq) + digits(4);
                captchaIds.add(id);
                data = id;
                break;
            }
            case "GetVerificationCode": {
                String phone = phone(params.get("phone"));
                Code img = codes.get(params.get("userId"));
                if (img == null || !captchaIds.contains(params.get("userId")) || !img.value.equalsIgnoreCase(trim(params.get("imgVerification"))))
                    throw fail("图形验证码错误");
                int type = number(params.get("type"));
                if (type == 1 && byPhone(phone) != null) throw fail("该手机号已注册");
                if (type != 1 && byPhone(phone) == null) throw fail("该手机号未注册");
                String value = digits(6);
                codes.put(phone, new Code(value, type, System.currentTimeMillis() + 60000L * number(settings.get("codeMinutes"))));
                System.out.println("[stand-in server] SMS code for " + phone + " (type " + type + "): " + value);
                message = "验证码已发送";
                break;
            }
            case "AddUserInfo": {
                String phone = phone(params.get("Phone"));
                if (byPhone(phone) != null) throw fail("该手机号已注册");
                String password = password(params.get("Password"));
                String nick = trim(params.get("NickName"));
                if (nick.isEmpty()) throw fail("昵称不能为空");
                int sex = number(params.get("Sex"));
                if (sex != 0 && sex != 1) throw fail("请选择性别");
                String invite = given(params.get("RefereesCode"), "");
                User referrer = null;
                for (User other : users.values()) if (!invite.isEmpty() && invite.equalsIgnoreCase(inviteCode(other))) referrer = other;
                if (!invite.isEmpty() && referrer == null) throw fail("邀请码不存在");
                checkSms(phone, 1, params.get("VerificationCode"));
                user = newUser(String.valueOf(maxId() + 1), phone, password, nick, sex, trim(params.get("HeadPortrait")));
                user.gold = number(settings.get("newUserGold"));
                if (referrer != null) {
                    user.referrer = referrer.id;
                    long reward = number(settings.get("inviteReward"));
                    referrer.integral += reward;
                    income(referrer, reward, "邀请奖励", "邀请 " + user.nick);
                }
                message(user, "欢迎加入！完善资料并完成真人认证，让更多人找到你。");
                data = userJson(user);
                message = "注册成功";
                break;
            }
            case "Login": {
                user = byPhone(trim(params.get("Phone")));
                if (user == null) throw fail("该手机号未注册");
                if (!user.password.equals(params.get("Password"))) throw fail("密码错误");
                if (user.disabled) throw fail("该账号已被禁用，请联系客服");
                user.online = true;
                Map<String, Object> json = userJson(user);
                json.put("Token", "im-" + user.id);
                json.put("Follow", String.valueOf(from(follows, user.id).size()));
                json.put("Fanson", String.valueOf(to(follows, user.id).size()));
                data = json;
                break;
            }
            case "ForgetPassWord": {
                user = byPhone(phone(params.get("Phone")));
                if (user == null) throw fail("该手机号未注册");
                String password = password(params.get("NewsPassword"));
                checkSms(user.phone, 2, params.get("VerificationCode"));
                user.password = password;
                message = "密码已重置";
                break;
            }
            case "logout":
                user = users.get(params.get("tokenId"));
                if (user != null) user.online = false;
                break;
            case "newEdition": {
                String latest = settings.get("version"), asked = trim(params.get("EditionNum"));
                boolean force = compareVersions(asked, settings.get("minVersion")) < 0;
                data = obj("Value", latest, "Describe", base + "/page/download", "IsToUpdate", force,
                        "Remark", latest.equals(asked) ? "已是最新版本" : "发现新版本 " + latest + "，请更新");
                break;
            }
            case "UserAgreement":
                data = base + "/page/agreement";
                break;
            case "GetUserHelpUrl":
                data = base + "/page/help";
                break;
            case "GetCivilizedChatUrl":
                data = base + "/page/civilized";
                break;
            case "GetAwardRulesUrl":
                data = base + "/page/award-rules";
                break;

            // ---- profile
            case "GetMyPersonalInfo": {
                user = user(params, params.containsKey("userId") ? "userId" : "tokenId");
                Map<String, Object> json = userJson(user);
                json.put("personInfo", obj("ResultPhone", user.phone));
                data = json;
                break;
            }
            case "UpdataUserInfo": {
                user = user(params, "UserId");
                if (params.containsKey("NickName") && trim(params.get("NickName")).isEmpty()) throw fail("昵称不能为空");
                user.nick = given(params.get("NickName"), user.nick);
                user.birthday = given(params.get("Birthday"), user.birthday);
                user.age = given(params.get("Age"), user.age);
                user.city = given(params.get("City"), user.city);
                user.signature = given(params.get("Signature"), user.signature);
                data = userJson(user);
                break;
            }
            case "UploadHeaderImg":
                user = user(params, "UserId");
                user.head = required(params.get("HeadPortrait"), "请上传头像");
                break;
            case "BindingBankCard":
                user = user(params, "UserId");
                for (String key : new String[]{"Depositbank", "OpenBranch", "OpenBankNum"}) required(params.get(key), "请填写完整的银行卡信息");
                user.bank = params.get("Depositbank").trim();
                user.branch = params.get("OpenBranch").trim();
                user.card = params.get("OpenBankNum").trim();
                break;
            case "UpdateChatJurisdiction": {
                user = user(params, "UserId");
                int type = number(params.get("type"));
                if (type == 1) user.voiceOn = !user.voiceOn;
                else if (type == 2) user.videoOn = !user.videoOn;
                else throw fail("类型错误");
                data = userJson(user);
                break;
            }
            case "GetAudioVideoMoney": {
                List<Object> prices = new ArrayList<>();
                for (Map<String, String> row : rows("price"))
                    if (row.get("Type").equals(trim(params.get("Type")))) prices.add(obj("Gold", row.get("Gold"), "ValueIntegral", row.get("ValueIntegral")));
                list = prices;
                break;
            }
            case "SetUserAudioVideoMoney": {
                user = user(params, "UserId");
                String type = trim(params.get("Type")), gold = trim(params.get("Gold"));
                if (price(type, gold) == null) throw fail("收费标准不存在");
                if (type.equals("2")) user.videoFee = gold;
                else user.voiceFee = gold;
                break;
            }
            case "GetFansFollowSignin": {
                user = user(params, "UserId");
                Map<String, Object> json = userJson(user);
                json.put("Follow", String.valueOf(from(follows, user.id).size()));
                json.put("Fanson", String.valueOf(to(follows, user.id).size()));
                json.put("Signin", String.valueOf(user.signDays));
                json.put("ToDaySigninStatus", today().equals(user.lastSign));
                json.put("SigninReward", settings.get("signInReward"));
                data = json;
                break;
            }
            case "Signin": {
                user = user(params, "UserId");
                if (today().equals(user.lastSign)) throw fail("今天已经签到过了");
                long reward = number(settings.get("signInReward"));
                user.lastSign = today();
                user.signDays++;
                user.gold += reward;
                data = obj("Id", String.valueOf(++seq), "UserId", user.id, "CheckDate", user.lastSign, "SignInReward", String.valueOf(reward));
                break;
            }
            case "PunchTheClock":
                user = user(params, "UserId");
                data = obj("UserId", user.id, "Time", now());
                break;

            // ---- certification
            case "GetUser":
                user = user(params, "UserId");
                if (user.state == 2) throw fail("您的认证正在审核中，请耐心等待");
                if (user.state == 1) throw fail("您已通过真人认证");
                data = userJson(user);
                break;
            case "UserLiveverification":
                user = user(params, "UserId");
                if (user.state == 2) throw fail("您的认证正在审核中，请耐心等待");
                if (user.state == 1) throw fail("您已通过真人认证");
                String head = required(params.get("HeadPortraitUrl"), "请上传认证照片");
                user.certPics = required(params.get("ImageUrl"), "请上传认证照片");
                user.head = head;
                user.state = 2;
                message(user, "您的真人认证资料已提交，正在审核中。");
                message = "已提交审核";
                break;

            // ---- home list, search, profile of others
            case "Displayuser": {
                user = user(params, "UserId");
                List<User> shown = new ArrayList<>();
                int type = number(params.get("type"));
                for (User other : users.values())
                    if (visible(user, other) && other.sex != user.sex && (type != 1 || other.state == 1)) shown.add(other);
                if (type == 2) shown.sort((a, b) -> b.created.compareTo(a.created));
                else if (type == 0) shown.sort((a, b) -> Boolean.compare(b.online, a.online));
                List<Object> rows = new ArrayList<>();
                for (User other : shown) rows.add(homeItem(other));
                list = page(rows, params.get("page"));
                break;
            }
            case "Finduser": {
                user = user(params, "UserId");
                String nick = trim(params.get("NickName")).toLowerCase();
                List<Object> rows = new ArrayList<>();
                for (User other : users.values())
                    if (!nick.isEmpty() && visible(user, other) && other.nick.toLowerCase().contains(nick)) rows.add(homeItem(other));
                list = page(rows, params.get("page"));
                break;
            }
            case "AddtoVisitorsrecord": {
                user = user(params, "VisitorId");
                User viewed = other(params.get("UserId"));
                if (!viewed.id.equals(user.id)) {
                    Rel visit = find(visits, user.id, viewed.id);
                    if (visit != null) visits.remove(visit);
                    visits.add(0, new Rel(user.id, viewed.id, now()));
                }
                Map<String, Object> json = userJson(viewed);
                json.put("Status", find(follows, user.id, viewed.id) != null);
                data = json;
                break;
            }
            case "Visitorsrecord":
            case "Accessrecord": {
                user = user(params, "UserId");
                boolean mine = name.equals("Visitorsrecord");
                List<Object> rows = new ArrayList<>();
                for (Rel rel : mine ? from(visits, user.id) : to(visits, user.id))
                    rows.add(person(mine ? "User" : "Visitor", users.get(mine ? rel.b : rel.a), rel.time));
                list = page(rows, params.get("page"));
                break;
            }

            // ---- follow, blacklist
            case "Follow": {
                user = user(params, "UserId");
                User target = other(params.get("BeFocusOnUserId"));
                if (target.id.equals(user.id)) throw fail("不能关注自己");
                if (find(follows, user.id, target.id) != null) throw fail("已经关注过了");
                follows.add(0, new Rel(user.id, target.id, now()));
                message = "关注成功";
                break;
            }
            case "Removeconcerns": {
                user = user(params, "UserId");
                Rel rel = find(follows, user.id, other(params.get("BeFocusOnUserId")).id);
                if (rel == null) throw fail("尚未关注该用户");
                follows.remove(rel);
                message = "已取消关注";
                break;
            }
            case "Getattention":
            case "Getfans": {
                user = user(params, "UserId");
                boolean mine = name.equals("Getattention");
                List<Object> rows = new ArrayList<>();
                for (Rel rel : mine ? from(follows, user.id) : to(follows, user.id)) {
                    User other = users.get(mine ? rel.b : rel.a);
                    if (!mine) {
                        rows.add(person("User", other, rel.time));
                        continue;
                    }
                    rows.add(obj("Id", other.id, "BeFocusOnUserId", other.id, "BeFocusOnSex", String.valueOf(other.sex),
                            "BeFocusOnHeadPortrait", other.head, "BeFocusOnNickName", other.nick, "BeFocusOnSignature", other.signature,
                            "BeFocusOnIsCertification", String.valueOf(other.state != 0), "State", other.state, "CreatTime", rel.time));
                }
                list = page(rows, params.get("page"));
                break;
            }
            case "UserBlacklist": {
                user = user(params, "userId");
                User target = other(params.get("shieldingUserId"));
                if (target.id.equals(user.id)) throw fail("不能拉黑自己");
                if (find(blacklist, user.id, target.id) != null) throw fail("该用户已在黑名单中");
                blacklist.add(0, new Rel(user.id, target.id, now()));
                break;
            }
            case "Cancelblackout": {
                user = user(params, "UserId");
                User target = other(params.get("ShieldingUserId"));
                Rel rel = find(blacklist, user.id, target.id);
                if (rel == null) throw fail("该用户不在黑名单中");
                blacklist.remove(rel);
                data = blackItem(target, false);
                break;
            }
            case "GetblacklistStatus": {
                user = user(params, "UserId");
                User target = other(params.get("ShieldingUserId"));
                data = blackItem(target, find(blacklist, user.id, target.id) != null);
                break;
            }
            case "Getblacklist": {
                user = user(params, "UserId");
                List<Object> rows = new ArrayList<>();
                for (Rel rel : from(blacklist, user.id)) rows.add(blackItem(users.get(rel.b), true));
                list = page(rows, params.get("page"));
                break;
            }
            case "GetUserRelationship":
                user = user(params, "userId");
                data = obj("status", String.valueOf(!blocked(user, other(params.get("benefitId")))));
                break;
            case "SendMessage":
                user = user(params, "userId");
                if (blocked(user, other(params.get("benefitId")))) throw fail("你们存在黑名单关系，无法发送消息");
                break;

            // ---- album and videos
            case "MyAlbum":
            case "Privatevideo": {
                user = user(params, "UserId");
                List<Object> rows = new ArrayList<>();
                for (Item item : items)
                    if (item.owner.equals(user.id) && item.video == name.equals("Privatevideo"))
                        rows.add(obj("Id", item.id, "ImageUrl", item.video ? item.thumb : item.url, "VideoUrl", item.video ? item.url : "",
                                "State", item.state, "UnlocktheAmount", String.valueOf(item.price), "Sex", user.sex));
                list = rows;
                break;
            }
            case "AddMyPhoto":
            case "AddMyVideo": {
                user = user(params, "UserId");
                boolean video = name.equals("AddMyVideo");
                addItem(user.id, required(params.get(video ? "VideoUrl" : "ImageUrl"), "请先上传文件"), video);
                break;
            }
            case "Deletealbum":
            case "Deletevideo":
                items.remove(item(params.get(name.equals("Deletealbum") ? "photoId" : "VideoId"), name.equals("Deletevideo")));
                break;
            case "UpdatePhotoChargeStatu":
            case "UpdateVideoChargeStatu": {
                boolean video = name.equals("UpdateVideoChargeStatu");
                Item item = item(params.get(video ? "videoId" : "photoId"), video);
                item.price = item.price == 0 ? number(settings.get(video ? "videoPrice" : "photoPrice")) : 0;
                data = obj("UnlocktheAmount", String.valueOf(item.price));
                break;
            }
            case "Unlockpersonalalbums":
            case "Getvideo": {
                user = user(params, "UserId");
                User owner = other(params.get("girlId"));
                boolean video = name.equals("Getvideo");
                List<Object> rows = new ArrayList<>();
                for (Item item : items) {
                    if (!item.owner.equals(owner.id) || item.video != video || item.state != 1) continue;
                    boolean open = item.price == 0 || owner.id.equals(user.id) || unlocked.contains(user.id + ":" + item.id);
                    rows.add(video ? obj("videoid", item.id, "videoUrl", item.url, "imgUrl", item.thumb, "UnlockGold", item.price, "Status", open)
                            : obj("imgid", item.id, "imgUrl", item.url, "UnlockGold", item.price, "Status", open));
                }
                list = rows;
                break;
            }
            case "PhotoPay":
            case "VideoPay": {
                user = user(params, "UserId");
                boolean video = name.equals("VideoPay");
                Item item = item(params.get(video ? "VideoId" : "photoId"), video);
                User owner = users.get(item.owner);
                if (item.price > 0 && !owner.id.equals(user.id) && unlocked.add(user.id + ":" + item.id)) {
                    try {
                        pay(user, owner, item.price, item.price, video ? "解锁视频" : "解锁照片");
                    } catch (Fail failure) {
                        unlocked.remove(user.id + ":" + item.id);
                        throw failure;
                    }
                }
                data = obj("Gold", String.valueOf(user.gold));
                message = "解锁成功";
                break;
            }

            // ---- gifts and calls
            case "GetGiftList": {
                List<Object> gifts = new ArrayList<>();
                for (Map<String, String> row : rows("gift")) gifts.add(new LinkedHashMap<>(row));
                list = gifts;
                break;
            }
            case "GiveGift": {
                user = user(params, "UserId");
                User to = other(params.get("benefitId"));
                Map<String, String> gift = null;
                for (Map<String, String> row : rows("gift")) if (row.get("Id").equals(params.get("giftId"))) gift = row;
                if (gift == null) throw fail("礼物不存在");
                int num = number(params.get("giftNum"));
                if (num < 1 || num > 99) throw fail("礼物数量不正确");
                if (to.id.equals(user.id)) throw fail("不能给自己送礼物");
                if (blocked(user, to)) throw fail("你们存在黑名单关系，无法送礼");
                pay(user, to, num * number(gift.get("ValueOfGold")), num * number(gift.get("ValueIntegral")),
                        "赠送" + gift.get("GiftName") + " x" + num);
                addGifts(to.id, gift.get("Id"), num);
                data = obj("Gold", String.valueOf(user.gold));
                break;
            }
            case "ReceivedGift": {
                List<Object> rows = new ArrayList<>();
                Map<String, Integer> got = receivedGifts.get(other(params.get("UserId")).id);
                for (Map<String, String> row : rows("gift"))
                    if (got != null && got.containsKey(row.get("Id")))
                        rows.add(obj("Id", row.get("Id"), "GiftName", row.get("GiftName"), "ImageUrl", row.get("ImageUrl"),
                                "GiftNum", String.valueOf(got.get(row.get("Id")))));
                list = rows;
                break;
            }
            case "VideoCallPay":
            case "VoicePay":
            case "VideoCallPayCharging":
            case "VoicePayCharging": {
                user = user(params, "userId");
                User anchor = other(params.get("benefitId"));
                boolean video = name.startsWith("Video");
                if (anchor.id.equals(user.id)) throw fail("不能和自己通话");
                if (blocked(user, anchor)) throw fail("你们存在黑名单关系，无法通话");
                if (!(video ? anchor.videoOn : anchor.voiceOn)) throw fail(video ? "对方已关闭视频聊天" : "对方已关闭语音聊天");
                String fee = video ? anchor.videoFee : anchor.voiceFee;
                Map<String, String> price = price(video ? "2" : "1", fee);
                pay(user, anchor, number(fee), price == null ? number(fee) : number(price.get("ValueIntegral")),
                        (video ? "视频通话 " : "语音通话 ") + anchor.nick + " 1分钟");
                data = obj("Gold", String.valueOf(user.gold), "Fee", fee);
                break;
            }

            // ---- wallet
            case "GetRechargeList": {
                user(params, "UserId");
                List<Object> packages = new ArrayList<>();
                for (Map<String, String> row : rows("package")) packages.add(new LinkedHashMap<>(row));
                list = packages;
                break;
            }
            case "GetPayUrl": {
                user = user(params, "userId");
                Map<String, String> pack = null;
                for (Map<String, String> row : rows("package")) if (row.get("Money").equals(trim(params.get("money")))) pack = row;
                if (pack == null) throw fail("充值金额不正确");
                String type = trim(params.get("type"));
                if (!type.equals("1") && !type.equals("2")) throw fail("请选择支付方式");
                Map<String, String> order = new LinkedHashMap<>();
                order.put("Id", String.valueOf(++seq));
                order.put("UserId", user.id);
                order.put("Type", type);
                order.put("Money", pack.get("Money"));
                order.put("Gold", pack.get("Gold"));
                orders.add(order);
                data = base + "/pay?order=" + order.get("Id");
                break;
            }
            case "GetWallet":
                user = user(params, "UserId");
                data = obj("GoldBalance", String.valueOf(user.gold), "IntegralBalance", String.valueOf(user.integral));
                break;
            case "GetRechargeRecordList":
            case "GetSpendingList":
            case "GetIncomeDetailsList":
            case "GetWithdrawalRecordList": {
                user = user(params, "UserId");
                int kind = Arrays.asList("GetRechargeRecordList", "GetSpendingList", "GetIncomeDetailsList",
                        "GetWithdrawalRecordList").indexOf(name) + 1;
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> rec : records) if (rec.get("UserId").equals(user.id) && rec.get("Kind").equals(kind)) rows.add(rec);
                list = page(rows, params.get("page"));
                break;
            }
            case "GetWithdrawal":
                user = user(params, "UserId");
                data = obj("Integral", (double) user.integral);
                break;
            case "UserCashaudit": {
                user = user(params, "UserId");
                if (user.card.isEmpty()) throw fail("请先绑定银行卡");
                double amount;
                try {
                    amount = Double.parseDouble(trim(params.get("Integral")));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0 || amount != Math.floor(amount)) throw fail("提现金额须为正整数");
                if (amount > user.integral) throw fail("可提现积分不足");
                user.integral -= (long) amount;
                record(user.id, 4).putAll(obj("Amount", String.valueOf((long) amount), "State", "审核中",
                        "Note", user.bank + " " + user.card));
                message(user, "您的提现申请（" + (long) amount + "积分）已提交，正在审核中。");
                message = "已提交审核";
                break;
            }

            // ---- invitation
            case "GetMyInviteRewardUser": {
                user = user(params, "userId");
                List<Object> rows = new ArrayList<>();
                for (User invitee : invitees(user))
                    rows.add(obj("UserId", invitee.id, "UserHeadPortrait", invitee.head, "BeInvitedHeadPortrait", invitee.head,
                            "BeInvitedNickName", invitee.nick, "BeInvitedSex", invitee.sex, "CreatTime", invitee.created));
                data = page(rows, params.get("page"));
                break;
            }
            case "GetMyInviteReward": {
                user = user(params, "UserId");
                long count = invitees(user).size();
                data = Collections.singletonList(obj("UserHeadPortrait", user.head, "UserNickName", user.nick,
                        "InviteRewards", String.valueOf(count * number(settings.get("inviteReward"))),
                        "AllIntegral", String.valueOf(count * number(settings.get("inviteReward"))), "AllUserNum", String.valueOf(count)));
                break;
            }
            case "GetAllUserInviteReward": {
                List<User> ranked = new ArrayList<>();
                for (User inviter : users.values()) if (!invitees(inviter).isEmpty()) ranked.add(inviter);
                ranked.sort((a, b) -> invitees(b).size() - invitees(a).size());
                List<Object> rows = new ArrayList<>();
                for (User inviter : ranked)
                    rows.add(obj("UserHeadPortrait", inviter.head, "UserNickName", inviter.nick,
                            "InviteRewards", String.valueOf(invitees(inviter).size() * number(settings.get("inviteReward")))));
                data = rows;
                break;
            }
            case "InvitationShare":
                user = user(params, "UserId");
                data = Collections.singletonList(base + "/page/invite?code=" + inviteCode(user));
                break;

            // ---- notices and system messages
            case "GetImgList": {
                List<Object> banners = new ArrayList<>();
                for (Map<String, String> row : rows("banner")) banners.add(obj("ImageUrl", row.get("ImageUrl"), "Sort", number(row.get("Sort"))));
                list = banners;
                break;
            }
            case "GetSysNoticeList": {
                List<Object> notices = new ArrayList<>();
                for (Map<String, String> row : rows("notice")) notices.add(new LinkedHashMap<>(row));
                list = page(notices, params.get("page"));
                break;
            }
            case "GetUserSysMsg":
            case "GetNoReadSysMsg":
            case "GetUserSysMsgList": {
                user = user(params, "userId");
                List<Map<String, Object>> mine = new ArrayList<>();
                int unread = 0;
                for (Map<String, Object> sysMsg : messages) {
                    if (!sysMsg.get("UserId").equals(user.id)) continue;
                    mine.add(sysMsg);
                    if (sysMsg.get("Status").equals(0)) unread++;
                }
                if (name.equals("GetNoReadSysMsg")) data = obj("Count", unread);
                else if (name.equals("GetUserSysMsg")) data = mine.isEmpty() ? null : new LinkedHashMap<>(mine.get(0));
                else {
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, Object> sysMsg : mine) rows.add(new LinkedHashMap<>(sysMsg));
                    list = page(rows, params.get("page"));
                    for (Map<String, Object> sysMsg : mine) if (list.contains(sysMsg)) sysMsg.put("Status", 1);
                }
                break;
            }

            // ---- uploads (multipart field "file"; any /File/... path)
            case "Upload": {
                if (file == null || ((byte[]) file[1]).length == 0) throw fail("没有收到文件");
                String path = "/files/u" + (++seq) + "-" + String.valueOf(file[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(path, (byte[]) file[1]);
                data = obj("savePath", base + path, "filePath", base + path);
                reply.put("status", true);
                reply.put("filePath", base + path);
                break;
            }
            default:
                throw fail("未知接口 " + name);
        }
        if (data != null) reply.put("data", data);
        if (list != null) reply.put("listData", list);
        if (message != null) reply.put("message", message);
    }

    /** The HTML pages the server's URLs point at: help/agreement pages and the pay page. */
    synchronized String page(String path, Map<String, String> params) {
        if (path.equals("/pay")) {
            for (Map<String, String> order : orders) {
                if (!order.get("Id").equals(params.get("order"))) continue;
                return html("充值订单 " + order.get("Id"), "<p>金额 ￥" + order.get("Money") + "，金币 " + order.get("Gold")
                        + "，支付方式 " + (order.get("Type").equals("1") ? "支付宝" : "微信") + "</p>"
                        + "<p id=\"state\">未支付</p><p>这里没有支付服务：订单保持未支付，不会有金币到账。</p>"
                        + "<button onclick=\"if(window.payObject)payObject.webClose()\">关闭</button>");
            }
            return null;
        }
        for (Map<String, String> row : rows("page")) {
            if (!path.equals("/page/" + row.get("name"))) continue;
            String code = params.get("code");
            return html(row.get("title"), "<p>" + escape(row.get("text")) + "</p>"
                    + (code == null ? "" : "<p>邀请码：" + escape(code) + "</p>"));
        }
        return null;
    }

    // ---- helpers

    private List<Map<String, String>> rows(String kind) {
        List<Map<String, String>> rows = seed.get(kind);
        return rows == null ? Collections.<Map<String, String>>emptyList() : rows;
    }

    private User newUser(String id, String phone, String password, String nick, int sex, String head) {
        User user = new User();
        user.id = id;
        user.phone = phone;
        user.password = password;
        user.nick = nick;
        user.sex = sex;
        user.age = "0";
        user.head = head.isEmpty() || head.equals("null") ? settings.get("defaultHead") : head;
        user.videoFee = settings.get("defaultVideoFee");
        user.voiceFee = settings.get("defaultVoiceFee");
        user.created = now();
        users.put(id, user);
        return user;
    }

    private Item addItem(String owner, String url, boolean video) {
        Item item = new Item();
        item.id = String.valueOf(++seq);
        item.owner = owner;
        item.url = url;
        item.video = video;
        items.add(item);
        return item;
    }

    private Item item(String id, boolean video) {
        for (Item item : items) if (item.id.equals(id) && item.video == video) return item;
        throw fail(video ? "视频不存在" : "照片不存在");
    }

    /** The calling user: 401 when the id is missing or unknown, refused when disabled. */
    private User user(Map<String, String> params, String key) {
        String id = trim(params.get(key));
        if (id.isEmpty() || id.equals("null")) throw new Fail(401, "请先登录", null);
        User user = users.get(id);
        if (user == null) throw new Fail(401, "用户不存在，请重新登录", null);
        if (user.disabled) throw fail("该账号已被禁用，请联系客服");
        return user;
    }

    private User other(String id) {
        User user = users.get(trim(id));
        if (user == null) throw fail("用户不存在");
        return user;
    }

    private User byPhone(String phone) {
        for (User user : users.values()) if (user.phone.equals(phone)) return user;
        return null;
    }

    private int maxId() {
        int max = 10000;
        for (String id : users.keySet()) max = Math.max(max, Integer.parseInt(id));
        return max;
    }

    private static String inviteCode(User user) {
        return "HB" + user.id;
    }

    private List<User> invitees(User user) {
        List<User> list = new ArrayList<>();
        for (User invitee : users.values()) if (user.id.equals(invitee.referrer)) list.add(invitee);
        return list;
    }

    private boolean visible(User me, User other) {
        return !other.id.equals(me.id) && !other.disabled && !blocked(me, other);
    }

    private boolean blocked(User a, User b) {
        return find(blacklist, a.id, b.id) != null || find(blacklist, b.id, a.id) != null;
    }

    private static Rel find(List<Rel> rels, String a, String b) {
        for (Rel rel : rels) if (rel.a.equals(a) && rel.b.equals(b)) return rel;
        return null;
    }

    private static List<Rel> from(List<Rel> rels, String a) {
        List<Rel> out = new ArrayList<>();
        for (Rel rel : rels) if (rel.a.equals(a)) out.add(rel);
        return out;
    }

    private static List<Rel> to(List<Rel> rels, String b) {
        List<Rel> out = new ArrayList<>();
        for (Rel rel : rels) if (rel.b.equals(b)) out.add(rel);
        return out;
    }

    private Map<String, String> price(String type, String gold) {
        for (Map<String, String> row : rows("price")) if (row.get("Type").equals(type) && row.get("Gold").equals(gold)) return row;
        return null;
    }

    /** Moves gold from payer to the receiver's integral, with a record on each side. */
    private void pay(User payer, User receiver, long gold, long integral, String note) {
        if (payer.gold < gold) throw new Fail(400, SHORT_OF_GOLD, "002:" + SHORT_OF_GOLD);
        payer.gold -= gold;
        receiver.integral += integral;
        record(payer.id, 2).putAll(obj("PaymentAmount", String.valueOf(gold), "Note", note));
        income(receiver, integral, note, payer.nick);
    }

    private void income(User user, long integral, String type, String note) {
        record(user.id, 3).putAll(obj("PaymentAmount", String.valueOf(integral), "Type", type, "Note", note));
    }

    private Map<String, Object> record(String user, int kind) {
        Map<String, Object> rec = obj("Id", String.valueOf(++seq), "UserId", user, "Kind", kind, "CreatTime", now(), "Time", now());
        records.add(0, rec);
        return rec;
    }

    private void message(User user, String text) {
        messages.add(0, obj("Id", String.valueOf(++seq), "UserId", user.id, "Msg", text, "Status", 0, "CreatTime", now()));
    }

    private void addGifts(String user, String gift, int num) {
        Map<String, Integer> got = receivedGifts.get(user);
        if (got == null) receivedGifts.put(user, got = new HashMap<>());
        got.put(gift, got.containsKey(gift) ? got.get(gift) + num : num);
    }

    private void checkSms(String phone, int type, String value) {
        Code code = codes.get(phone);
        if (code == null || code.type != type || !code.value.equals(trim(value))) throw fail("验证码错误");
        if (System.currentTimeMillis() > code.expires) throw fail("验证码已过期，请重新获取");
        codes.remove(phone);
    }

    private Map<String, Object> userJson(User user) {
        return obj("Id", user.id, "Phone", user.phone, "HeadPortrait", user.head, "NickName", user.nick, "Sex", user.sex,
                "Age", user.age, "Birthday", user.birthday, "City", user.city, "Signature", user.signature,
                "RefereesCode", users.containsKey(user.referrer) ? inviteCode(users.get(user.referrer)) : "",
                "InvitationCode", inviteCode(user), "GoldBalance", String.valueOf(user.gold),
                "IntegralBalance", String.valueOf(user.integral), "CertificationPictures", user.certPics,
                "IsCertification", user.state != 0, "Depositbank", user.bank, "OpenBranch", user.branch, "OpenBankNum", user.card,
                "VideoState", user.videoOn, "VoiceState", user.voiceOn, "State", user.state,
                "VideoCallFee", user.videoFee, "VoiceCallCharge", user.voiceFee);
    }

    private static Map<String, Object> homeItem(User user) {
        return obj("appUser", obj("Id", user.id, "HeadPortrait", user.head, "NickName", user.nick, "State", user.state,
                "Sex", user.sex, "Signature", user.signature), "OnlineStatus", user.online);
    }

    /** A MineAttentionBean row with the fields of one group (User* or Visitor*). */
    private static Map<String, Object> person(String group, User user, String time) {
        return obj("Id", user.id, group + "Id", user.id, group + "Sex", user.sex, group + "HeadPortrait", user.head,
                group + "NickName", user.nick, group + "Signature", user.signature, "State", user.state, "CreatTime", time);
    }

    private static Map<String, Object> blackItem(User user, boolean status) {
        return obj("ShieldingUserId", user.id, "ShieldingNickName", user.nick, "ShieldingHeadPortrait", user.head, "Status", status);
    }

    private List<Object> page(List<Object> rows, String page) {
        int size = number(settings.get("pageSize")), from = (Math.max(1, number(page)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Fail fail(String message) {
        return new Fail(400, message, null);
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /** A given value, or the old one when the parameter is missing or Kotlin/Java null. */
    private static String given(String value, String old) {
        return value == null || value.equals("null") ? old : value.trim();
    }

    private static String required(String value, String message) {
        if (trim(value).isEmpty() || value.equals("null")) throw fail(message);
        return value.trim();
    }

    private static String phone(String value) {
        if (!trim(value).matches("1\\d{10}")) throw fail("手机号码格式不正确");
        return value.trim();
    }

    private static String password(String value) {
        if (trim(value).length() < 6) throw fail("密码不能少于6位");
        return value.trim();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(trim(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? number(x[i]) : 0) - (i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private String digits(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) out.append(random.nextInt(10));
        return out.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }
}
