// Stand-in for the app backend's data and business rules (test class path only): users, tokens,
// catalogue, addresses, cart, orders, messages, commissions, couriers and tenders, all in memory.
package standin.backend;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

import javax.crypto.Cipher;

final class State {

    static final String IMG = "http://app.example";
    static final long DAY = 86400;

    final M seed;
    final List<M> users, addresses, messages, products;
    final List<M> cart = new ArrayList<>(), orders = new ArrayList<>(), profits = new ArrayList<>(), withdrawals = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, List<Integer>> batches = new HashMap<>();
    final Map<String, List<M>> traces = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random rnd = new Random();
    int seq = 1000;
    String version;

    State(InputStream in) {
        seed = M.load(in);
        users = seed.a("users");
        addresses = seed.a("addresses");
        messages = seed.a("messages");
        products = seed.a("products");
        version = seed.s("version");
        long now = now();
        for (M u : users) u.p("name", u.s("mobile")).p("created", now).p("headerurl", "").p("qrcode", IMG + "/static/qrcode/" + u.i("id") + ".png");
        for (M a : addresses) a.p("created", now).p("updated", now);
        for (M m : messages) m.p("du", 0).p("dutime", 0).p("created", now).p("shopName", "");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long s) {
        return s <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000));
    }

    static M ok(String msg, Object data) {
        return M.of("code", 1, "msg", msg, "data", data);
    }

    static M err(int code, String msg) {
        return M.of("code", code, "msg", msg);
    }

    static M find(List<M> list, String key, Object v) {
        for (M m : list) if (m.s(key).equals(String.valueOf(v))) return m;
        return null;
    }

    static boolean has(String hay, String needle) {
        return needle == null || needle.isEmpty() || hay.contains(needle);
    }

    // ---- users ----

    M user(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find(users, "id", id);
    }

    static String decrypt(String b64) {
        try (InputStream in = State.class.getResourceAsStream("/rsa_private_key.txt")) {
            String key = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("-----[A-Z ]+-----|\\s", "");
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    double shouyi(M u) {
        double s = 0;
        for (M p : profits) if (p.i("mid") == u.i("id")) s += p.d("money");
        for (M w : withdrawals) if (w.i("mid") == u.i("id") && w.i("type") <= 1) s -= w.d("money");
        return s;
    }

    M userData(M u, String token) {
        double tixian = 0;
        int count = 0, invited = 0;
        for (M w : withdrawals)
            if (w.i("mid") == u.i("id")) {
                count++;
                if (w.i("type") == 1) tixian += w.d("money");
            }
        for (M x : users) if (x.i("fid") == u.i("id")) invited++;
        return u.pick("id", "type", "bid", "fid", "mobile", "qrcode", "name", "nick", "headerurl", "created")
                .p("updated", u.get("created")).p("password", "").p("token", token).p("money", M.money(shouyi(u)))
                .p("shouyi", M.money(shouyi(u))).p("tixian", M.money(tixian)).p("tixianCount", count)
                .p("rule", seed.s("rule")).p("yaoqing", String.valueOf(invited)).p("domainName", "http://backend.example");
    }

    M checkCode(Map<String, String> p) {
        if (!p.getOrDefault("mobile", "").matches("1\\d{10}")) return err(0, "手机号格式不正确");
        String code = sms.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("mobile_code"))) return err(0, "验证码错误");
        String a = decrypt(p.getOrDefault("mima", "")), b = decrypt(p.getOrDefault("mima1", ""));
        if (a == null || b == null) return err(0, "密码格式错误");
        if (!a.equals(b)) return err(0, "两次密码不一致");
        if (a.length() < 6) return err(0, "密码至少6位");
        return null;
    }

    M account(String path, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        switch (path) {
            case "/api/user/code": {
                if (!mobile.matches("1\\d{10}")) return err(0, "手机号格式不正确").p("Code", "isv.MOBILE_NUMBER_ILLEGAL").p("Message", "手机号格式不正确");
                String code = String.valueOf(100000 + rnd.nextInt(900000));
                sms.put(mobile, code);
                return M.of("code", 1, "msg", "发送成功", "Code", "OK", "Message", "OK", "RequestId", UUID.randomUUID().toString(),
                        "BizId", String.valueOf(now()) + rnd.nextInt(1000), "mobile_code", code);
            }
            case "/api/user/reg": {
                M e = checkCode(p);
                if (e != null) return e;
                if (find(users, "mobile", mobile) != null) return err(0, "该手机号已注册");
                String phone = p.getOrDefault("phone", "");
                M inviter = phone.isEmpty() ? null : find(users, "mobile", phone);
                if (!phone.isEmpty() && inviter == null) return err(0, "推荐人不存在");
                int id = 1;
                for (M u : users) id = Math.max(id, u.i("id") + 1);
                users.add(M.of("id", id, "mobile", mobile, "name", mobile, "password", decrypt(p.get("mima")), "nick", mobile.substring(0, 3) + "****" + mobile.substring(7),
                        "type", 0, "bid", 0, "fid", inviter == null ? 0 : inviter.i("id"), "headerurl", "", "qrcode", IMG + "/static/qrcode/" + id + ".png", "created", now()));
                sms.remove(mobile);
                return err(1, "注册成功");
            }
            case "/api/user/retrieve":
            case "/api/user/editMima": {
                M e = checkCode(p);
                if (e != null) return e;
                M u = find(users, "mobile", mobile);
                if (u == null) return err(0, "该手机号未注册");
                u.put("password", decrypt(p.get("mima")));
                sms.remove(mobile);
                return err(1, "修改成功");
            }
            case "/api/user/login": {
                M u = find(users, "name", p.getOrDefault("name", ""));
                String pw = decrypt(p.getOrDefault("mima", ""));
                if (u == null || pw == null || !pw.equals(u.s("password"))) return err(0, "账号或密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.i("id"));
                return ok("登录成功", userData(u, token));
            }
        }
        return null;
    }

    // ---- catalogue ----

    String store(int bid) {
        M s = find(seed.a("stores"), "id", bid);
        return s == null ? "" : s.s("name");
    }

    /** The product's stock entries (one per option, or per combination of the options of its "groups"); none without specs. */
    List<M> specs(M prod) {
        return prod.m("guige") == null ? new ArrayList<>() : prod.m("guige").a("data");
    }

    M spec(M prod, String id) {
        return find(specs(prod), "id", id);
    }

    int stock(M prod) {
        int n = 0;
        for (M s : specs(prod)) n += s.i("stock");
        return n;
    }

    static double tier(M prod, M spec, int num) {
        int n1 = prod.i("num1"), n2 = prod.i("num2");
        String k = "price0";
        if (n1 > 0 && n2 > n1) k = num < n1 ? "price0" : num < n2 ? "price1" : "price2";
        else if (n1 > 0 && n2 <= 0) k = num < n1 ? "price0" : "price1";
        double v = spec.d(k);
        return v > 0 ? v : prod.d("price");
    }

    M listRow(M p) {
        return p.pick("id", "tid", "bid", "name", "price", "price_yuan", "biaoqian", "content", "address", "freight", "num1", "num2", "sale", "up")
                .p("created", 1700000000).p("updated", 1700000000).p("pic", IMG + p.s("pic")).p("stock", stock(p));
    }

    List<M> images(M p, String key, int type) {
        List<M> r = new ArrayList<>();
        int i = 0;
        for (Object pic : p.a(key)) r.add(M.of("id", p.i("id") * 100 + type * 10 + i, "sid", p.get("id"), "type", type, "sort", ++i, "pic", IMG + pic, "created", 1700000000, "updated", 1700000000));
        return r;
    }

    static M group(int id, int sid, String name, String content, List<?> data) {
        return M.of("id", id, "sid", sid, "name", name, "price", "", "price1", "", "price2", "", "type", 0, "content", content, "sort", 0,
                "created", 1700000000, "updated", 1700000000, "data", data);
    }

    M specRow(M prod, M s) {
        return s.pick("id", "price0", "price1", "price2", "stock").p("sid", prod.get("id")).p("guige", s.s("name"))
                .p("pic", IMG + prod.s("pic")).p("created", 1700000000).p("updated", 1700000000);
    }

    M product(M p, M user) {
        int sid = p.i("id");
        List<M> canshu = new ArrayList<>(), gs = new ArrayList<>();
        int i = 0;
        for (Object o : p.a("canshu")) {
            List<?> c = (List<?>) o;
            canshu.add(group(sid * 10 + i++, sid, String.valueOf(c.get(0)), String.valueOf(c.get(1)), new ArrayList<>()));
        }
        List<String> opts = new ArrayList<>();
        for (M s : specs(p)) {
            opts.add(s.s("name"));
            gs.add(specRow(p, s));
        }
        List<M> guige = new ArrayList<>();
        if (p.get("groups") != null)
            for (M g : p.<M>a("groups")) guige.add(group(sid * 100 + guige.size(), sid, g.s("name"), String.join(",", g.<String>a("data")), g.a("data")));
        else if (p.m("guige") != null) guige.add(group(p.m("guige").i("id"), sid, p.m("guige").s("name"), String.join(",", opts), opts));
        M data = listRow(p).p("daofu", p.i("daofu")).p("shopName", store(p.i("bid"))).p("banner", images(p, "banner", 1)).p("info", images(p, "info", 2))
                .p("canshu", canshu).p("guige", p.m("guige") == null ? null : guige).p("guige_stock", gs).p("baozhang", group(sid, sid, "服务保障", "", p.a("baozhang")));
        M addr = user == null ? null : defaultAddress(user);
        return ok("成功", data).p("guige", guige.size()).p("type", String.valueOf(p.i("tid")))
                .p("share", M.of("share", IMG + "/share.html?id=" + sid, "address", addr));
    }

    M catalogue(String path, Map<String, String> p, M user) {
        String wordkey = p.getOrDefault("wordkey", "");
        int page = Math.max(1, (int) M.of("p", p.get("page")).l("p"));
        switch (path) {
            case "/api/index/geren":
                return ok("成功", seed.s("consent"));
            case "/api/xiaoxi/gundong":
                return ok("成功", seed.s("notice"));
            case "/api/app/updates":
                return M.of("code", 1, "msg", "成功", "status", "1", "note", "新版本" + version, "newversion", version, "url", IMG + "/download/app.apk");
            case "/api/index/banner": {
                List<M> r = new ArrayList<>();
                for (M b : seed.<M>a("banners"))
                    if (b.s("status").equals(p.getOrDefault("status", "0")))
                        r.add(b.pick("id", "type", "web", "sid", "tid", "sort").p("types", b.get("status")).p("mid", 0).p("pic", IMG + b.s("pic"))
                                .p("created", 1700000000).p("updated", 1700000000).p("shopName", store(prodStore(b.i("sid")))));
                return ok("成功", r);
            }
            case "/api/index/gettypes": {
                List<M> r = new ArrayList<>();
                for (M t : seed.<M>a("types"))
                    if (t.s("tid").equals(p.get("tid"))) r.add(t.pick("id", "name").p("created", 1700000000).p("updated", 1700000000));
                return ok("成功", r);
            }
            case "/api/xilie/lists":
                return ok("成功", seed.a("series"));
            case "/api/index/zizhiType":
                return ok("成功", seed.a("zizhiTypes"));
            case "/api/index/zizhi": {
                List<M> r = new ArrayList<>();
                for (M z : seed.<M>a("zizhi"))
                    if (has(z.s("name") + z.s("company") + z.s("keyword"), wordkey)) r.add(qua(z).p("info", null));
                return ok("成功", r);
            }
            case "/api/index/zizhixiangqing": {
                M z = find(seed.a("zizhi"), "id", p.get("id"));
                if (z == null) return err(0, "资质不存在").p("data", new M());
                List<String> info = new ArrayList<>();
                for (Object o : z.a("info")) info.add(IMG + o);
                return ok("成功", qua(z).p("info", info));
            }
            case "/api/index/fangbao": {
                List<M> r = new ArrayList<>();
                for (M k : seed.<M>a("knowledge")) r.add(k.pick("id", "name", "created").p("ftime", fmt(k.l("created")).substring(0, 10)));
                return ok("成功", r);
            }
            case "/api/index/fangbaoxiangqing": {
                M k = find(seed.a("knowledge"), "id", p.get("id"));
                return k == null ? err(0, "文章不存在") : ok("成功", k.pick("id", "name", "sort", "content", "created").p("updated", k.get("created")));
            }
            case "/api/index/zhibo": {
                List<M> r = new ArrayList<>();
                for (M k : seed.<M>a("lives")) r.add(k.pick("id", "name", "url", "created").p("ftime", fmt(k.l("created")).substring(0, 10)));
                return ok("成功", r);
            }
            case "/api/index/lvdian":
                return ok("成功", seed.a("lvdian"));
            case "/api/index/shangjia": {
                List<M> r = new ArrayList<>();
                for (M s : seed.<M>a("stores")) {
                    List<M> goods = new ArrayList<>();
                    for (M g : products)
                        if (g.i("bid") == s.i("id") && g.i("up") == 0) goods.add(M.of("id", g.get("id"), "name", g.get("name"), "pic", IMG + g.s("pic")));
                    if (has(s.s("name"), wordkey)) r.add(s.pick("id", "name").p("data", goods));
                }
                return ok("成功", r);
            }
            case "/api/index/fenlei":
            case "/api/index/shangjiainfo": {
                String tid = p.getOrDefault("tid", "0"), type = p.getOrDefault("type", ""), fid = p.getOrDefault("fid", ""), xilie = p.getOrDefault("xilie", "");
                String bid = p.getOrDefault("bid", "");
                List<M> hits = new ArrayList<>();
                for (M g : products) {
                    if (g.i("up") != 0 || !bid.isEmpty() && !g.s("bid").equals(bid) || !tid.isEmpty() && !tid.equals("0") && !g.s("tid").equals(tid)) continue;
                    if (!fid.isEmpty() && !g.s("fid").equals(fid) || !xilie.isEmpty() && !g.s("xilie").equals(xilie)) continue;
                    M cat = find(seed.a("types"), "id", g.get("fid"));
                    String text = type.equals("0") ? g.s("biaoqian") : g.s("name") + "|" + g.s("biaoqian") + "|" + g.s("xilie") + "|" + (cat == null ? "" : cat.s("name"));
                    if (has(text, wordkey)) hits.add(path.endsWith("fenlei") && !type.equals("3") && !type.equals("0") ? listRow(g)
                            : listRow(g).pick("id", "name", "pic", "price", "price_yuan", "biaoqian", "sale"));
                }
                return ok("成功", hits.subList(Math.min(hits.size(), (page - 1) * 10), Math.min(hits.size(), page * 10)));
            }
            case "/api/index/fenlei_info": {
                M g = find(products, "id", p.get("id"));
                return g == null ? err(0, "商品不存在") : product(g, user);
            }
        }
        return null;
    }

    int prodStore(int sid) {
        M g = find(products, "id", sid);
        return g == null ? 0 : g.i("bid");
    }

    static M qua(M z) {
        return z.pick("id", "keyword", "created", "mobile", "name", "address", "company", "person").p("updated", z.get("created")).p("pic", IMG + z.s("pic"));
    }

    // ---- addresses ----

    List<M> addressesOf(M u) {
        List<M> r = new ArrayList<>();
        for (M a : addresses) if (a.i("mid") == u.i("id")) r.add(a);
        return r;
    }

    M defaultAddress(M u) {
        for (M a : addressesOf(u)) if (a.i("type") == 1) return a;
        return null;
    }

    void keepOneDefault(M u, M preferred) {
        List<M> mine = addressesOf(u);
        if (preferred == null) preferred = defaultAddress(u);
        if (preferred == null && !mine.isEmpty()) preferred = mine.get(0);
        for (M a : mine) a.put("type", a == preferred ? 1 : 0);
    }

    M address(String path, Map<String, String> p, M u) {
        switch (path) {
            case "/api/address/address":
                return ok("成功", addressesOf(u));
            case "/api/index/getAddress": {
                M a = defaultAddress(u);
                return a == null ? err(-1, "请先添加收货地址") : ok("成功", a);
            }
            case "/api/address/address_edit": {
                String name = p.getOrDefault("name", "").trim(), mobile = p.getOrDefault("mobile", ""), info = p.getOrDefault("info", "").trim();
                String[] parts = p.getOrDefault("address", "").split("-", 3);
                if (name.isEmpty()) return err(0, "收货人不能为空");
                if (!mobile.matches("1\\d{10}")) return err(0, "手机号格式不正确");
                if (parts[0].isEmpty() || info.isEmpty()) return err(0, "地址不能为空");
                M a = p.containsKey("aid") ? find(addressesOf(u), "id", p.get("aid")) : null;
                if (p.containsKey("aid") && a == null) return err(0, "地址不存在");
                if (a == null) {
                    a = M.of("id", ++seq, "mid", u.get("id"), "created", now());
                    addresses.add(a);
                }
                a.p("name", name).p("mobile", mobile).p("province", parts[0]).p("city", parts.length > 1 ? parts[1] : "")
                        .p("area", parts.length > 2 ? parts[2] : "").p("info", info).p("type", 0).p("updated", now());
                M cur = defaultAddress(u);
                keepOneDefault(u, "1".equals(p.get("type")) || cur == null ? a : cur);
                return ok("保存成功", a.get("id"));
            }
            case "/api/address/address_del": {
                M a = find(addressesOf(u), "id", p.get("id"));
                if (a == null) return err(0, "地址不存在");
                addresses.remove(a);
                keepOneDefault(u, null);
                return err(1, "删除成功");
            }
        }
        return null;
    }

    // ---- cart ----

    M cartRow(M c) {
        M g = find(products, "id", c.get("sid"));
        M s = g == null ? null : spec(g, c.s("guige"));
        M r = c.pick("id", "sid", "num", "created", "updated").p("status", 0).p("content", c.s("guige"));
        if (g == null) return r.p("guige_shixiao", 1).p("up", 1).p("freight", "0.00").p("money", "0.00").p("guige_stock", new ArrayList<>());
        List<M> gs = new ArrayList<>();
        for (M x : specs(g)) gs.add(specRow(g, x));
        r.p("bid", g.get("bid")).p("name", g.get("name")).p("pic", g.get("pic")).p("freight", g.s("freight")).p("num1", g.get("num1")).p("num2", g.get("num2"))
                .p("up", g.i("up")).p("stocks", stock(g)).p("guige_stock", gs).p("guige_shixiao", s == null ? 1 : 0);
        List<M> bz = new ArrayList<>(), gg = new ArrayList<>();
        for (Object o : g.a("baozhang")) bz.add(group(g.i("id"), g.i("id"), String.valueOf(o), "", null));
        if (s != null) {
            r.p("price0", column(g, "price0")).p("price1", column(g, "price1")).p("price2", column(g, "price2")).p("guige", s.s("name")).p("stock", s.get("stock"))
                    .p("picg", IMG + g.s("pic")).p("money", M.money(tier(g, s, c.i("num"))));
            gg.add(M.of("id", g.m("guige").get("id"), "name", g.m("guige").s("name"), "content", column(g, "name")));
        } else r.p("money", g.s("price")).p("stock", 0).p("guige", "");
        return r.p("info", M.of("store", store(g.i("bid")), "baozhang", bz, "guige", gg));
    }

    /** One field of every stock entry, comma-joined in option order: the row's price lists and its spec group's options. */
    String column(M prod, String key) {
        List<String> r = new ArrayList<>();
        for (M x : specs(prod)) r.add(x.s(key));
        return String.join(",", r);
    }

    M cart(String path, Map<String, String> p, M u) {
        switch (path) {
            case "/api/car/lists": {
                List<M> r = new ArrayList<>();
                double total = 0;
                for (M c : cart)
                    if (c.i("uid") == u.i("id")) {
                        M row = cartRow(c);
                        r.add(row);
                        total += row.d("money") * c.i("num");
                    }
                return ok("成功", r).p("money", M.money(total));
            }
            case "/api/car/inCar": {
                M g = find(products, "id", p.get("id"));
                M s = g == null ? null : spec(g, p.getOrDefault("guige", ""));
                if (g == null || g.i("up") != 0) return err(0, "商品已失效");
                if (s == null) return err(0, "规格已失效");
                int add = M.of("n", p.get("num")).i("n");
                M c = null;
                for (M x : cart) if (x.i("uid") == u.i("id") && x.i("sid") == g.i("id") && x.s("guige").equals(s.s("id"))) c = x;
                int num = (c == null ? 0 : c.i("num")) + add;
                if (num < 1) return err(0, "数量不能小于1");
                if (num > s.i("stock")) return err(0, "库存不足");
                if (c == null) cart.add(c = M.of("id", ++seq, "uid", u.get("id"), "sid", g.get("id"), "guige", s.s("id"), "created", now()));
                c.p("num", num).p("updated", now());
                return ok("加入购物车成功", String.valueOf(c.get("id")));
            }
            case "/api/car/outCar": {
                int n = 0;
                for (String id : p.getOrDefault("id", "").split(",")) {
                    M c = find(cart, "id", id.trim());
                    if (c != null && c.i("uid") == u.i("id") && cart.remove(c)) n++;
                }
                return n == 0 ? err(0, "商品不存在") : err(1, "删除成功");
            }
            case "/api/car/inOrder": {
                M a = find(addressesOf(u), "id", p.get("aid"));
                if (a == null) return err(0, "请选择收货地址");
                List<M> rows = new ArrayList<>();
                for (String id : p.getOrDefault("id", "").split(",")) {
                    M c = find(cart, "id", id.trim());
                    if (c != null && c.i("uid") == u.i("id")) rows.add(c);
                }
                if (rows.isEmpty()) return err(0, "购物车空");
                List<String> notes = notes(p.get("intro"));
                for (M c : rows) {
                    M g = find(products, "id", c.get("sid"));
                    M s = g == null ? null : spec(g, c.s("guige"));
                    if (s == null || g.i("up") != 0) return err(0, "商品已失效");
                    if (c.i("num") > s.i("stock")) return err(0, g.s("name") + " 库存不足");
                }
                String batch = "P" + (++seq);
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    M c = rows.get(i), g = find(products, "id", c.get("sid"));
                    ids.add(order(u, g, spec(g, c.s("guige")), c.i("num"), a, i < notes.size() ? notes.get(i) : "", batch).i("id"));
                    cart.remove(c);
                }
                batches.put(batch, ids);
                return ok("下单成功", batch);
            }
        }
        return null;
    }

    static List<String> notes(String json) {
        List<String> r = new ArrayList<>();
        try {
            for (Object o : (List<?>) M.conv(new com.google.gson.JsonParser().parse(json))) r.add(o == null ? "" : String.valueOf(o));
        } catch (Exception e) {
            if (json != null) r.add(json);
        }
        return r;
    }

    // ---- orders ----

    M order(M u, M g, M s, int num, M addr, String intro, String batch) {
        double unit = tier(g, s, num);
        s.put("stock", s.i("stock") - num);
        g.put("sale", g.i("sale") + num);
        int id = ++seq;
        M o = M.of("id", id, "oid", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "uid", u.get("id"), "bid", g.get("bid"),
                "sid", g.get("id"), "tid", g.get("tid"), "name", g.get("name"), "pic", g.get("pic"), "guige", s.s("name"), "guigeId", s.get("id"),
                "guigename", g.m("guige").s("name"), "price", M.money(unit), "num", num, "freight", g.s("freight"),
                "money", M.money(unit * num + g.d("freight")), "intro", intro, "batch", batch, "type", 0, "zhi", 0, "tuihuantype", 0,
                "addr", addr.pick("id", "name", "mobile", "province", "city", "area", "info"), "created", now(), "kuaidi", "", "kname", "");
        orders.add(o);
        return o;
    }

    M orderOf(M u, String id) {
        M o = find(orders, "id", id);
        return o == null || u != null && o.i("uid") != u.i("id") ? null : o;
    }

    boolean is(M o, int type, int zhi) {
        return o.i("type") == type && o.i("zhi") == zhi;
    }

    static String label(M o) {
        if (o.i("zhi") == 0) return "待付款";
        switch (o.i("type")) {
            case 0: return o.i("tuihuantype") == 1 ? "退款驳回" : "待发货";
            case 1: return "待收货";
            case 2: return "申请退换中";
            case 3: return "已收货";
            case 4: return "已完成退换";
            case 5: return "退换申请已通过";
            case 6: return "商家已收到退货";
            case 7: return "申请驳回";
            case 8: case 13: return "等待商家收货";
            case 9: return "商家已发换货";
            case 10: return "已完成退货退款";
            case 11: return "申请退货退款中";
            case 12: return "退货退款申请已通过";
            case 14: return "等待商家退款";
            case 15: return "申请退款中";
            default: return "已退款";
        }
    }

    boolean inTab(M o, String tab) {
        int t = o.i("type"), z = o.i("zhi");
        switch (tab) {
            case "1": return z == 0;
            case "2": return z == 1 && t == 0;
            case "3": return z == 1 && (t == 1 || t == 9);
            case "4": return z == 1 && (t == 3 || t == 4 || t == 10 || t == 16);
            case "5": return z == 1 && t != 0 && t != 1 && t != 3;
            default: return true;
        }
    }

    M addressOf(M o) {
        return o.m("addr");
    }

    String addressText(M o) {
        M a = o.m("addr");
        return a.s("province") + a.s("city") + a.s("area") + a.s("info");
    }

    M guigedata(M o) {
        M g = find(products, "id", o.get("sid"));
        M s = g == null ? null : spec(g, o.s("guigeId"));
        return s == null ? M.of("id", o.get("guigeId"), "sid", o.get("sid"), "guige", o.get("guige"), "pic", IMG + o.s("pic"), "stock", 0) : specRow(g, s);
    }

    int feitui(M o) {
        return o.i("type") == 3 && o.l("shoutime") > 0 && now() > o.l("shoutime") + 7 * DAY ? 1 : 0;
    }

    M orderRow(M o) {
        return o.pick("id", "oid", "created", "name", "price", "money", "num", "guige", "freight", "zhi", "type", "kuaidi", "kname", "tuihuantype", "sid")
                .p("address", addressText(o)).p("pic", IMG + o.s("pic")).p("nick", store(o.i("bid"))).p("feitui", feitui(o))
                .p("fatime", o.l("fatime")).p("zhitime", o.l("zhitime")).p("tuitime", o.l("tuitime")).p("tuiendtime", o.l("tuiendtime")).p("shoutime", o.l("shoutime"))
                .p("zhidatetime", fmt(o.l("zhitime"))).p("fadatetime", fmt(o.l("fatime"))).p("tuidatetime", fmt(o.l("tuitime")))
                .p("tuienddatetime", fmt(o.l("tuiendtime"))).p("shoudatetime", fmt(o.l("shoutime"))).p("guigedata", guigedata(o)).p("shouaddress", addressOf(o));
    }

    M orderDetail(M o) {
        long left = o.i("type") == 1 ? Math.max(0, o.l("fatime") + 10 * DAY - now()) * 1000 : 0;
        long tui = o.i("type") == 3 ? Math.max(0, o.l("shoutime") + 7 * DAY - now()) * 1000 : 0;
        return orderRow(o).p("cid", 0).p("onlyone", "").p("guigename", o.get("guigename")).p("typeName", label(o)).p("ordertype", label(o))
                .p("jiaoyi", o.s("jiaoyi")).p("weixinid", "").p("intro", o.s("intro")).p("shouaddress", addressText(o)).p("shouday", "10")
                .p("shentime", fmt(o.l("shentime"))).p("automatictime", String.valueOf(left)).p("feituitime", String.valueOf(tui))
                .p("nonce_str", o.s("nonce")).p("tid", o.get("tid")).p("bid", o.get("bid")).p("uid", o.get("uid")).p("types", 0).p("updated", now())
                .p("addressdata", addressOf(o)).p("shenqing", o.get("shenqing")).p("tuihuan", o.get("tuihuan"));
    }

    M pay(List<M> list, String trade) {
        if (list.isEmpty()) return err(0, "订单不存在或已支付");
        String nonce = UUID.randomUUID().toString().replace("-", ""), prepay = "wx" + System.currentTimeMillis() + rnd.nextInt(1000);
        int ts = (int) now();
        for (M o : list) o.p("prepay", prepay).p("nonce", nonce).p("trade", trade);
        String sign;
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp=" + ts).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02X", b));
            sign = sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return M.of("code", 1, "msg", "成功", "responseData", M.of("notify_url", "http://backend.example/api/pay/notify", "app_response",
                M.of("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "packagestr", "Sign=WXPay", "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", ts, "sign", sign)));
    }

    void restock(M o, int sign) {
        M g = find(products, "id", o.get("sid"));
        M s = g == null ? null : spec(g, o.s("guigeId"));
        if (s != null) s.put("stock", s.i("stock") + sign * o.i("num"));
    }

    M orderApi(String path, Map<String, String> p, M u) {
        M o = orderOf(u, p.getOrDefault(path.endsWith("pay") || path.endsWith("payApp") ? "oid" : "id", ""));
        String t = p.getOrDefault("type", "");
        long now = now();
        switch (path) {
            case "/api/user/wode_order": {
                List<M> r = new ArrayList<>();
                int page = Math.max(1, M.of("p", p.get("page")).i("p")), i = 0;
                for (int k = orders.size() - 1; k >= 0; k--) {
                    M x = orders.get(k);
                    if (x.i("uid") != u.i("id") || !inTab(x, t) || !has(x.s("oid") + x.s("name"), p.get("keyword"))) continue;
                    if (i++ >= (page - 1) * 10 && r.size() < 10) r.add(orderRow(x));
                }
                return ok("成功", r);
            }
            case "/api/index/fenlei_xiadan": {
                M g = find(products, "id", p.get("id"));
                M s = g == null ? null : spec(g, p.getOrDefault("guige", ""));
                M a = find(addressesOf(u), "id", p.get("aid"));
                int num = M.of("n", p.get("num")).i("n");
                if (s == null || g.i("up") != 0) return err(0, "商品已失效");
                if (a == null) return err(0, "请选择收货地址");
                if (num < 1) return err(0, "购买数量不正确");
                if (num > s.i("stock")) return err(0, "库存不足");
                List<String> notes = notes(p.get("intro"));
                return ok("下单成功", String.valueOf(order(u, g, s, num, a, notes.isEmpty() ? "" : notes.get(0), "").i("id")));
            }
            case "/api/car/pay": {
                List<M> list = new ArrayList<>();
                for (Integer id : batches.getOrDefault(p.getOrDefault("oid", ""), new ArrayList<>())) {
                    M x = orderOf(u, String.valueOf(id));
                    if (x != null && is(x, 0, 0)) list.add(x);
                }
                return pay(list, p.get("oid"));
            }
        }
        if (o == null) return err(0, "订单不存在");
        switch (path) {
            case "/api/order/info":
                return ok("成功", orderDetail(o));
            case "/api/user/payApp": {
                List<M> list = new ArrayList<>();
                if (is(o, 0, 0)) list.add(o);
                return pay(list, o.s("oid"));
            }
            case "/api/user/quxiao":
                if (!is(o, 0, 0)) return err(0, "订单状态已改变");
                orders.remove(o);
                restock(o, 1);
                return err(1, "取消成功");
            case "/api/user/shouhuo":
                if (t.equals("4") && is(o, 1, 1)) o.p("type", 3).p("shoutime", now);
                else if (t.equals("5") && is(o, 9, 1)) o.p("type", 4).p("tuiendtime", now);
                else return err(0, "订单状态已改变");
                trace(o.s("kuaidi"), o.s("kname"), "已签收，签收人：" + o.m("addr").s("name"), "3");
                return err(1, "确认收货成功");
            case "/api/user/returnGoodsInfo": {
                List<M> reasons = new ArrayList<>();
                for (Object r : seed.a("reasons")) reasons.add(M.of("name", r));
                return ok("成功", M.of("id", o.get("id"), "info", M.of("name", o.get("name"), "id", o.get("id"), "guige", o.get("guige"),
                        "guigedata", guigedata(o), "num", o.get("num"), "ordername", o.get("oid")), "list", reasons));
            }
            case "/api/user/returnGoods": {
                boolean okState = t.equals("15") ? is(o, 0, 1) : (t.equals("11") || t.equals("2")) && (is(o, 3, 1) && feitui(o) == 0 || is(o, 7, 1));
                if (!okState) return err(0, "当前订单不能申请");
                if (p.getOrDefault("yuanyin", "").isEmpty()) return err(0, "请选择原因");
                o.p("type", Integer.parseInt(t)).p("tuitime", now).p("tuihuan", null).p("tuihuantype", 0)
                        .p("shenqing", M.of("id", ++seq, "oid", o.get("id"), "yuanyin", p.get("yuanyin"), "content", p.getOrDefault("content", ""), "created", now, "updated", now));
                return err(1, "申请已提交");
            }
            case "/api/order/chexiao":
                if (!t.equals(o.s("type")) || !(t.equals("2") || t.equals("11") || t.equals("15"))) return err(0, "订单状态已改变");
                o.p("type", t.equals("15") ? 0 : 3).p("shenqing", null);
                return err(1, "撤销成功");
            case "/api/order/kuaidi": {
                String no = p.getOrDefault("kuaidi", "").trim(), name = p.getOrDefault("kuaidiName", "").trim();
                if (no.isEmpty() || name.isEmpty()) return err(0, "请填写快递信息");
                if (o.i("type") != 5 && o.i("type") != 12) return err(0, "订单状态已改变");
                o.p("type", o.i("type") == 5 ? 8 : 13);
                o.m("tuihuan").p("kuaidi", no).p("kuaidiName", name).p("kuaidi_time", fmt(now)).p("updated", now);
                trace(no, name, "快递员已揽收（买家退货）", "0");
                return err(1, "提交成功");
            }
        }
        return null;
    }

    // ---- merchant side (no app endpoint) ----

    List<M> byNo(String no) {
        List<M> r = new ArrayList<>();
        for (M o : orders)
            if (no.equals(o.s("oid")) || no.equals(o.s("id")) || no.equals(o.s("prepay")) || no.equals(o.s("batch"))) r.add(o);
        return r;
    }

    M one(String no, int... types) {
        for (M o : byNo(no))
            for (int t : types) if (o.i("zhi") == 1 && o.i("type") == t) return o;
        throw new IllegalStateException("no order " + no + " in state " + java.util.Arrays.toString(types));
    }

    int payNotify(String no) {
        int n = 0;
        for (M o : byNo(no)) {
            if (!is(o, 0, 0)) continue;
            o.p("zhi", 1).p("zhitime", now()).p("jiaoyi", "42000" + now() + o.i("id"));
            n++;
            M buyer = find(users, "id", o.get("uid"));
            M inviter = find(users, "id", buyer.get("fid"));
            double c = o.d("money") * seed.d("commissionRate");
            if (inviter != null && c > 0) o.p("commission", credit(inviter, M.money(c), buyer.s("nick")));
        }
        return n;
    }

    String credit(M u, String money, String source) {
        profits.add(M.of("id", ++seq, "mid", u.get("id"), "typename", "", "name", source, "card", "", "money", money, "type", 1,
                "created", now(), "updated", now(), "createdtime", fmt(now())));
        return money;
    }

    void uncredit(M o) {
        M buyer = find(users, "id", o.get("uid"));
        M inviter = find(users, "id", buyer.get("fid"));
        if (inviter != null && o.d("commission") > 0) credit(inviter, "-" + o.s("commission"), buyer.s("nick"));
    }

    void trace(String no, String company, String text, String state) {
        if (no.isEmpty()) return;
        List<M> list = traces.computeIfAbsent(no, k -> new ArrayList<>());
        String time = fmt(now());
        list.add(0, M.of("time", time, "ftime", time, "status", state.equals("3") ? "签收" : "在途", "area_code", "", "area_name", "", "context", text, "f_time", time,
                "company", company, "state", state));
    }

    M wuliu(String no, String company) {
        List<M> list = traces.get(no);
        M last = M.of("message", "ok", "state", list == null ? "" : list.get(0).s("state"), "status", "200", "condition", "F00", "is_check", "0",
                "kuaidi_num", no, "com_name", company, "company_code", company, "route_info", new M(), "data", list == null ? new ArrayList<>() : list);
        return M.of("status", list == null ? 0 : 1, "message", list == null ? "暂无物流信息" : "ok",
                "data", M.of("bill_status", "", "status", list == null ? "0" : "1", "message", "ok", "last_result", last));
    }

    void message(M u, String title, String content, int sid) {
        messages.add(M.of("id", ++seq, "mid", u.get("id"), "title", title, "content", content, "du", 0, "dutime", 0, "created", now(),
                "type", 0, "web", "", "sid", sid, "tid", 0, "shopName", ""));
    }

    M messageApi(String path, Map<String, String> p, M u) {
        List<M> mine = new ArrayList<>();
        for (int k = messages.size() - 1; k >= 0; k--) if (messages.get(k).i("mid") == u.i("id")) mine.add(messages.get(k));
        if (path.endsWith("getXiaoxiList")) return ok("成功", mine);
        M m = find(mine, "id", p.get("id"));
        if (m == null) return err(0, "消息不存在");
        if (m.i("du") == 0) m.p("du", 1).p("dutime", now());
        int unread = 0;
        for (M x : mine) if (x.i("du") == 0) unread++;
        return M.of("code", 1, "msg", "成功", "count", unread);
    }

    M profit(String path, Map<String, String> p, M u) {
        if (path.endsWith("reflectApplication")) {
            double money = M.of("m", p.get("money")).d("m");
            if (p.getOrDefault("typename", "").trim().isEmpty() || p.getOrDefault("name", "").trim().isEmpty()) return err(0, "请填写完整信息");
            if (!p.getOrDefault("card", "").matches("\\d{15,18}")) return err(0, "银行卡号不正确");
            if (!(money > 0)) return err(0, "提现金额不正确");
            if (money > shouyi(u) + 1e-9) return err(0, "可提现金额不足");
            withdrawals.add(M.of("id", ++seq, "mid", u.get("id"), "typename", p.get("typename"), "name", p.get("name"), "card", p.get("card"),
                    "money", M.money(money), "type", 0, "created", now(), "updated", now(), "createdtime", fmt(now())));
            return err(1, "提现申请已提交");
        }
        if (path.endsWith("wode_yaoqing")) {
            List<M> r = new ArrayList<>();
            for (M x : users)
                if (x.i("fid") == u.i("id")) r.add(M.of("headerurl", x.s("headerurl"), "id", x.s("id"), "mobile", x.s("mobile"), "nick", x.s("nick")));
            return ok("成功", r);
        }
        List<M> r = new ArrayList<>();
        List<M> src = "2".equals(p.get("type")) ? withdrawals : profits;
        for (int k = src.size() - 1; k >= 0; k--) if (src.get(k).i("mid") == u.i("id")) r.add(src.get(k));
        return ok("成功", M.of("total", r.size(), "per_page", Math.max(r.size(), 1), "current_page", 1, "data", r));
    }

    M headerurl(Map<String, String> p, M u) {
        String pic = p.getOrDefault("pic", ""), url = "";
        int comma = pic.indexOf("base64,");
        String b64 = comma < 0 ? "" : pic.substring(comma + 7);
        if (!b64.isEmpty()) {
            try {
                String path = "/upload/avatar/" + u.i("id") + "_" + (++seq) + ".jpg";
                files.put(path, Base64.getMimeDecoder().decode(b64));
                u.put("headerurl", url = IMG + path);
            } catch (IllegalArgumentException e) {
                return err(0, "图片格式错误").p("data", M.of("url", ""));
            }
        }
        if (!p.getOrDefault("nick", "").trim().isEmpty()) u.put("nick", p.get("nick").trim());
        return ok("修改成功", M.of("url", url));
    }

    // ---- tender service ----

    M tenders(Map<String, String> p) {
        String kw = p.getOrDefault("keyword", ""), from = p.getOrDefault("startPublishDate", ""), to = p.getOrDefault("endpublishDate", "");
        String city = p.getOrDefault("city", ""), type = p.getOrDefault("biddingBidType", "");
        int page = Math.max(1, M.of("p", p.get("page")).i("p")), limit = Math.max(1, M.of("l", p.getOrDefault("limit", "20")).i("l"));
        List<M> hits = new ArrayList<>();
        for (M t : seed.<M>a("tenders")) {
            String d = t.s("publishDate");
            if (!has(t.s("title") + t.s("industry"), kw) || from.matches("\\d{4}-\\d{2}-\\d{2}.*") && d.compareTo(from.substring(0, 10)) < 0
                    || to.matches("\\d{4}-\\d{2}-\\d{2}.*") && d.compareTo(to.substring(0, 10)) > 0) continue;
            if (!anyOf(type, t.s("biddingBidType")) || !anyOf(city, t.s("province") + t.s("city"))) continue;
            hits.add(t.pick("contentId", "title", "biddingBidType", "publishDate", "province", "city", "industry"));
        }
        hits.sort((a, b) -> b.s("publishDate").compareTo(a.s("publishDate")));
        return M.of("code", 200, "msg", "success", "total", hits.size(),
                "data", new ArrayList<>(hits.subList(Math.min(hits.size(), (page - 1) * limit), Math.min(hits.size(), page * limit))));
    }

    static boolean anyOf(String list, String value) {
        if (list.trim().isEmpty()) return true;
        for (String x : list.split("[,，]")) if (!x.trim().isEmpty() && (value.contains(x.trim()) || x.trim().contains(value))) return true;
        return false;
    }

    M tender(String id) {
        M t = find(seed.a("tenders"), "contentId", id);
        return M.of("code", 200, "msg", t == null ? "数据不存在" : "success", "data", t == null ? null : t.pick("title", "content"));
    }
}
