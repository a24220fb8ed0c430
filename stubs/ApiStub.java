// ApiStub: a small working replacement of the shop's API server, which can't be had here, for the
// app's four partner screens. Run it with `java stubs/ApiStub.java PORT DATAFILE` and point the app's
// JVM at it with http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
// It reads the members from DATAFILE (stubs/members.tsv beside it) and computes every answer from
// them: filtering by is_hhr, ordering by the sort or ranking, paging by p (from 1) and num.
// Replies are {"success":"1","msg":"","data":...}; a refused request is {"success":"0","msg":...}.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ApiStub {

    record Member(String nickname, String regTime, double commission, int invites, int family, String isHhr) {
    }

    static List<Member> members = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            members.add(new Member(f[0], f[1], Double.parseDouble(f[2]), Integer.parseInt(f[3]),
                    Integer.parseInt(f[4]), f[5]));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ApiStub::handle);
        server.start();
        System.out.println("ApiStub: " + members.size() + " members on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = query.get("act") + "/" + query.get("ctrl");
        System.out.println(call + " " + form);
        String reply;
        try {
            reply = answer(call, form, exchange.getRequestHeaders().getFirst("Host"));
        } catch (NumberFormatException e) {
            reply = refuse("p and num must be numbers");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String call, Map<String, String> form, String host) {
        int p = Integer.parseInt(form.getOrDefault("p", "1"));
        int num = Integer.parseInt(form.getOrDefault("num", "20"));
        if (p < 1 || num < 1) {
            return refuse("p and num start at 1");
        }
        Comparator<Member> newest = Comparator.comparing(Member::regTime).reversed();
        switch (call) {
            case "appHhr/yqFriend":
                return ok(ranked(Comparator.comparingInt(Member::invites), m -> String.valueOf(m.invites()), p, num));
            case "appFamily/teamUserCount":
                return ok(ranked(Comparator.comparingInt(Member::family), m -> String.valueOf(m.family()), p, num));
            case "appFamily/teamUser":
                return ok(ranked(Comparator.comparingDouble(Member::commission), m -> money(m.commission()), p, num));
            case "appHhr/myFan": {
                Comparator<Member> order;
                switch (form.getOrDefault("sort", "1")) {
                    case "1": order = newest; break;
                    case "2": order = Comparator.comparing(Member::regTime); break;
                    case "3": order = Comparator.comparingDouble(Member::commission).reversed(); break;
                    case "4": order = Comparator.comparingDouble(Member::commission); break;
                    default: return refuse("sort must be 1, 2, 3 or 4");
                }
                double sum = members.stream().mapToDouble(Member::commission).sum();
                return ok("{\"count\":" + members.size() + ",\"sum\":" + quote(money(sum))
                        + ",\"fan\":" + fans(members, order, p, num) + "}");
            }
            case "appFamily/myHhr": {
                String isHhr = form.getOrDefault("is_hhr", "0");
                List<Member> family = members.stream().filter(m -> m.isHhr().equals(isHhr)).collect(Collectors.toList());
                return ok("{\"family\":" + quote("http://" + host + "/?mod=wap&act=help&ctrl=family")
                        + ",\"fan\":" + fans(family, newest, p, num) + "}");
            }
            default:
                return refuse("unknown call " + call);
        }
    }

    /** Rows {"nickname","count"}, highest first. */
    static String ranked(Comparator<Member> by, Function<Member, String> count, int p, int num) {
        return page(members.stream().sorted(by.reversed()), p, num).stream()
                .map(m -> "{\"nickname\":" + quote(m.nickname()) + ",\"count\":" + quote(count.apply(m)) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    /** Rows {"nickname","reg_time","commission"} in the given order. */
    static String fans(List<Member> list, Comparator<Member> order, int p, int num) {
        return page(list.stream().sorted(order), p, num).stream()
                .map(m -> "{\"nickname\":" + quote(m.nickname()) + ",\"reg_time\":" + quote(m.regTime())
                        + ",\"commission\":" + quote(money(m.commission())) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    static List<Member> page(java.util.stream.Stream<Member> sorted, int p, int num) {
        return sorted.skip((long) (p - 1) * num).limit(num).collect(Collectors.toList());
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static String ok(String data) {
        return "{\"success\":\"1\",\"msg\":\"\",\"data\":" + data + "}";
    }

    static String refuse(String why) {
        return "{\"success\":\"0\",\"msg\":" + quote(why) + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
