// Stand-in for the app's comments web endpoint (not the real server) in this project.
// Run: java stubs/comments-server/CommentsServer.java [port] [file]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class CommentsServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "comments.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String comment = null;
            if ("GET".equals(exchange.getRequestMethod())
                    && "/comments.php".equals(exchange.getRequestURI().getPath()) && query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("comment=")) {
                        comment = URLDecoder.decode(pair.substring(8), "UTF-8");
                    }
                }
            }
            if (comment == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                System.out.println(comment);
                synchronized (CommentsServer.class) {
                    Files.write(file, (comment + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Comments server on http://127.0.0.1:" + port + "/comments.php");
    }
}
