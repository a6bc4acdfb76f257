/*
 * Stand-in for the public translation web service (translate.googleapis.com) that
 * AI_ZK_translate_api asks; that service can't be reached here. It answers the same request,
 * GET /translate_a/single?client=gtx&sl=FROM&tl=TO&dt=t&q=TEXT, in the same JSON shape
 * ([[["translated","original",null,null,1],...],null,"FROM"]), translating word by word from the
 * English/Myanmar list in stubs/translate-server/words.tsv and passing unknown words through.
 * Run from the repository root: java stubs/translate-server/translateserver/TranslateServer.java [port]
 */
package translateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    private static final Pattern WORD = Pattern.compile("(\\s*)(\\p{P}*)(.*?)(\\p{P}*)(\\s+|$)");

    public static HttpServer start(int port) throws IOException {
        Map<String, String> words = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/translate-server/words.tsv"), StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t");
            if (pair.length == 2) {
                words.put("en|my|" + pair[0], pair[1]);
                words.put("my|en|" + pair[1], pair[0]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Only sl, tl and q are read; client and dt are ignored, so any dt value gets the same
        // word segments.
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String part : (raw == null ? "" : raw).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
            String sl = query.getOrDefault("sl", "");
            String tl = query.getOrDefault("tl", "");
            StringBuilder json = new StringBuilder("[[");
            Matcher m = WORD.matcher(query.getOrDefault("q", ""));
            while (m.find() && m.end() > m.start()) {
                String word = m.group(3);
                String translated = words.getOrDefault(sl + "|" + tl + "|" + word.toLowerCase(Locale.ROOT), word);
                if (json.length() > 2) {
                    json.append(',');
                }
                json.append("[\"").append(escape(m.group(1) + m.group(2) + translated + m.group(4) + m.group(5)))
                        .append("\",\"").append(escape(m.group())).append("\",null,null,1]");
            }
            // The third slot echoes sl as sent, while the public service puts the language it
            // detected there; with sl set to auto, no key matches here, so the text comes back
            // unchanged.
            json.append("],null,\"").append(escape(sl)).append("\"]");
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Translate stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
