package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile service's pdu calls (a small working replacement): PDU categories, activity and
 * component search with paging, the country list, and PDU claims checked against the user's
 * certifications and the activity, then recorded.
 */
public class PduService {

	/** The claims the stub accepted, each the body as sent plus "ClaimId" and "Username". */
	public static final List<JsonObject> claims = new ArrayList<JsonObject>();

	static void register(final StubServer stub) {
		stub.route("GET", "/pdu/categories/?", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("PDUCategories", stub.data.get("pduCategories"));
			return reply;
		});
		stub.route("GET", "/pdu/activities/([^/]+)/?", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("Activities", page(search(stub.data.getAsJsonArray("activities"), "activity_id", call), call));
			return reply;
		});
		stub.route("GET", "/pdu/components/([^/]+)/?", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("Components", page(search(stub.data.getAsJsonArray("components"), "component_id", call), call));
			return reply;
		});
		stub.route("GET", "/countries/?", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("Countries", stub.data.get("countries"));
			return reply;
		});
		stub.route("POST", "/pdu/submit/?", true, call -> {
			JsonObject claim = call.json();
			JsonObject certification = null;
			for (JsonElement held : call.user.certifications) {
				if (held.getAsJsonObject().get("CCRTypeId").getAsInt() == claim.get("CCRType").getAsInt()) {
					certification = held.getAsJsonObject();
				}
			}
			String refusal = refusal(stub, claim, certification);
			JsonObject result = new JsonObject();
			result.addProperty("CCRType", certification == null ? claim.get("CCRType").getAsString()
					: certification.get("Type").getAsString());
			result.addProperty("PMIId", call.user.memberId);
			result.addProperty("ClaimedQuantity", claim.get("PDUQuantity").getAsString());
			if (refusal == null) {
				String claimId = String.valueOf(80001 + claims.size());
				claim.addProperty("ClaimId", claimId);
				claim.addProperty("Username", call.user.userName);
				claims.add(claim);
				result.addProperty("ClaimId", claimId);
				result.addProperty("SubmissionResult", "Claim " + claimId + " recorded.");
			} else {
				result.addProperty("SubmissionResult", refusal);
			}
			JsonArray results = new JsonArray();
			results.add(result);
			JsonObject reply = new JsonObject();
			reply.addProperty("SubmissionSuccessful", refusal == null);
			reply.add("RuleResults", results);
			return reply;
		});
	}

	/** Why the claim is refused, or null when it is accepted. */
	private static String refusal(StubServer stub, JsonObject claim, JsonObject certification) {
		if (certification == null) {
			return "You do not hold the certification this claim is for.";
		}
		if (!certification.get("Standing").getAsString().equalsIgnoreCase("Good Standing")) {
			return "The " + certification.get("Type").getAsString() + " certification is not in good standing.";
		}
		float quantity = claim.get("PDUQuantity").getAsFloat();
		if (quantity <= 0) {
			return "The PDU quantity must be more than 0.";
		}
		String type = claim.get("__type").getAsString();
		if (type.startsWith("RegisteredProviderPDUClaimMessage:")) {
			JsonObject activity = find(stub.data.getAsJsonArray("activities"), "activity_id", claim.get("ActivityNumber"));
			if (activity == null || !activity.get("provider_number").equals(claim.get("ProviderNumber"))) {
				return "No activity " + claim.get("ActivityNumber").getAsString() + " of provider "
						+ claim.get("ProviderNumber").getAsString() + " is registered.";
			}
			for (JsonElement pdu : activity.getAsJsonArray("PDUs")) {
				if (pdu.getAsJsonObject().get("ccr_type_id").getAsInt() == claim.get("CCRType").getAsInt()) {
					float granted = pdu.getAsJsonObject().get("pdu").getAsFloat();
					return quantity > granted ? "This activity grants at most " + granted + " PDUs for "
							+ certification.get("Type").getAsString() + "." : null;
				}
			}
			return "This activity grants no PDUs for " + certification.get("Type").getAsString() + ".";
		}
		if (type.startsWith("ComponentProviderPDUClaimMessage:")) {
			if (find(stub.data.getAsJsonArray("components"), "component_id", claim.get("ActivityNumber")) == null) {
				return "No component " + claim.get("ActivityNumber").getAsString() + " is registered.";
			}
			return null;
		}
		if (type.startsWith("NonRegisteredProviderPDUClaimMessage:")) {
			if (find(stub.data.getAsJsonArray("countries"), "CountryCode3", claim.get("ProviderCountryCode3")) == null) {
				return "The provider's country is not known.";
			}
			return claim.getAsJsonArray("SDLResources").get(0).getAsJsonObject().get("Hours").getAsFloat() <= 0
					? "The hours completed must be more than 0." : null;
		}
		return "The claim type " + type + " is not known.";
	}

	private static JsonObject find(JsonArray entries, String key, JsonElement value) {
		for (JsonElement entry : entries) {
			if (entry.getAsJsonObject().get(key).equals(value)) {
				return entry.getAsJsonObject();
			}
		}
		return null;
	}

	/** The entries whose id or name holds the keyword of the path, ignoring case. */
	private static JsonArray search(JsonArray entries, String idKey, StubServer.Call call) {
		String keyword = call.path.group(1).toLowerCase();
		JsonArray found = new JsonArray();
		for (JsonElement entry : entries) {
			JsonObject fields = entry.getAsJsonObject();
			if (fields.get(idKey).getAsString().toLowerCase().contains(keyword)
					|| fields.get("name").getAsString().toLowerCase().contains(keyword)) {
				found.add(entry);
			}
		}
		return found;
	}

	/** The page asked for by "page" (from 1) and "size". */
	private static JsonArray page(JsonArray entries, StubServer.Call call) {
		int size = Integer.parseInt(call.query.get("size"));
		int first = (Integer.parseInt(call.query.get("page")) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = Math.max(first, 0); i < entries.size() && i < first + size; i++) {
			page.add(entries.get(i));
		}
		return page;
	}
}
