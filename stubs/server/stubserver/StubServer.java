package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, for tests and local runs. It serves the sign-in host (a plain
 * stand-in of a sign-in service: users in memory, tokens) and the mobile service host (a small
 * working replacement: replies computed from its state and from stubs/data.json) over HTTPS on
 * port 443 of the address "localhost" resolves to, routing by path. The app's host names reach it
 * through the JVM hosts file stubs/hosts; the app trusts its certificate through
 * stubs/truststore.p12. Membership and certifications are given only by a test's own call.
 */
public class StubServer {

	/** One request as a route sees it. */
	public static class Call {
		public String method;
		public Matcher path;
		public Map<String, String> query = new HashMap<String, String>();
		public byte[] body;
		public String token;
		public User user;

		public String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		public JsonObject json() {
			return JsonParser.parseString(text()).getAsJsonObject();
		}
	}

	/** A route's answer: JSON, or other bytes with their content type. */
	public static class Reply {
		public int status = 200;
		public String contentType = "application/json";
		public byte[] body;

		public Reply(JsonElement json) {
			body = json.toString().getBytes(StandardCharsets.UTF_8);
		}

		public Reply(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	private static class Route {
		String method;
		Pattern path;
		boolean signedIn;
		Handler handler;
	}

	private static StubServer running;

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, User> tokens = new HashMap<String, User>();
	public final JsonObject data;
	private final List<Route> routes = new ArrayList<Route>();
	private HttpsServer server;
	/** The Host header of the latest request, for tests of the server choice. */
	public volatile String lastHost;

	private StubServer() throws Exception {
		data = JsonParser.parseReader(new InputStreamReader(new FileInputStream("stubs/data.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		AccountService.register(this);
		HomeService.register(this);
		CommunityService.register(this);
		EventService.register(this);
		PduService.register(this);
	}

	/** Starts the server once per JVM and answers the running one. */
	public static synchronized StubServer start() throws Exception {
		if (running == null) {
			StubServer stub = new StubServer();
			stub.listen();
			running = stub;
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server listening on https://localhost:443");
	}

	/** Adds a route; the pattern is matched against the whole path. */
	public void route(String method, String path, boolean signedIn, Handler handler) {
		Route route = new Route();
		route.method = method;
		route.path = Pattern.compile(path);
		route.signedIn = signedIn;
		route.handler = handler;
		routes.add(route);
	}

	/** Adds a member who has neither membership nor certifications. */
	public synchronized User addUser(String userName, String password, String email) {
		User user = new User();
		user.userId = String.valueOf(1000 + users.size());
		user.memberId = String.valueOf(5000000 + users.size());
		user.userName = userName;
		user.password = password;
		user.email = email;
		users.put(userName.toLowerCase(), user);
		return user;
	}

	/** The user whose name this is, or null. */
	public synchronized User user(String userName) {
		return userName == null ? null : users.get(userName.toLowerCase());
	}

	/** For tests only: the member has paid for a membership over these dates. */
	public synchronized void giveMembership(User user, Date since, Date expiresOn) {
		user.memberSince = since;
		user.memberExpiresOn = expiresOn;
	}

	/**
	 * For tests only: the member has earned a certification, earned today and running three years;
	 * answers its dashboard entry (the keys of the app's Certifications) for the test to change.
	 */
	public synchronized JsonObject giveCertification(User user, int ccrTypeId, String type, String standing,
			float pdusApplied, float pdusRequired) {
		long now = System.currentTimeMillis();
		JsonObject certification = new JsonObject();
		certification.addProperty("CCRTypeId", ccrTypeId);
		certification.addProperty("Status", "Active");
		certification.addProperty("Type", type);
		certification.addProperty("CertNum", String.valueOf(100000 + 10 * Integer.parseInt(user.userId) + user.certifications.size()));
		certification.addProperty("Standing", standing);
		certification.addProperty("PDUsApplied", pdusApplied);
		certification.addProperty("PDUsRequired", pdusRequired);
		certification.addProperty("EarnedOn", now);
		certification.addProperty("ExpiresOn", now + 3 * 365 * 86400000L);
		user.certifications.add(certification);
		return certification;
	}

	private void listen() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream("stubs/stub-server.p12"), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		// Robolectric puts Conscrypt first among the providers before each test, and the JDK's own
		// TLS engine cannot set itself up after that: the server takes Conscrypt's engine when it is
		// there, and otherwise sets the JDK's engine up now.
		SSLContext ssl = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt")
				: SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		ssl.createSSLEngine();
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::serve);
		server.start();
	}

	private void serve(HttpExchange exchange) {
		try {
			Reply reply = answer(exchange);
			exchange.getResponseHeaders().set("Content-Type", reply.contentType);
			exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply.body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private Reply answer(HttpExchange exchange) throws Exception {
		Call call = new Call();
		call.method = exchange.getRequestMethod();
		lastHost = exchange.getRequestHeaders().getFirst("Host");
		call.body = readAll(exchange.getRequestBody());
		call.token = exchange.getRequestHeaders().getFirst("Authorization");
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] nameValue = pair.split("=", 2);
				call.query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
			}
		}
		String path = exchange.getRequestURI().getPath();
		for (Route route : routes) {
			Matcher matcher = route.path.matcher(path);
			if (route.method.equals(call.method) && matcher.matches()) {
				call.path = matcher;
				synchronized (this) {
					call.user = call.token == null ? null : tokens.get(call.token);
					if (route.signedIn && call.user == null) {
						JsonObject refused = new JsonObject();
						refused.addProperty("Code", 401);
						refused.addProperty("Message", "Your session is not valid. Please log in again.");
						return new Reply(refused);
					}
					Object result = route.handler.handle(call);
					return result instanceof Reply ? (Reply) result : new Reply((JsonElement) result);
				}
			}
		}
		Reply notFound = new Reply("text/plain", ("no route for " + call.method + " " + path).getBytes(StandardCharsets.UTF_8));
		notFound.status = 404;
		return notFound;
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/** A ReturnMessage reply: the app shows its message. */
	public static JsonObject error(String code, String message) {
		JsonObject returnMessage = new JsonObject();
		returnMessage.addProperty("Code", code);
		returnMessage.addProperty("Message", message);
		JsonObject reply = new JsonObject();
		reply.add("ReturnMessage", returnMessage);
		return reply;
	}
}
