/*
 * Stand-in for the lender's API server, which can't be had: a small working replacement that the
 * app (and its tests) talk to. JDK HttpServer + fastjson, no framework.
 *
 * Run: LenderServer [port, default 8090] [data file, default stubs/server/lender-data.json].
 * The data file (customers, SMS codes, loans, auth orders and the settings) is created if missing,
 * written on every change and may be edited while the server is stopped. Stored, uploaded and
 * generated files (APK, ad images) live in files/ beside it. SMS codes are printed here instead of
 * being sent.
 *
 * Paths: POST /            the JSON API below (one JSON object a request, chosen by interId)
 *        POST /upload?name= stores the body as a file, replies {"url": its full address}
 *        GET  /files/NAME   serves a stored file
 *        GET  /service      the online service page
 *
 * Replies: {"head":{"resultCode":"0000","msg":..},"body":..}; toa.getNeedPayLoans and
 * toa.quickPayMent reply {"status":200,"data":..,"errors":[]}. A refusal carries both forms:
 * {"head":{"resultCode":"9999" (or "1001" for an unknown token),"msg":m},"status":400,
 * "errors":[{"message":m}]}. Money is in fen, dates are "yyyy-MM-dd HH:mm:ss".
 *
 * interId (param class)                         fields read                      body
 * toa.checkUpdate (CheckUpdateParam)            v                                needUpdate, updateUrl, updateNote
 * toa.verificationCode (VerificationCode)       phoneNo, type (1 register, 2 reset)
 * toa.registerAppCuster (RegisterAppCusterParam) phoneNo, verificationCode, password, clientid  customer
 * toa.loginByPhone (LoginByPhoneParam)          phoneNo, password, clientid      customer
 * toa.resetCustPassword (ResetCustPasswordParam) phoneNo, verificationCode, password
 * toa.activityImgs (ActivityImgsParam)          -                                "Body": [{actId, coverImg, url_address}]
 * toa.config (ConfigParam)                      -                                interestDay, magFeeDay
 * and with the session token ("token"; unknown: 1001):
 * toa.getCustInfoByToken (GetCustInfoByTokenParam) -                             customer
 * toa.modifyCustPassword (ModifyCustPasswordParam) oldPassword, newPassword (drops the token)
 * toa.emergencyContact (EmergencyContactParam)  persons [{name, phoneNo, relation}] x2
 * toa.bindCard (BindCardParam)                  bankName, cardNumber
 * toa.createAuthOrder (CreateAuthOrderParam)    productCode, orgCode             bizNo
 * toa.dropAuthOrder (GetCustInfoParam)          bizNo, operate update|select|drop bizNo, productCode, status (0 open, 1 dropped, 2 done)
 * toa.submitLoan (SubmitLoanParam)              reqMoney, handleFee, signImage, clientid
 * toa.loanOrder (LoanOrderParam)                pageNo, pageSize                 list: loans, newest first
 * toa.getLoanDetail (GetLoanDetailParam)        loanId                           loan with lateFlag, latefees
 * toa.getNeedPayLoans (GetNeedPayLoansParam)    -                  data: sumMoney, recentPayDay, payBackNum, overDueNumber, loans
 * toa.quickPayMent (QuickPayMentParam)          type ("2" repay, "1" renew), payType, loanId   data: payment order
 * customer: custId, token, phoneNo, authedCredit, usedCredit, certificationStatus, cardBindStatus,
 *           mobileStatus, zfbStatus (0 not done, 2 done), oldStatus, hasElinkman, bankName, cardNumber
 * loan: loanId, orderNo, reqMoney, handleFee, reqTime, startTime, endTime, loanStatus (3 paid out,
 *       unpaid; 6 when overdue), lateFlag, latefees [{type 1, money, createTime}]
 * Auth products: a productCode naming mobile/carrier is the carrier check, zfb/alipay the Alipay
 * check, anything else the identity check.
 * standin.set (setup for tests and operators): "settings" {..} merged into the settings,
 * "loan" {loanId, ..} and "customer" {phoneNo, ..} merged into that record.
 */
