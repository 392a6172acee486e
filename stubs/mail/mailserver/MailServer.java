package mailserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the server that mails a forgotten PIN: it takes ArousForgetPassHandler's GET
 * (to, subject and message in the query), records the mail instead of sending it (prints it and
 * appends it to a file) and answers with a short text that names the address. A request
 * without "to" gets status 400.
 *
 * Run: java stubs/mail/mailserver/MailServer.java [port] [mail file]
 * (defaults 18025 and target/mails.txt; R.string.server_address points at that port).
 */
public class MailServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18025;
        File mails = new File(args.length > 1 ? args[1] : "target/mails.txt");
        start(port, mails);
        System.out.println("Mail server on http://localhost:" + port + "/, mails in " + mails);
    }

    public static HttpServer start(int port, final File mails) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String to = query.get("to");
            int status = 400;
            String answer = "No address to mail to";
            if (to != null && !to.isEmpty()) {
                String mail = "To: " + to + "\nSubject: " + query.get("subject") + "\n\n" + query.get("message") + "\n\n";
                System.out.print(mail);
                mails.getAbsoluteFile().getParentFile().mkdirs();
                try (Writer writer = new FileWriter(mails, StandardCharsets.UTF_8, true)) {
                    writer.write(mail);
                }
                status = 200;
                answer = "Your PIN was mailed to " + to;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
