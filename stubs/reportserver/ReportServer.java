/*
 * Stand-in for the report and upload server (not part of the library): a small HTTP server on
 * localhost (com.sun.net.httpserver) that the report URLs point at by default. It decodes what it
 * receives, prints each record and keeps it in `records`:
 *   /report  one event line (ReportSender), key ReportConstants.ENCRYPTION_KEY;
 *   /upload  stored records joined by '\r' (ReportDatabase), key ReportConstants.UPLOAD_KEY;
 *   /fail    answers 500; any other path (pings) answers 200. Every request path goes to `hits`.
 */
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welriren.impl.ReportConstants;
import com.welriren.impl.report.crypto.XorCipher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public final class ReportServer {
	/** Decoded records received, in order. */
	public final List<String> records = Collections.synchronizedList(new ArrayList<String>());
	/** Paths of all requests received, in order. */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	private ReportServer(HttpServer server) {
		this.server = server;
	}

	public static ReportServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ReportServer rs = new ReportServer(http);
		http.createContext("/", rs::handle);
		http.start();
		return rs;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		hits.add(path);
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
		if (path.equals("/report")) {
			keep(decode(body, ReportConstants.ENCRYPTION_KEY));
		} else if (path.equals("/upload")) {
			for (String line : decode(body, ReportConstants.UPLOAD_KEY).split("\r")) {
				keep(line);
			}
		}
		ex.sendResponseHeaders(path.equals("/fail") ? 500 : 200, -1);
		ex.close();
	}

	/** The reverse of the library's encoding: Base64, XorCipher, then URL encoding. */
	private static String decode(String body, String key) {
		String cipher = new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.US_ASCII);
		return URLDecoder.decode(XorCipher.decrypt(cipher, key), StandardCharsets.UTF_8);
	}

	private void keep(String line) {
		System.out.println("[report server] " + line);
		records.add(line);
	}
}
