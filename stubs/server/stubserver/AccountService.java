/*
 * Answers the sign-in host's calls and the user-name mail from StubServer's in-memory users: a
 * valid sign-in stores a new random token for the user in stub.tokens, registration adds a user
 * with the body's profile fields, a correct security answer sets a new random password and returns
 * it in the reply, and each user-name mail is only recorded in sentMail. The text helper gives
 * null for a missing or JSON null key.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The sign-in host's calls (a plain stand-in of a sign-in service) and the mobile service's
 * user-name mail.
 */
public class AccountService {

	/** The user-name mails the stub has "sent", as "address: user name". */
	public static final List<String> sentMail = new ArrayList<String>();

	static void register(final StubServer stub) {
		String external = "/services/external/";
		stub.route("POST", external + "validateuser/?", false, call -> {
			JsonObject body = call.json();
			User user = stub.user(text(body, "Username"));
			JsonObject reply = new JsonObject();
			boolean valid = user != null && user.password.equals(text(body, "Password"));
			reply.addProperty("IsValidUser", valid);
			if (valid) {
				String token = UUID.randomUUID().toString();
				stub.tokens.put(token, user);
				JsonObject authentication = new JsonObject();
				authentication.addProperty("AuthenToken", token);
				reply.add("Authentication", authentication);
				reply.addProperty("UserId", user.userId);
				reply.addProperty("Username", user.userName);
			}
			return reply;
		});
		stub.route("POST", "/services/registration/register/device/?", true, call -> {
			call.user.deviceId = text(call.json(), "UserId");
			return new JsonObject();
		});
		stub.route("POST", "/services/registration/register/user/?", false, call -> {
			JsonObject body = call.json();
			String userName = text(body, "Username");
			if (stub.user(userName) != null) {
				JsonObject reply = StubServer.error("R001", "The user name " + userName + " is already taken.");
				reply.addProperty("SuccessfullyRegistered", false);
				return reply;
			}
			User user = stub.addUser(userName, text(body, "Password"), text(body, "Email"));
			user.firstName = text(body, "FirstName");
			user.lastName = text(body, "LastName");
			user.company = text(body, "CompanyName");
			user.jobTitle = text(body, "JobTitle");
			user.jobTitleOther = text(body, "JobTitleOther");
			user.organizationFocus = body.get("OrganizationFocus").getAsInt();
			for (JsonElement area : body.getAsJsonArray("FunctionalAreas")) {
				user.functionalAreas.add(area.getAsString());
			}
			user.securityQuestion = text(body, "SecurityQuestion");
			user.securityAnswer = text(body, "SecurityAnswer");
			JsonObject reply = new JsonObject();
			reply.addProperty("SuccessfullyRegistered", true);
			return reply;
		});
		stub.route("POST", external + "getuserquestion/?", false, call -> {
			User user = stub.user(text(call.json(), "Username"));
			if (user == null) {
				return StubServer.error("U001", "No user has this user name.");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("UserName", user.userName);
			reply.addProperty("UserQuestion", user.securityQuestion);
			return reply;
		});
		stub.route("POST", external + "resetmobilepassword/?", false, call -> {
			JsonObject body = call.json();
			User user = stub.user(text(body, "Username"));
			if (user == null || !user.securityAnswer.equalsIgnoreCase(text(body, "PasswordAnswer"))) {
				JsonObject reply = StubServer.error("U002", "The answer is not correct.");
				reply.addProperty("ResetSuccessful", false);
				return reply;
			}
			user.password = "T" + UUID.randomUUID().toString().substring(0, 8);
			JsonObject reply = new JsonObject();
			reply.addProperty("ResetSuccessful", true);
			reply.addProperty("Password", user.password);
			return reply;
		});
		stub.route("POST", external + "changemobilepassword/?", false, call -> {
			JsonObject body = call.json();
			User user = stub.user(text(body, "Username"));
			if (user == null || !user.password.equals(text(body, "OldPassword"))) {
				return StubServer.error("U003", "The password could not be changed.");
			}
			user.password = text(body, "NewPassword");
			JsonObject reply = new JsonObject();
			reply.addProperty("PasswordChanged", true);
			return reply;
		});
		stub.route("POST", external + "findusersbyemail/?", false, call -> {
			String email = text(call.json(), "EmailToMatch");
			JsonArray found = new JsonArray();
			for (User user : stub.users.values()) {
				if (user.email.equalsIgnoreCase(email)) {
					JsonObject entry = new JsonObject();
					entry.addProperty("UserId", user.userId);
					entry.addProperty("Username", user.userName);
					entry.addProperty("Email", user.email);
					entry.addProperty("PasswordQuestion", user.securityQuestion);
					found.add(entry);
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("Users", found);
			return reply;
		});
		stub.route("POST", "/sendusernameemail", false, call -> {
			JsonObject body = call.json();
			sentMail.add(text(body, "EmailAddress") + ": " + text(body, "UserName"));
			JsonObject reply = new JsonObject();
			reply.addProperty("ResultCode", true);
			return reply;
		});
	}

	static String text(JsonObject body, String key) {
		JsonElement value = body.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
