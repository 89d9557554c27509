/*
 * Stand-in for the app's server (/App/Login, /App/GetCode, /App/ForgetPwd), which can't be had here:
 * an HTTP server on 127.0.0.1 for the tests and the start command. The app's URLs reach it through
 * the JVM's proxy setting (http.proxyHost, http.proxyPort). Its accounts come from stubs/accounts.json
 * and change in memory only; the SMS it would send is printed.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    private final HttpServer server;
    private final List<JSONObject> accounts;
    private final Map<String, String[]> codes = new HashMap<>(); // mobile -> {session key, code}
    private final SecureRandom random = new SecureRandom();

    public AppServer() throws IOException {
        accounts = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/accounts.json")),
                StandardCharsets.UTF_8), JSONObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/App/Login", handler(this::login));
        server.createContext("/App/GetCode", handler(this::getCode));
        server.createContext("/App/ForgetPwd", handler(this::forgetPwd));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to this mobile. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile)[1];
    }

    private synchronized JSONObject login(Map<String, String> form) {
        JSONObject account = account(form.get("userName"));
        if (account != null && account.getString("Password").equals(form.get("password"))) {
            return answer("success", "登录成功", account);
        }
        return answer("error", "用户名或密码错误", null);
    }

    private synchronized JSONObject getCode(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (!"ForgetPwd".equals(form.get("actionStr")) || account(mobile) == null) {
            return answer("error", "该手机号未注册", null);
        }
        String[] issued = {UUID.randomUUID().toString(), String.format("%06d", random.nextInt(1000000))};
        codes.put(mobile, issued);
        System.out.println("SMS to " + mobile + ": 验证码 " + issued[1]);
        return answer("success", "验证码已发送", issued[0]);
    }

    private synchronized JSONObject forgetPwd(Map<String, String> form) {
        String mobile = form.get("userName");
        String[] issued = codes.get(mobile);
        if (issued == null || !issued[0].equals(form.get("session_Key")) || !issued[1].equals(form.get("code"))) {
            return answer("error", "验证码错误", null);
        }
        account(mobile).put("Password", form.get("password"));
        codes.remove(mobile);
        return answer("success", "密码修改成功", null);
    }

    private JSONObject account(String userName) {
        for (JSONObject account : accounts) {
            if (account.getString("UserName").equals(userName)) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject answer(String status, String msg, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("Status", status);
        answer.put("Msg", msg);
        answer.put("Data", data);
        return answer;
    }

    private interface Action {
        JSONObject run(Map<String, String> form);
    }

    private static HttpHandler handler(Action action) {
        return (HttpExchange exchange) -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                if (nameValue.length == 2) {
                    form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                }
            }
            byte[] answer = JSON.toJSONString(action.run(form)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        };
    }
}