package cn.brivenix.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class LenderServer {
    static final long DAY = 24L * 3600 * 1000;
    static final String APK = "brivenix.apk";
    static final String[] CHECKS = {"certificationStatus", "cardBindStatus", "mobileStatus", "zfbStatus"};
    static final String[] CUSTOMER = {"custId", "token", "phoneNo", "authedCredit", "usedCredit", "certificationStatus",
            "cardBindStatus", "mobileStatus", "zfbStatus", "oldStatus", "hasElinkman", "bankName", "cardNumber"};

    final File dataFile;
    final File filesDir;
    final Random random = new Random();
    JSONObject db;
    String saved;

    LenderServer(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        filesDir = new File(this.dataFile.getParentFile(), "files");
        filesDir.mkdirs();
        db = dataFile.exists() ? JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                : new JSONObject();
        JSONObject settings = JSON.parseObject("{latestVersion:'1.00.01',minVersion:'1.00.00',"
                + "updateNote:'<p>新版本：修复已知问题，提升稳定性。</p>',creditLine:300000,interestDay:10,magFeeDay:20,"
                + "lateFeeRate:50,loanDays:7,ads:[{actId:'1',coverImg:'files/ad1.png',url_address:'service'},"
                + "{actId:'2',coverImg:'files/ad2.png',url_address:'service'}]}");
        if (db.containsKey("settings")) {
            settings.putAll(db.getJSONObject("settings"));
        }
        db.put("settings", settings);
        for (String list : new String[]{"customers", "loans", "authOrders"}) {
            db.putIfAbsent(list, new JSONArray());
        }
        db.putIfAbsent("codes", new JSONObject());
        db.putIfAbsent("seq", 10000);
        File apk = new File(filesDir, APK);
        if (!apk.exists()) {
            Files.write(apk.toPath(), "Stand-in update package, not a signed APK.".getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; i <= 2; i++) {
            File ad = new File(filesDir, "ad" + i + ".png");
            if (!ad.exists()) {
                int[] pixels = new int[640 * 240];
                Arrays.fill(pixels, i == 1 ? 0x247b53 : 0xfed953);
                BufferedImage image = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, 640, 240, pixels, 0, 640);
                ImageIO.write(image, "png", ad);
            }
        }
        save();
    }

    /** Starts the server; stop it with stop(0). */
    public static HttpServer start(int port, File dataFile) throws IOException {
        final LenderServer server = new LenderServer(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/lender-data.json");
        start(port, data);
        System.out.println("Lender stand-in on http://localhost:" + port + "/ with data " + data.getAbsolutePath());
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                File file = new File(filesDir, path.substring(7));
                if (file.isFile() && file.getParentFile().equals(filesDir)) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                            ? "application/vnd.android.package-archive" : "application/octet-stream",
                            Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/service")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset='utf-8'><title>在线客服</title></head>"
                        + "<body><h3>在线客服</h3><p>您好，请问有什么可以帮您？</p><p>客服电话：400-800-8090</p>"
                        + "<p>服务时间：每天 9:00-21:00</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload")) {
                String name = ex.getRequestURI().getQuery();
                name = name == null || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.'));
                String stored = "upload" + next() + name.replaceAll("[^.A-Za-z0-9]", "");
                Files.write(new File(filesDir, stored).toPath(), in);
                save();
                send(ex, 200, "application/json; charset=utf-8",
                        new JSONObject().fluentPut("url", base + "files/" + stored).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (!path.equals("/") || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                JSONObject reply;
                try {
                    reply = api(JSON.parseObject(new String(in, StandardCharsets.UTF_8)), base);
                } catch (Refusal r) {
                    reply = new JSONObject().fluentPut("head", head(r.code, r.getMessage())).fluentPut("status", 400)
                            .fluentPut("errors", errors(r.getMessage()));
                }
                save();
                send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    JSONObject api(JSONObject q, String base) {
        JSONObject settings = db.getJSONObject("settings");
        String phone = q.getString("phoneNo");
        JSONObject c = find("customers", "phoneNo", phone);
        switch (q.getString("interId")) {
            case "toa.checkUpdate": {
                String v = q.getString("v");
                int need = compare(v, settings.getString("minVersion")) < 0 ? 2
                        : compare(v, settings.getString("latestVersion")) < 0 ? 1 : 0;
                return ok(new JSONObject().fluentPut("needUpdate", need).fluentPut("updateUrl", base + "files/" + APK)
                        .fluentPut("updateNote", settings.getString("updateNote")), "成功");
            }
            case "toa.verificationCode": {
                int type = q.getIntValue("type");
                if (type == 1 && c != null) {
                    throw new Refusal("该手机号已注册");
                }
                if (type == 2 && c == null) {
                    throw new Refusal("该手机号未注册");
                }
                String code = String.format("%04d", random.nextInt(10000));
                db.getJSONObject("codes").put(phone, new JSONObject().fluentPut("code", code).fluentPut("type", type)
                        .fluentPut("time", format(System.currentTimeMillis())));
                System.out.println("[SMS] to " + phone + ": verification code " + code + " (5 minutes)");
                return ok(null, "验证码已发送");
            }
            case "toa.registerAppCuster": {
                if (c != null) {
                    throw new Refusal("该手机号已注册");
                }
                useCode(phone, q.getString("verificationCode"), 1);
                c = new JSONObject().fluentPut("custId", next()).fluentPut("phoneNo", phone)
                        .fluentPut("password", q.getString("password")).fluentPut("token", token())
                        .fluentPut("clientid", q.getString("clientid")).fluentPut("authedCredit", settings.getIntValue("creditLine"))
                        .fluentPut("registerTime", format(System.currentTimeMillis()));
                for (String k : new String[]{"usedCredit", "certificationStatus", "cardBindStatus", "mobileStatus",
                        "zfbStatus", "oldStatus", "hasElinkman"}) {
                    c.put(k, 0);
                }
                db.getJSONArray("customers").add(c);
                return ok(customer(c), "注册成功");
            }
            case "toa.loginByPhone":
                if (c == null || !c.getString("password").equals(q.getString("password"))) {
                    throw new Refusal("手机号或密码错误");
                }
                c.put("token", token());
                c.put("clientid", q.getString("clientid"));
                return ok(customer(expire(c)), "登录成功");
            case "toa.resetCustPassword":
                if (c == null) {
                    throw new Refusal("该手机号未注册");
                }
                useCode(phone, q.getString("verificationCode"), 2);
                c.put("password", q.getString("password"));
                return ok(null, "密码重置成功");
            case "toa.activityImgs": {
                JSONArray ads = new JSONArray();
                for (Object o : settings.getJSONArray("ads")) {
                    JSONObject ad = (JSONObject) ((JSONObject) o).clone();
                    ad.put("coverImg", absolute(base, ad.getString("coverImg")));
                    ad.put("url_address", absolute(base, ad.getString("url_address")));
                    ads.add(ad);
                }
                return new JSONObject().fluentPut("head", head("0000", "成功")).fluentPut("Body", ads);
            }
            case "toa.config":
                return ok(new JSONObject().fluentPut("interestDay", settings.get("interestDay"))
                        .fluentPut("magFeeDay", settings.get("magFeeDay")), "成功");
            case "standin.set":
                if (q.containsKey("settings")) {
                    settings.putAll(q.getJSONObject("settings"));
                }
                for (String[] kind : new String[][]{{"loan", "loans", "loanId"}, {"customer", "customers", "phoneNo"}}) {
                    JSONObject patch = q.getJSONObject(kind[0]);
                    if (patch != null) {
                        JSONObject record = find(kind[1], kind[2], patch.getString(kind[2]));
                        if (record == null) {
                            throw new Refusal("no such " + kind[0]);
                        }
                        record.putAll(patch);
                    }
                }
                return ok(null, "成功");
            default:
                return customerApi(q, settings, byToken(q.getString("token")));
        }
    }

    /** Interfaces of the logged-in customer c. */
    JSONObject customerApi(JSONObject q, JSONObject settings, JSONObject c) {
        String custId = c.getString("custId");
        long now = System.currentTimeMillis();
        switch (q.getString("interId")) {
            case "toa.getCustInfoByToken":
                return ok(customer(c), "成功");
            case "toa.modifyCustPassword":
                if (!c.getString("password").equals(q.getString("oldPassword"))) {
                    throw new Refusal("原密码错误");
                }
                c.put("password", q.getString("newPassword"));
                c.remove("token");
                return ok(null, "密码修改成功");
            case "toa.emergencyContact": {
                JSONArray persons = q.getJSONArray("persons");
                if (persons == null || persons.size() != 2) {
                    throw new Refusal("请填写两位紧急联系人");
                }
                c.put("contacts", persons);
                c.put("hasElinkman", 1);
                return ok(null, "提交成功");
            }
            case "toa.bindCard":
                if (isEmpty(q.getString("bankName")) || isEmpty(q.getString("cardNumber"))) {
                    throw new Refusal("请填写银行名称和卡号");
                }
                c.put("bankName", q.getString("bankName"));
                c.put("cardNumber", q.getString("cardNumber"));
                c.put("cardBindStatus", 2);
                return ok(null, "绑卡成功");
            case "toa.createAuthOrder": {
                JSONObject order = new JSONObject().fluentPut("bizNo", "AUTH" + next()).fluentPut("custId", custId)
                        .fluentPut("productCode", q.getString("productCode")).fluentPut("orgCode", q.getString("orgCode"))
                        .fluentPut("status", 0).fluentPut("createTime", format(now));
                db.getJSONArray("authOrders").add(order);
                return ok(new JSONObject().fluentPut("bizNo", order.getString("bizNo")), "成功");
            }
            case "toa.dropAuthOrder": {
                JSONObject order = find("authOrders", "bizNo", q.getString("bizNo"));
                if (order == null || !custId.equals(order.getString("custId"))) {
                    throw new Refusal("认证订单不存在");
                }
                String operate = q.getString("operate");
                if ("update".equals(operate)) {
                    if (order.getIntValue("status") == 1) {
                        throw new Refusal("认证订单已取消");
                    }
                    order.put("status", 2);
                    String code = String.valueOf(order.getString("productCode")).toLowerCase();
                    String check = code.contains("mobile") || code.contains("carrier") ? "mobile"
                            : code.contains("zfb") || code.contains("alipay") ? "zfb" : "certification";
                    c.put(check + "Status", 2);
                    c.put(check + "Time", format(now));
                    if (c.getIntValue("mobileStatus") == 2 && c.getIntValue("zfbStatus") == 2) {
                        c.put("oldStatus", 0);
                    }
                } else if ("drop".equals(operate)) {
                    order.put("status", 1);
                }
                return ok(new JSONObject().fluentPut("bizNo", order.get("bizNo")).fluentPut("productCode",
                        order.get("productCode")).fluentPut("status", order.get("status")), "成功");
            }
            case "toa.submitLoan": {
                for (String check : CHECKS) {
                    if (c.getIntValue(check) != 2) {
                        throw new Refusal("请先完成全部认证");
                    }
                }
                int reqMoney = q.getIntValue("reqMoney");
                if (reqMoney <= 0 || reqMoney > c.getIntValue("authedCredit") - c.getIntValue("usedCredit")) {
                    throw new Refusal("借款金额超出可用额度");
                }
                String loanId = next();
                db.getJSONArray("loans").add(new JSONObject().fluentPut("loanId", loanId)
                        .fluentPut("orderNo", "BX" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + loanId)
                        .fluentPut("custId", custId).fluentPut("reqMoney", reqMoney)
                        .fluentPut("handleFee", q.getIntValue("handleFee")).fluentPut("signImage", q.getString("signImage"))
                        .fluentPut("clientid", q.getString("clientid")).fluentPut("reqTime", format(now))
                        .fluentPut("startTime", format(now))
                        .fluentPut("endTime", format(now + settings.getIntValue("loanDays") * DAY)).fluentPut("loanStatus", 3));
                c.put("usedCredit", c.getIntValue("usedCredit") + reqMoney);
                return ok(null, "借款申请已提交");
            }
            case "toa.loanOrder": {
                List<JSONObject> loans = loansOf(custId);
                int size = Math.max(1, q.getIntValue("pageSize"));
                int from = Math.min(loans.size(), Math.max(0, q.getIntValue("pageNo") - 1) * size);
                JSONArray list = new JSONArray();
                for (JSONObject loan : loans.subList(from, Math.min(loans.size(), from + size))) {
                    list.add(loan(loan, settings));
                }
                return ok(new JSONObject().fluentPut("list", list), "成功");
            }
            case "toa.getLoanDetail":
                return ok(loan(myLoan(custId, q.getString("loanId")), settings), "成功");
            case "toa.getNeedPayLoans": {
                JSONArray list = new JSONArray();
                int sum = 0;
                int overdue = 0;
                String next = null;
                for (JSONObject loan : loansOf(custId)) {
                    if (unpaid(loan)) {
                        JSONObject view = loan(loan, settings);
                        list.add(view);
                        sum += view.getIntValue("reqMoney") + lateFee(view);
                        overdue += view.getIntValue("lateFlag");
                        if (next == null || view.getString("endTime").compareTo(next) < 0) {
                            next = view.getString("endTime");
                        }
                    }
                }
                return status(new JSONObject().fluentPut("sumMoney", sum).fluentPut("recentPayDay", next)
                        .fluentPut("payBackNum", list.size()).fluentPut("overDueNumber", overdue).fluentPut("loans", list));
            }
            case "toa.quickPayMent": {
                JSONObject loan = loan(myLoan(custId, q.getString("loanId")), settings);
                if (!unpaid(loan)) {
                    throw new Refusal("该借款无需还款");
                }
                boolean renew = "1".equals(q.getString("type"));
                int money = loan.getIntValue(renew ? "handleFee" : "reqMoney") + lateFee(loan);
                String orderNo = "PAY" + next();
                String yuan = String.format("%d.%02d", money / 100, money % 100);
                String goods = renew ? "借款续期" : "借款还款";
                JSONObject order = new JSONObject().fluentPut("no_order", orderNo)
                        .fluentPut("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)))
                        .fluentPut("money_order", yuan).fluentPut("name_goods", goods)
                        .fluentPut("info_order", loan.getString("orderNo")).fluentPut("card_no", c.getString("cardNumber"))
                        .fluentPut("user_id", custId).fluentPut("payType", q.getString("payType"));
                if ("1".equals(q.getString("payType"))) {
                    order.put("alipay", "out_trade_no=" + orderNo + "&total_amount=" + yuan + "&subject=" + goods);
                }
                return status(order);
            }
            default:
                throw new Refusal("未知接口：" + q.getString("interId"));
        }
    }

    /** The customer as the app sees it. */
    JSONObject customer(JSONObject c) {
        JSONObject view = new JSONObject();
        for (String k : CUSTOMER) {
            view.put(k, c.get(k));
        }
        return view;
    }

    JSONObject byToken(String token) {
        JSONObject c = isEmpty(token) ? null : find("customers", "token", token);
        if (c == null) {
            throw new Refusal("1001", "登录已失效，请重新登录");
        }
        return expire(c);
    }

    /** Carrier and Alipay checks older than 60 days fall back to 0, with oldStatus 1. */
    static JSONObject expire(JSONObject c) {
        for (String check : new String[]{"mobile", "zfb"}) {
            if (c.getIntValue(check + "Status") == 2 && c.getString(check + "Time") != null
                    && System.currentTimeMillis() - time(c.getString(check + "Time")) > 60 * DAY) {
                c.put(check + "Status", 0);
                c.put("oldStatus", 1);
            }
        }
        return c;
    }

    /** A copy of the loan with lateFlag and one type-1 late fee a day past endTime while unpaid. */
    JSONObject loan(JSONObject loan, JSONObject settings) {
        JSONObject view = (JSONObject) loan.clone();
        JSONArray fees = new JSONArray();
        int fee = (int) (loan.getLongValue("reqMoney") * settings.getIntValue("lateFeeRate") / 10000);
        for (long t = time(loan.getString("endTime")); unpaid(loan) && t < System.currentTimeMillis(); t += DAY) {
            fees.add(new JSONObject().fluentPut("type", 1).fluentPut("money", fee).fluentPut("createTime", format(t)));
        }
        view.put("latefees", fees);
        view.put("lateFlag", fees.isEmpty() ? 0 : 1);
        if (!fees.isEmpty()) {
            view.put("loanStatus", 6);
        }
        return view;
    }

    static int lateFee(JSONObject view) {
        int sum = 0;
        for (Object fee : view.getJSONArray("latefees")) {
            sum += ((JSONObject) fee).getIntValue("money");
        }
        return sum;
    }

    static boolean unpaid(JSONObject loan) {
        return loan.getIntValue("loanStatus") == 3 || loan.getIntValue("loanStatus") == 6;
    }

    JSONObject myLoan(String custId, String loanId) {
        JSONObject loan = find("loans", "loanId", loanId);
        if (loan == null || !custId.equals(loan.getString("custId"))) {
            throw new Refusal("借款不存在");
        }
        return loan;
    }

    /** The customer's loans, newest first. */
    List<JSONObject> loansOf(String custId) {
        List<JSONObject> loans = new ArrayList<>();
        for (Object o : db.getJSONArray("loans")) {
            if (custId.equals(((JSONObject) o).getString("custId"))) {
                loans.add(0, (JSONObject) o);
            }
        }
        return loans;
    }

    void useCode(String phone, String code, int type) {
        JSONObject sent = db.getJSONObject("codes").getJSONObject(phone);
        if (sent == null || !sent.getString("code").equals(code) || sent.getIntValue("type") != type
                || System.currentTimeMillis() - time(sent.getString("time")) > 5 * 60 * 1000) {
            throw new Refusal("验证码错误或已过期");
        }
        db.getJSONObject("codes").remove(phone);
    }

    JSONObject find(String list, String key, String value) {
        for (Object o : db.getJSONArray(list)) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    String next() {
        int seq = db.getIntValue("seq") + 1;
        db.put("seq", seq);
        return String.valueOf(seq);
    }

    /** Writes the whole state when it changed, through a temporary file so readers never see half of it. */
    void save() throws IOException {
        String text = JSON.toJSONString(db, SerializerFeature.PrettyFormat);
        if (!text.equals(saved)) {
            File tmp = new File(dataFile.getPath() + ".tmp");
            Files.write(tmp.toPath(), text.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            saved = text;
        }
    }

    static JSONObject head(String code, String msg) {
        return new JSONObject().fluentPut("resultCode", code).fluentPut("msg", msg);
    }

    static JSONObject ok(Object body, String msg) {
        return new JSONObject().fluentPut("head", head("0000", msg)).fluentPut("body", body);
    }

    static JSONObject status(JSONObject data) {
        return new JSONObject().fluentPut("status", 200).fluentPut("data", data).fluentPut("errors", new JSONArray());
    }

    static JSONArray errors(String message) {
        JSONArray errors = new JSONArray();
        errors.add(new JSONObject().fluentPut("message", message));
        return errors;
    }

    static String absolute(String base, String address) {
        return address.startsWith("http") ? address : base + address;
    }

    /** Compares dotted versions part by part as numbers: "1.00.01" < "1.00.02". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A refused request: its message goes back to the app. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String message) {
            this("9999", message);
        }

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
