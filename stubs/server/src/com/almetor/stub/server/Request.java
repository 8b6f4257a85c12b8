package com.almetor.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * A request as the app's BaseApi sends it: query, url-encoded or multipart body, the member's
 * "token" header, and DES-encrypted query parameters in "desParams".
 */
public class Request {
    /**
     * The key BaseApi encrypts with (its DES_KEY setting).
     */
    static final String DES_KEY = "tjnews18";

    public static class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    public final String method;
    public final String path;
    public final String name;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final String token;
    /** The server's address as the app named it (Host header). */
    public final String host;
    /** The body as text (an XML body is kept only so, not read as form). */
    public String body = "";

    private Request(HttpExchange exchange) {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        token = exchange.getRequestHeaders().getFirst("token");
        host = exchange.getRequestHeaders().getFirst("Host");
    }

    static Request read(HttpExchange exchange) throws IOException, BadRequest {
        Request request = new Request(exchange);
        request.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        request.body = new String(body, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            request.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0 && (type == null || !type.contains("xml"))) {
            request.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String des = request.params.remove("desParams");
        if (des != null) {
            request.parseForm(decrypt(des));
        }
        return request;
    }

    public String param(String key) {
        return params.get(key);
    }

    public String require(String key) throws BadRequest {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new BadRequest("缺少参数" + key);
        }
        return value;
    }

    public int intParam(String key, int defValue) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String partName = attribute(headers, "name");
            if (partName == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(headers, "filename") != null) {
                files.put(partName, bytes);
            } else {
                params.put(partName, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String decrypt(String base64) throws BadRequest {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BadRequest("参数解密失败");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
