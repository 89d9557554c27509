/*
 * Stand-in for the app's server (/App/Login, /App/GetCode, /App/ForgetPwd), which can't be had here:
 * an HTTPS server on 127.0.0.1 for the tests and the start command. The app's https URLs reach it
 * through the JVM's proxy setting (https.proxyHost, https.proxyPort), which points at a CONNECT tunnel
 * to it. Its certificate, for app.example, is made once by keytool in target/appserver.p12, and the
 * JVM's HTTPS connections trust it, as a device trusts the real server's. Its accounts come from
 * stubs/accounts.json and change in memory only; the SMS it would send is printed.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AppServer {
    private static final Path KEYSTORE = Paths.get("target/appserver.p12");
    private static final char[] KEYSTORE_PASSWORD = "appserver".toCharArray();
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final List<JSONObject> accounts;
    private final Map<String, String[]> codes = new HashMap<>(); // mobile -> {session key, code}
    private final SecureRandom random = new SecureRandom();

    public AppServer() throws IOException, GeneralSecurityException, InterruptedException {
        accounts = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/accounts.json")),
                StandardCharsets.UTF_8), JSONObject.class);
        SSLContext tls = tls();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/App/Login", handler(this::login));
        server.createContext("/App/GetCode", handler(this::getCode));
        server.createContext("/App/ForgetPwd", handler(this::forgetPwd));
        server.start();
        proxy = new ServerSocket(0, 50, server.getAddress().getAddress());
        new Thread(this::acceptTunnels).start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (!Files.exists(KEYSTORE)) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", KEYSTORE.toString(), "-storepass", new String(KEYSTORE_PASSWORD),
                    "-alias", "app", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=app.example",
                    "-ext", "SAN=dns:app.example,dns:app.logistics.example").inheritIO().start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("app", keys.getCertificate("app"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEYSTORE_PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client)).start();
            }
        } catch (IOException closed) {
            // stop() closed the proxy
        }
    }

    /**
     * Reads the client's CONNECT request up to its blank line, then passes bytes both ways to the server,
     * until the server's side ends; closing the client then ends the other direction.
     */
    private void tunnel(Socket client) {
        try (client; Socket target = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException closed) {
                    // the other direction ends too
                }
            });
            up.start();
            target.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException closed) {
            // the client or the server hung up
        }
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
