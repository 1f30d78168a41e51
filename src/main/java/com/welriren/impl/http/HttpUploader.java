/*
 * Sends a string body to a URL in one blocking POST, treats any status other than 200 as a failure
 * and disconnects on every path.
 */
package com.welriren.impl.http;

import com.welriren.impl.ReportConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts report data to a server.
 */
public final class HttpUploader {

	/**
	 * Posts the data as UTF-8 text; throws unless the server answers 200.
	 */
	public void upload(String url, String data) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// A null body is sent as an empty one, with Content-Length 0.
			byte[] body = (data == null ? "" : data).getBytes(ReportConstants.CHARSET);
			conn.setUseCaches(false);
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(180000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			// Fixed-length mode streams the body without buffering all of it, and writing a byte
			// count other than body.length fails.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Waits up to the 180 s read timeout for the reply, and a 204 or any other non-200
			// code throws as well.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("upload to " + url + " answered " + code);
			}
		} finally {
			conn.disconnect();
		}
	}
}
