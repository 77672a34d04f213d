package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The mobile service's event calls: search with keyword and paging, one event's details, and the
 * details of a list of event ids (the app's bookmarks), all from the "events" of stubs/data.json.
 */
public class EventService {

	static void register(final StubServer stub) {
		stub.route("POST", "/events/search/?", true, call -> search(stub, call.json()));
		stub.route("POST", "/events/details/?", true, call -> {
			JsonArray details = new JsonArray();
			for (JsonElement id : call.json().getAsJsonArray("EventIds")) {
				JsonObject event = event(stub, id.getAsString());
				if (event != null) {
					details.add(details(event));
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("EventDetails", details);
			return reply;
		});
		stub.route("GET", "/events/([^/]+)/?", true, call -> {
			JsonObject event = event(stub, call.path.group(1));
			if (event == null) {
				return StubServer.error("E001", "This event could not be found.");
			}
			JsonObject reply = new JsonObject();
			reply.add("EventDetails", details(event));
			return reply;
		});
	}

	/**
	 * The requested page of the events whose title, description or address holds the keyword;
	 * when the request names communities, only their events.
	 */
	static JsonObject search(StubServer stub, JsonObject body) {
		String keyword = AccountService.text(body, "Keyword");
		keyword = keyword == null ? "" : keyword.trim().toLowerCase();
		JsonArray communities = body.getAsJsonArray("Communities");
		int size = body.get("PageSize").getAsInt();
		int first = (body.get("PageNumber").getAsInt() - 1) * size;
		int found = 0;
		JsonArray page = new JsonArray();
		for (JsonElement element : stub.data.getAsJsonArray("events")) {
			JsonObject event = element.getAsJsonObject();
			boolean inCommunity = communities == null;
			for (JsonElement name : event.getAsJsonArray("Communities")) {
				inCommunity |= communities != null && communities.contains(name);
			}
			String text = (string(event, "Title") + " " + string(event, "Description").replaceAll("<[^>]*>", "")
					+ " " + string(event, "LocationAddress")).toLowerCase();
			if (inCommunity && text.contains(keyword) && found++ >= first && page.size() < size) {
				page.add(listEntry(event));
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("Events", page);
		return reply;
	}

	static JsonObject event(StubServer stub, String eventId) {
		for (JsonElement element : stub.data.getAsJsonArray("events")) {
			if (string(element.getAsJsonObject(), "EventId").equals(eventId)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** One row of a search reply. */
	static JsonObject listEntry(JsonObject event) {
		JsonObject entry = new JsonObject();
		entry.addProperty("EventId", string(event, "EventId"));
		entry.addProperty("EventSourceId", "");
		entry.addProperty("Title", string(event, "Title"));
		entry.add("FromDate", event.get("FromDate"));
		entry.add("ToDate", event.get("ToDate"));
		entry.add("IsVirtualEvent", event.get("IsVirtualEvent"));
		entry.addProperty("Latitude", string(event, "Latitude"));
		entry.addProperty("Longitude", string(event, "Longitude"));
		entry.addProperty("LocationAddress", string(event, "LocationAddress"));
		return entry;
	}

	static JsonObject details(JsonObject event) {
		JsonObject details = new JsonObject();
		details.addProperty("Id", string(event, "EventId"));
		details.addProperty("Title", string(event, "Title"));
		details.addProperty("Description", string(event, "Description"));
		details.add("EventFromDate", event.get("FromDate"));
		details.add("EventToDate", event.get("ToDate"));
		details.add("IsVirtualEvent", event.get("IsVirtualEvent"));
		details.addProperty("Latitude", string(event, "Latitude"));
		details.addProperty("Longitude", string(event, "Longitude"));
		details.addProperty("LocationAddress", string(event, "LocationAddress"));
		details.addProperty("RegistrationUrl", string(event, "RegistrationUrl"));
		return details;
	}

	static String string(JsonObject event, String key) {
		String value = AccountService.text(event, key);
		return value == null ? "" : value;
	}
}
