package com.telvetix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TelveTix ad network's server, listening on this machine only. It answers the
 * request that marks an app as opened with 200 and logs the gsauID it got. The app's URL stays as
 * written: the JDK's http.proxyHost and http.proxyPort point it at this server.
 */
public class MarkOpenedServer implements HttpHandler {

	private final HttpServer _server;
	private final List<String> _opened = new ArrayList<String>();

	public MarkOpenedServer() throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/android/android_apps_mark_opened_tblAppUser.php", this);
		_server.start();
	}

	public int getPort() {
		return _server.getAddress().getPort();
	}

	/** The gsauIDs reported as opened so far. */
	public synchronized List<String> getOpened() {
		return new ArrayList<String>(_opened);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String user = "";
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("gsauID=")) {
				user = URLDecoder.decode(pair.substring(7), "UTF-8");
			}
		}
		synchronized (this) {
			_opened.add(user);
		}
		System.out.println("TelveTix server: app opened by user " + user);
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	public void stop() {
		_server.stop(0);
	}
}
