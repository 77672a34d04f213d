package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The mobile service's home calls (a small working replacement: dashboard, job titles,
 * professional data, profile photo, member card), and the renewal site's page, a stand-in of a
 * billing site that renews nothing and takes no payment.
 */
public class HomeService {

	/** The profile photos the members uploaded, decoded. */
	public static final Map<User, byte[]> photos = new HashMap<User, byte[]>();

	static void register(final StubServer stub) {
		stub.route("GET", "/dashboard", true, call -> {
			User user = call.user;
			JsonObject reply = new JsonObject();
			reply.addProperty("FirstName", user.firstName);
			reply.addProperty("LastName", user.lastName);
			reply.addProperty("MemberId", user.memberId);
			reply.addProperty("Title", title(stub, user));
			reply.addProperty("Company", user.company);
			reply.addProperty("EmailAddress", user.email);
			if (user.memberSince != null) {
				reply.addProperty("MemberSince", user.memberSince.getTime());
				reply.addProperty("MemberExpiresOn", user.memberExpiresOn.getTime());
			}
			reply.add("Certifications", user.certifications);
			return reply;
		});
		stub.route("GET", "/profile/jobtitles", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("JobTitles", stub.data.get("jobTitles"));
			return reply;
		});
		stub.route("POST", "/profile/professionaldata", true, call -> {
			JsonObject body = call.json();
			call.user.company = AccountService.text(body, "CompanyName");
			call.user.email = AccountService.text(body, "EmailAddress");
			call.user.jobTitle = AccountService.text(body.getAsJsonObject("Title"), "Id");
			call.user.jobTitleOther = AccountService.text(body, "TitleOther");
			return success();
		});
		// The body is the JPEG as a Base64 JSON string.
		stub.route("POST", "/profile/profileimage", true, call -> {
			photos.put(call.user, Base64.getDecoder().decode(JsonParser.parseString(call.text()).getAsString()));
			return success();
		});
		stub.route("GET", "/profile/profileimage", true, call -> {
			byte[] photo = photos.get(call.user);
			StubServer.Reply reply = new StubServer.Reply("image/jpeg", photo == null ? new byte[0] : photo);
			reply.status = photo == null ? 404 : 200;
			return reply;
		});
		stub.route("DELETE", "/profile/removeimage", true, call -> {
			photos.remove(call.user);
			return success();
		});
		// The card is a file, not JSON: without a valid session it is refused with the HTTP status.
		stub.route("GET", "/profile/membercard", false, call -> {
			if (call.user == null) {
				StubServer.Reply refused = new StubServer.Reply("text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
				refused.status = 401;
				return refused;
			}
			return new StubServer.Reply("application/pdf", memberCard(call.user));
		});
		// The renewal host's page (Config.PMI_RENEWAL_IP), linking back to the app.
		stub.route("GET", "/", false, call -> new StubServer.Reply("text/html", ("<html><body><h1>Membership renewal</h1>"
				+ "<p>This stand-in of the billing site takes no payment: your membership is not renewed.</p>"
				+ "<p><a href=\"/back_to_app\">Back to the app</a></p></body></html>").getBytes(StandardCharsets.UTF_8)));
	}

	private static JsonObject success() {
		JsonObject reply = new JsonObject();
		reply.addProperty("Success", true);
		return reply;
	}

	/** A listed job title's description, or the member's own text for "Other" or none. */
	private static String title(StubServer stub, User user) {
		for (JsonElement entry : stub.data.getAsJsonArray("jobTitles")) {
			JsonObject title = entry.getAsJsonObject();
			if (title.get("Id").getAsString().equals(user.jobTitle) && !title.get("Description").getAsString().equals("Other")) {
				return title.get("Description").getAsString();
			}
		}
		return user.jobTitleOther;
	}

	/** A one-page PDF of the member's ID card, drawn from the record. */
	private static byte[] memberCard(User user) {
		SimpleDateFormat date = new SimpleDateFormat("MMM dd, yyyy");
		StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 150 Td 15 TL");
		String[] lines = { "Member ID Card", user.firstName + " " + user.lastName, "Member ID: " + user.memberId,
				user.memberSince == null ? "No membership" : "Member since " + date.format(user.memberSince),
				user.memberExpiresOn == null ? "" : "Expires on " + date.format(user.memberExpiresOn) };
		for (String line : lines) {
			text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
		}
		text.append(" ET");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 243 153] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xrefStart = pdf.length();
		pdf.append("xref\n0 " + (objects.length + 1) + "\n").append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
				.append(" /Root 1 0 R >>\nstartxref\n").append(xrefStart).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
