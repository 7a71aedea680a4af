package com.telvetix.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the TelveTix ad network's server, listening on this machine only. It answers the
 * HTTPS request that marks an app as opened with 200 and logs the gsauID it got. The app's URL
 * stays as written: the JDK's https.proxyHost and https.proxyPort point it at this server, which
 * takes the proxy's CONNECT itself and speaks TLS with appnetwork.p12, a self-signed certificate
 * for appnetwork.example kept beside this file.
 */
public class MarkOpenedServer implements Runnable {

	private static final char[] PASSWORD = "telvetix".toCharArray();

	private final ServerSocket _server;
	private final SSLContext _tls;
	private final List<String> _opened = new ArrayList<String>();

	public MarkOpenedServer() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/com/telvetix/server/appnetwork.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		_tls = SSLContext.getInstance("TLS");
		_tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		_server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "TelveTix server");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return _server.getLocalPort();
	}

	/** Sockets that trust this server's certificate, for the client's side. */
	public SSLSocketFactory getClientSocketFactory() {
		return _tls.getSocketFactory();
	}

	/** The gsauIDs reported as opened so far. */
	public synchronized List<String> getOpened() {
		return new ArrayList<String>(_opened);
	}

	public void run() {
		while (!_server.isClosed()) {
			try (Socket tunnel = _server.accept()) {
				handle(tunnel);
			} catch (IOException e) {
				// The server was stopped, or a client went away.
			}
		}
	}

	private void handle(Socket tunnel) throws IOException {
		// "CONNECT appnetwork.example:443": the tunnel ends here, and TLS starts on it.
		readHead(tunnel.getInputStream());
		tunnel.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		SSLSocket tls = (SSLSocket) _tls.getSocketFactory().createSocket(tunnel, null, tunnel.getPort(), false);
		tls.setUseClientMode(false);
		// "GET /android/android_apps_mark_opened_tblAppUser.php?gsauID=... HTTP/1.1"
		String path = readHead(tls.getInputStream()).split(" ")[1];
		String query = URI.create(path).getRawQuery();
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
		OutputStream out = tls.getOutputStream();
		out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		out.flush();
		tls.close();
	}

	/** Reads a request's line and headers, up to the empty line that ends them. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1) {
			head.write(b);
			String text = head.toString(StandardCharsets.US_ASCII);
			if (text.endsWith("\r\n\r\n")) {
				return text;
			}
		}
		throw new IOException("request ended early");
	}

	public void stop() throws IOException {
		_server.close();
	}
}
