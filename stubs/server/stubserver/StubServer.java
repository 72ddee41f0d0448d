/*
 * Stand-in for the app's server gestepar-app-b (and the fixed school-list host): a small HTTP
 * server on 127.0.0.1 that does the work of the endpoints the app calls, from the data in
 * stubs/server/seed.json (read by path relative to the working directory, the project root; the
 * system property stub.seed names another file) and an in-memory state.
 *
 * The app reaches it through the JVM's proxy setting (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so any host works; requests are told apart by the path after
 * "/gestepar-app-b/". Every answer is JSON {"status":200,"message":"...","returnObject":...}.
 * status 401 (in the body, HTTP 200, which is what ResponCallBack checks; a non-2xx HTTP code
 * would reach the app as a network error) tells of a missing or unknown "token" header; status
 * 500 with the message the app shows tells of a wrong request; an unknown path answers HTTP 404.
 * Course times in the seed are minutes from the server's start and homework deadlines days from
 * today, so there are courses in progress, not started and ended today.
 *
 * Start: mvn test-compile exec:java [-Dstub.port=18080], or StubServer.start(port) in a test.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final String VIDEO = "app/courseWork/video/";
    static final Set<String> OPEN = Set.of("app/common/getSchoolList", "app/validateCode/sendSMS",
            "app/validateCode/login", "app/courseWork/videoUpload");
    static final Set<String> ENDPOINTS = Set.of("app/common/getSchoolList", "app/validateCode/sendSMS",
            "app/validateCode/login", "wechat/courseRecord/list", "wechat/courseRecord/query",
            "wechat/classCourse/search", "app/courseWork/getStuCourseWorkRecordList",
            "app/courseWork/videoUpload", "app/courseWork/runTrajectoryUpload",
            "app/courseWork/getCourseWorkRecordList", "app/alarm/currentAlarmList",
            "app/alarm/historyAlarmList", "app/grade/list", "apkversion/version/getLastVersionInfo");

    final JSONObject seed;
    final LocalDateTime loadTime = LocalDateTime.now();
    final Map<Integer, JSONObject> schools = new LinkedHashMap<>(), classes = new LinkedHashMap<>(),
            students = new LinkedHashMap<>(), courses = new LinkedHashMap<>(), works = new LinkedHashMap<>(),
            records = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();    // phone -> code sent, until used
    final Map<String, Integer> tokens = new HashMap<>();  // token -> student id
    final Random random = new SecureRandom();
    final Path uploads;

    /** A refused request: status and the message the app shows. */
    static class Bad extends RuntimeException {
        final int status;

        Bad(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Bad bad(String message) {
        return new Bad(500, message);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0])
                : Integer.getInteger("stub.port", 18080);
        start(port);
        System.out.println("stub server gestepar-app-b listening on 127.0.0.1:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        StubServer stub = new StubServer(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    StubServer(Path seedFile) throws IOException {
        seed = JSON.parseObject(Files.readString(seedFile));
        for (Object r : seed.getJSONArray("regions")) {
            for (Object s : ((JSONObject) r).getJSONArray("schools")) index(schools, s);
        }
        for (String key : new String[]{"classes", "students", "courses", "works"}) {
            Map<Integer, JSONObject> map = Map.of("classes", classes, "students", students, "courses", courses,
                    "works", works).get(key);
            for (Object o : seed.getJSONArray(key)) index(map, o);
        }
        LocalDate today = loadTime.toLocalDate();
        for (JSONObject c : courses.values()) {
            // Minutes from the start, e.g. -20 is a course that began 20 minutes ago. Start and end
            // are kept inside the day they fall on, so near midnight a course gets shorter but
            // keeps its state (ended, in progress, not started) at the server's start.
            int from = c.getIntValue("start_min");
            LocalDate day = today.plusDays(Math.round(from / 1440.0));
            LocalDateTime first = day.atStartOfDay(), last = day.atTime(23, 59);
            LocalDateTime start = loadTime.plusMinutes(from).withSecond(0).withNano(0);
            LocalDateTime end = start.plusMinutes(c.getIntValue("minutes"));
            start = start.isBefore(first) ? first : start.isAfter(last.minusMinutes(1)) ? last.minusMinutes(1) : start;
            end = end.isBefore(start.plusMinutes(1)) ? start.plusMinutes(1) : end.isAfter(last) ? last : end;
            c.put("start", start);
            c.put("end", end);
        }
        for (JSONObject w : works.values()) {
            w.put("end", today.plusDays(w.getIntValue("end_day")).atTime(23, 59));
            for (JSONObject s : students.values()) {
                if (s.getIntValue("class_id") != w.getIntValue("class_id")) continue;
                JSONObject rec = new JSONObject();
                rec.put("id", w.getIntValue("id") * 1000 + s.getIntValue("id"));
                rec.put("work_id", w.getIntValue("id"));
                rec.put("student_id", s.getIntValue("id"));
                records.put(rec.getInteger("id"), rec);
            }
        }
        for (Object o : seed.getJSONArray("done")) {
            JSONObject d = (JSONObject) o;
            JSONObject rec = records.get(d.getIntValue("work_id") * 1000 + d.getIntValue("student_id"));
            rec.putAll(d);
            rec.put("finish_time", today.plusDays(d.getIntValue("finish_day")).atTime(18, 30).format(DT));
            if (d.containsKey("run_trajectory")) rec.put("run_trajectory", d.getJSONArray("run_trajectory").toJSONString());
        }
        Path target = Paths.get("target");
        uploads = Files.isDirectory(target) ? target.resolve("stub-uploads") : Files.createTempDirectory("stub-uploads");
        Files.createDirectories(uploads);
    }

    static void index(Map<Integer, JSONObject> map, Object o) {
        map.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
    }

    // ------------------------------------------------------------------ HTTP

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("/gestepar-app-b/");
        String ep = at < 0 ? "" : path.substring(at + "/gestepar-app-b/".length());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + (at < 0 ? "" : path.substring(0, at))
                + "/gestepar-app-b/" + VIDEO;
        JSONObject answer;
        int code = 200;
        try {
            if (ep.startsWith(VIDEO)) {
                serveVideo(ex, ep.substring(VIDEO.length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            params(ex, body, p, files);
            if (!ENDPOINTS.contains(ep)) {
                code = 404;
                throw new Bad(404, "接口不存在: " + path);
            }
            synchronized (this) {
                Integer me = tokens.get(ex.getRequestHeaders().getFirst("token"));
                if (me == null && !OPEN.contains(ep)) throw new Bad(401, "登录已失效，请重新登录");
                answer = dispatch(ep, me, p, files, base);
            }
        } catch (Bad b) {
            answer = envelope(b.status, b.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(500, "服务器错误: " + e, null);
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + answer.get("status"));
        send(ex, code, "application/json;charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    JSONObject dispatch(String ep, Integer me, Map<String, String> p, Map<String, byte[]> files, String base)
            throws IOException {
        switch (ep) {
            case "app/common/getSchoolList": return ok(schoolList());
            case "app/validateCode/sendSMS": return sendSms(p);
            case "app/validateCode/login": return login(p);
            case "wechat/courseRecord/list": return ok(courseList(me, p));
            case "wechat/courseRecord/query": return ok(courseQuery(me, p));
            case "wechat/classCourse/search": return ok(timetable(me, p));
            case "app/courseWork/getStuCourseWorkRecordList": return ok(studentWorks(me, p, base));
            case "app/courseWork/videoUpload": return ok(videoUpload(p, files, base));
            case "app/courseWork/runTrajectoryUpload": return ok(runUpload(me, p));
            case "app/courseWork/getCourseWorkRecordList": return ok(classWorkRecords(me, base));
            case "app/alarm/currentAlarmList": return ok(currentAlarms(me, p));
            case "app/alarm/historyAlarmList": return ok(historyAlarms(me, p));
            case "app/grade/list": return ok(gradeList(me));
            default: return ok(new JSONArray(List.of(seed.getJSONObject("version"))));  // getLastVersionInfo
        }
    }

    static JSONObject envelope(int status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        if (data != null) o.put("returnObject", data);
        if (data instanceof List) o.put("total", ((List<?>) data).size());
        return o;
    }

    static JSONObject ok(Object data) {
        return envelope(200, "成功", data);
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string, then a JSON, form or multipart body; files of a multipart body go to files. */
    static void params(HttpExchange ex, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
        String query = ex.getRequestURI().getRawQuery();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        form(query, p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        } else if (text.startsWith("{")) {
            JSON.parseObject(text).forEach((k, v) -> p.put(k, v == null ? "" : v.toString()));
        } else {
            form(text, p);
        }
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, dash, 0);
        if (pos < 0) return;
        pos += dash.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = indexOf(body, next, headEnd + 4);
            if (headEnd < 0 || end < 0) return;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName != null) {
                files.put(name, data);
                p.put(name, fileName);
            } else if (name != null) {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + next.length;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    void serveVideo(HttpExchange ex, String name) throws IOException {
        Path f = uploads.resolve(name).normalize();
        if (!name.isEmpty() && f.getParent().equals(uploads.normalize()) && Files.isRegularFile(f)) {
            send(ex, 200, "video/mp4", Files.readAllBytes(f));
        } else {
            send(ex, 404, "application/json;charset=utf-8",
                    envelope(404, "文件不存在", null).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ login

    JSONArray schoolList() {
        JSONArray out = new JSONArray();
        for (Object o : seed.getJSONArray("regions")) {
            JSONObject r = (JSONObject) o, region = new JSONObject(true);
            JSONArray list = new JSONArray();
            for (Object s : r.getJSONArray("schools")) {
                JSONObject school = new JSONObject(true);
                for (String k : new String[]{"id", "name", "school_type", "port", "ip_address", "app_ip"})
                    school.put(k, ((JSONObject) s).get(k));
                list.add(school);
            }
            region.put("id", r.get("id"));
            region.put("name", r.get("name"));
            region.put("schoolInfoList", list);
            out.add(region);
        }
        return out;
    }

    /** The students the phone may log in as, after the checks sendSMS and login share. */
    List<JSONObject> account(Map<String, String> p) {
        String phone = p.getOrDefault("userPhone", "").trim(), role = p.getOrDefault("roleType", "");
        if (phone.isEmpty()) throw bad("请输入手机号码");
        if (!role.equals("0") && !role.equals("1")) throw bad("请选择身份");
        JSONObject account = null;
        for (Object o : seed.getJSONArray("phones")) {
            JSONObject a = (JSONObject) o;
            if (phone.equals(a.getString("phone")) && role.equals(a.getString("role"))) account = a;
        }
        if (account == null) throw bad(role.equals("0") ? "该手机号未绑定学生账号" : "该手机号未注册家长账号");
        String school = p.getOrDefault("schoolId", "");
        List<JSONObject> list = new ArrayList<>();
        for (Object id : account.getJSONArray("students")) {
            JSONObject s = students.get((Integer) id);
            if (school.isEmpty() || school.equals(schoolOf(s) + "")) list.add(s);
        }
        if (role.equals("0")) {
            String serial = p.getOrDefault("serialno", "").trim();
            if (serial.isEmpty()) throw bad("请输入学号");
            list.removeIf(s -> !serial.equals(s.getString("serialno")));
            if (list.isEmpty()) throw bad("学号不正确");
        }
        return list;
    }

    JSONObject sendSms(Map<String, String> p) {
        account(p);
        // a code stays valid until a login uses it, so a code sent again is the same one
        String phone = p.get("userPhone").trim();
        String code = codes.computeIfAbsent(phone, k -> String.format("%06d", random.nextInt(1_000_000)));
        System.out.println("[stub] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    JSONObject login(Map<String, String> p) {
        List<JSONObject> list = account(p);
        String phone = p.get("userPhone").trim(), code = p.getOrDefault("validateCode", "").trim();
        if (code.isEmpty()) throw bad("请输入验证码");
        if (!code.equals(codes.get(phone))) throw bad("验证码错误");
        codes.remove(phone);
        JSONArray out = new JSONArray();
        for (JSONObject s : list) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s.getInteger("id"));
            JSONObject info = new JSONObject(true);
            info.put("id", s.get("id"));
            info.put("name", s.get("name"));
            info.put("className", classes.get(s.getIntValue("class_id")).get("name"));
            info.put("serialno", s.get("serialno"));
            info.put("sex", s.get("sex"));
            info.put("avatar", s.get("avatar"));
            info.put("token", token);
            out.add(info);
        }
        // The token also goes in "message": one of the app's two login handlers reads it there.
        return envelope(200, out.isEmpty() ? "成功" : out.getJSONObject(0).getString("token"), out);
    }

    int schoolOf(JSONObject student) {
        return classes.get(student.getIntValue("class_id")).getIntValue("school_id");
    }

    /** The student a request is about: the id it names, which must be the token's own. */
    JSONObject student(Integer me, String id) {
        if (id != null && !id.isEmpty() && !id.equals(me + "")) throw bad("无权查看该学生");
        return students.get(me);
    }

    // ------------------------------------------------------------------ courses

    static int status(JSONObject c, LocalDateTime now) {
        if (now.isBefore((LocalDateTime) c.get("start"))) return 1;
        return now.isBefore((LocalDateTime) c.get("end")) ? 2 : 3;
    }

    JSONArray courseList(Integer me, Map<String, String> p) {
        JSONObject s = students.get(me);
        String from = day(p.get("course_start_time")), to = day(p.get("course_end_time"));
        LocalDateTime now = LocalDateTime.now();
        JSONArray out = new JSONArray();
        courses.values().stream().filter(c -> c.getIntValue("class_id") == s.getIntValue("class_id"))
                .sorted(Comparator.comparing(c -> (LocalDateTime) c.get("start"))).forEach(c -> {
            LocalDateTime start = (LocalDateTime) c.get("start"), end = (LocalDateTime) c.get("end");
            String day = start.format(DAY);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) return;
            JSONObject o = new JSONObject(true);
            o.put("id", c.get("id"));
            o.put("courseName", c.get("name"));
            o.put("courseStatus", status(c, now));
            o.put("teacherName", c.get("teacher"));
            o.put("startTime", start.format(HM));
            o.put("finishTime", end.format(HM));
            o.put("courseStartTime", start.format(DT));
            o.put("courseEndTime", end.format(DT));
            out.add(o);
        });
        return out;
    }

    /** The "yyyy-MM-dd" part of a date parameter, today when it is missing. */
    static String day(String value) {
        String v = value == null ? "" : value.trim();
        return v.isEmpty() ? LocalDate.now().format(DAY) : v.substring(0, Math.min(10, v.length()));
    }

    JSONObject courseQuery(Integer me, Map<String, String> p) {
        JSONObject s = student(me, p.get("student_id"));
        String id = p.getOrDefault("course_record_id", "");
        JSONObject c = id.matches("\\d+") ? courses.get(Integer.parseInt(id)) : null;
        if (c == null || c.getIntValue("class_id") != s.getIntValue("class_id")) throw bad("课程不存在");
        LocalDateTime start = (LocalDateTime) c.get("start");
        JSONObject info = new JSONObject(true);
        info.put("courseName", c.get("name"));
        info.put("className", classes.get(s.getIntValue("class_id")).get("name"));
        info.put("playgroundName", c.get("playground"));
        info.put("courseStartTime", start.format(DT));
        info.put("courseEndTime", ((LocalDateTime) c.get("end")).format(DT));
        JSONObject out = new JSONObject(true);
        out.put("CourseRecordInfo", info);
        out.put("CourseSportList", sport(c, s, LocalDateTime.now()));
        JSONArray alarms = new JSONArray();
        for (JSONObject a : alarms(s.getIntValue("id"), LocalDateTime.now()))
            if (a.getIntValue("course_id") == c.getIntValue("id")) alarms.add(alarmJson(a));
        out.put("AlarmList", alarms);
        return out;
    }

    /** The student's heart rate per minute of the course so far and the figures made from it. */
    JSONObject sport(JSONObject c, JSONObject s, LocalDateTime now) {
        LocalDateTime start = (LocalDateTime) c.get("start");
        int minutes = (int) Duration.between(start, (LocalDateTime) c.get("end")).toMinutes();
        long last = Math.min(minutes, Duration.between(start, now).toMinutes());
        JSONObject heart = seed.getJSONObject("heart");
        int init = heart.getIntValue("init"), peak = heart.getIntValue("peak");
        Map<Long, Integer> spikes = new HashMap<>();
        for (Object o : seed.getJSONArray("alarms")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("course_id") == c.getIntValue("id") && a.getIntValue("student_id") == s.getIntValue("id")
                    && "1".equals(a.getString("type")))
                spikes.put(Math.min(a.getLongValue("after_min"), minutes), a.getIntValue("heart"));
        }
        Random noise = new Random(c.getIntValue("id") * 1000L + s.getIntValue("id"));
        JSONArray rates = new JSONArray(), times = new JSONArray();
        int max = 0;
        long sum = 0, steps = 0;
        double kcal = 0;
        for (long m = 0; m <= last; m++) {
            int v = (int) Math.round(init + (peak - init) * Math.sin(Math.PI * m / minutes)) + noise.nextInt(9) - 4;
            v = spikes.getOrDefault(m, v);
            rates.add(String.valueOf(v));
            times.add(start.plusMinutes(m).format(HM));
            max = Math.max(max, v);
            sum += v;
            steps += Math.max(0, (v - 70) * 2);
            kcal += v * 0.05;
        }
        int n = rates.size();
        long avg = n == 0 ? 0 : Math.round((double) sum / n);
        JSONObject o = new JSONObject(true);
        o.put("avgInitHeartRate", n == 0 ? "0" : rates.getString(0));
        o.put("avgCourseHeartRate", String.valueOf(avg));
        o.put("maxHeartRate", String.valueOf(max));
        o.put("avgStep", String.valueOf(steps));
        o.put("avgCalorie", String.format("%.1f", kcal));
        o.put("avgBloodoxygen", n == 0 ? "0" : String.valueOf(Math.round(99 - Math.max(0, avg - init) / 25.0)));
        o.put("heartRateList", rates);
        o.put("hourMinuteList", times);
        return o;
    }

    JSONObject timetable(Integer me, Map<String, String> p) {
        JSONObject s = student(me, p.get("user_id"));
        JSONObject cls = classes.get(s.getIntValue("class_id"));
        JSONArray lessons = schools.get(cls.getIntValue("school_id")).getJSONArray("lessons");
        JSONArray periods = new JSONArray(), list = new JSONArray();
        for (Object l : lessons) {
            JSONObject o = new JSONObject(true);
            o.put("startTime", l.toString().split("-")[0]);
            o.put("finishTime", l.toString().split("-")[1]);
            periods.add(o);
        }
        for (Object t : cls.getJSONArray("timetable")) {
            JSONObject e = (JSONObject) t, period = periods.getJSONObject(e.getIntValue("lesson") - 1);
            JSONObject o = new JSONObject(true);
            o.put("week", e.get("week"));
            o.put("name", e.get("name"));
            o.put("teacherName", e.get("teacher"));
            o.put("startTime", period.get("startTime"));
            o.put("finishTime", period.get("finishTime"));
            list.add(o);
        }
        JSONObject out = new JSONObject(true);
        out.put("ListClassCourse", list);
        out.put("SchoolLessonList", periods);
        return out;
    }

    // ------------------------------------------------------------------ alarms

    /** The student's alarms that have happened by now, newest first, each with its time. */
    List<JSONObject> alarms(int studentId, LocalDateTime now) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray("alarms")) {
            JSONObject a = (JSONObject) o;
            JSONObject c = courses.get(a.getIntValue("course_id"));
            LocalDateTime at = ((LocalDateTime) c.get("start")).plusMinutes(a.getIntValue("after_min"));
            if (at.isAfter((LocalDateTime) c.get("end"))) at = (LocalDateTime) c.get("end");
            // a course shortened near midnight has its alarms by the server's start
            if (at.isAfter(loadTime) && !((LocalDateTime) c.get("start")).isAfter(loadTime)) at = loadTime;
            if (a.getIntValue("student_id") != studentId || at.isAfter(now)) continue;
            JSONObject x = new JSONObject(new HashMap<>(a));
            x.put("at", at);
            out.add(x);
        }
        out.sort(Comparator.comparing((JSONObject a) -> (LocalDateTime) a.get("at")).reversed());
        return out;
    }

    JSONObject alarmJson(JSONObject a) {
        JSONObject s = students.get(a.getIntValue("student_id"));
        boolean heartAlarm = "1".equals(a.getString("type"));
        int heart = a.getIntValue("heart");
        JSONObject o = new JSONObject(true);
        o.put("type", a.get("type"));
        o.put("name", s.get("name"));
        o.put("className", classes.get(s.getIntValue("class_id")).get("name"));
        o.put("btutcTime", ((LocalDateTime) a.get("at")).format(DT));
        o.put("heartNum", heartAlarm ? String.valueOf(heart) : "");
        o.put("alertInfo", heartAlarm ? (heart >= 100 ? "心率过高 " : "心率过低 ") + heart + " bpm" : "SOS");
        o.put("readFlag", a.getBooleanValue("read") ? "已读" : "未读");
        o.put("readers", a.getString("readers"));
        return o;
    }

    JSONArray currentAlarms(Integer me, Map<String, String> p) {
        LocalDateTime now = LocalDateTime.now();
        String isRead = p.getOrDefault("isRead", "");
        JSONArray out = new JSONArray();
        for (JSONObject a : alarms(me, now)) {
            boolean read = a.getBooleanValue("read");
            if (((LocalDateTime) a.get("at")).toLocalDate().equals(now.toLocalDate())
                    && (isRead.isEmpty() || read == isRead.equals("1"))) out.add(alarmJson(a));
        }
        return out;
    }

    JSONArray historyAlarms(Integer me, Map<String, String> p) {
        String cls = p.getOrDefault("calssId", ""), from = p.getOrDefault("btutcStartTime", ""),
                to = p.getOrDefault("btutcEndTime", "");
        JSONArray out = new JSONArray();
        if (!cls.isEmpty() && !cls.equals(students.get(me).getString("class_id"))) return out;
        for (JSONObject a : alarms(me, LocalDateTime.now())) {
            JSONObject o = alarmJson(a);
            String at = o.getString("btutcTime");
            if ((from.isEmpty() || at.compareTo(from) >= 0) && (to.isEmpty() || at.compareTo(to) <= 0)) out.add(o);
        }
        return out;
    }

    JSONArray gradeList(Integer me) {
        JSONArray out = new JSONArray();
        int school = schoolOf(students.get(me));
        for (JSONObject c : classes.values()) {
            if (c.getIntValue("school_id") != school) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", c.get("id"));
            o.put("name", c.get("name"));
            o.put("grade", c.get("grade"));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ homework

    /** 1 finished, 2 in progress (not done, deadline ahead), 0 unfinished (deadline passed). */
    int finishFlag(JSONObject rec, LocalDateTime now) {
        if (rec.getString("finish_time") != null) return 1;
        return now.isAfter((LocalDateTime) works.get(rec.getIntValue("work_id")).get("end")) ? 0 : 2;
    }

    JSONArray studentWorks(Integer me, Map<String, String> p, String base) {
        JSONObject s = student(me, p.get("student_id"));
        String flag = p.getOrDefault("finish_flag", "");
        LocalDateTime now = LocalDateTime.now();
        JSONArray out = new JSONArray();
        for (JSONObject rec : records.values()) {
            if (rec.getIntValue("student_id") != s.getIntValue("id")) continue;
            if (!flag.isEmpty() && !flag.equals(finishFlag(rec, now) + "")) continue;
            JSONObject w = works.get(rec.getIntValue("work_id"));
            LocalDateTime end = (LocalDateTime) w.get("end");
            JSONObject o = new JSONObject(true);
            o.put("id", rec.get("id"));
            o.put("sportId", w.get("sport_id"));
            o.put("sportName", w.get("sport_name"));
            o.put("sportFile", w.get("sport_file"));
            o.put("tearcherName", w.get("teacher"));
            o.put("stuName", s.get("name"));
            o.put("endTime", end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            o.put("diffDate", Math.max(0, ChronoUnit.DAYS.between(now.toLocalDate(), end.toLocalDate())));
            o.put("num", w.get("num"));
            o.put("time", w.get("time"));
            o.put("workAchieve", rec.get("achieve"));
            o.put("comment", rec.get("comment"));
            o.put("finishTime", rec.get("finish_time"));
            o.put("videoFile", rec.get("video_file") == null ? null : base + rec.get("video_file"));
            o.put("run_trajectory", rec.get("run_trajectory"));
            o.put("run_distance", rec.get("run_distance"));
            o.put("run_time", rec.get("run_time"));
            out.add(o);
        }
        return out;
    }

    String videoUpload(Map<String, String> p, Map<String, byte[]> files, String base) throws IOException {
        String id = p.getOrDefault("courseWorkId", "");
        JSONObject rec = id.matches("\\d+") ? records.get(Integer.parseInt(id)) : null;
        if (rec == null) throw bad("作业不存在");
        JSONObject s = students.get(rec.getIntValue("student_id"));
        String stuName = p.getOrDefault("stu_name", "");
        if (!stuName.isEmpty() && !stuName.equals(s.getString("name"))) throw bad("作业与学生不符");
        byte[] video = files.get("filePart");
        if (video == null || video.length == 0) throw bad("请上传视频");
        String name = rec.get("id") + "-" + p.get("filePart").replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(name), video);
        rec.put("video_file", name);
        rec.put("achieve_time", p.get("achieve_time"));
        rec.put("finish_time", LocalDateTime.now().format(DT));
        return base + name;
    }

    Object runUpload(Integer me, Map<String, String> p) {
        String id = p.getOrDefault("courseWorkId", "");
        JSONObject rec = id.matches("\\d+") ? records.get(Integer.parseInt(id)) : null;
        if (rec == null || rec.getIntValue("student_id") != me) throw bad("作业不存在");
        String distance = p.getOrDefault("run_distance", ""), time = p.getOrDefault("run_time", ""),
                trajectory = p.getOrDefault("run_trajectory", "");
        if (distance.isEmpty() || time.isEmpty() || !trajectory.trim().startsWith("[")) throw bad("跑步数据不完整");
        JSON.parseArray(trajectory);
        rec.put("run_distance", distance);
        rec.put("run_time", time);
        rec.put("run_trajectory", trajectory);
        rec.put("finish_time", LocalDateTime.now().format(DT));
        return null;
    }

    /** Every homework record of the works of the token student's class. */
    JSONArray classWorkRecords(Integer me, String base) {
        int cls = students.get(me).getIntValue("class_id");
        JSONArray out = new JSONArray();
        for (JSONObject rec : records.values()) {
            if (works.get(rec.getIntValue("work_id")).getIntValue("class_id") != cls) continue;
            JSONObject s = students.get(rec.getIntValue("student_id"));
            JSONObject o = new JSONObject(true);
            o.put("id", rec.get("id"));
            o.put("work_achieve", rec.get("achieve"));
            o.put("student_id", s.get("id"));
            o.put("teacher_comment", rec.get("comment"));
            o.put("finish_time", rec.get("finish_time"));
            o.put("name", s.get("name"));
            o.put("serialno", s.get("serialno"));
            o.put("avatar", s.get("avatar"));
            o.put("video_file", rec.get("video_file") == null ? null : base + rec.get("video_file"));
            out.add(o);
        }
        return out;
    }
}
