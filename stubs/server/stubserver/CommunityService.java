package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mobile service's community calls (a small working replacement): the community list with the
 * user's followed communities, follow and unfollow, a community's blogs, one blog entry, its
 * comments and a new comment, and a community's events (rows as EventService writes them), all
 * from the "communities" and "events" of stubs/data.json. Follows and comments are kept in memory.
 */
public class CommunityService {

	/** The community ids each user follows. */
	static final Map<User, List<String>> followed = new HashMap<User, List<String>>();
	/** The comments of each blog entry, by entry id. */
	static final Map<String, JsonArray> comments = new HashMap<String, JsonArray>();
	private static long lastCommentId;

	static void register(final StubServer stub) {
		stub.route("GET", "/community/?", true, call -> {
			JsonArray subscribed = new JsonArray();
			JsonArray available = new JsonArray();
			for (JsonElement element : stub.data.getAsJsonArray("communities")) {
				JsonObject community = element.getAsJsonObject();
				JsonObject entry = new JsonObject();
				entry.addProperty("CommunityId", EventService.string(community, "CommunityId"));
				entry.addProperty("Name", EventService.string(community, "Name"));
				if (following(call.user).contains(EventService.string(community, "CommunityId"))) {
					subscribed.add(entry);
				}
				available.add(entry);
			}
			JsonObject reply = new JsonObject();
			reply.add("SubscribedCommunities", subscribed);
			reply.add("AvailableCommunities", available);
			return reply;
		});
		stub.route("POST", "/community/([^/]+)/subscribe/?", true, call -> {
			if (!following(call.user).contains(call.path.group(1))) {
				following(call.user).add(call.path.group(1));
			}
			return new JsonObject();
		});
		stub.route("POST", "/community/([^/]+)/unsubscribe/?", true, call -> {
			following(call.user).remove(call.path.group(1));
			return new JsonObject();
		});
		stub.route("GET", "/community/([^/]+)/blog/?", true, call -> {
			JsonArray blogs = new JsonArray();
			for (JsonElement element : stub.data.getAsJsonArray("communities")) {
				JsonObject community = element.getAsJsonObject();
				if (EventService.string(community, "CommunityId").equals(call.path.group(1))) {
					for (JsonElement blog : community.getAsJsonArray("Blogs")) {
						JsonObject entry = new JsonObject();
						entry.addProperty("BlogEntryId", EventService.string(blog.getAsJsonObject(), "BlogEntryId"));
						entry.addProperty("Title", EventService.string(blog.getAsJsonObject(), "Title"));
						entry.addProperty("AuthorName", EventService.string(blog.getAsJsonObject(), "AuthorName"));
						entry.add("AddedDate", blog.getAsJsonObject().get("AddedDate"));
						blogs.add(entry);
					}
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("Blogs", blogs);
			return reply;
		});
		stub.route("GET", "/community/blog/([^/]+)/?", true, call -> {
			JsonObject blog = blog(stub, call.path.group(1));
			if (blog == null) {
				return StubServer.error("C001", "This blog entry could not be found.");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("Title", EventService.string(blog, "Title"));
			reply.addProperty("Author", EventService.string(blog, "AuthorName"));
			reply.add("AddedDate", blog.get("AddedDate"));
			reply.addProperty("CommentCount", comments(call.path.group(1)).size());
			reply.addProperty("Entry", EventService.string(blog, "Entry"));
			return reply;
		});
		stub.route("GET", "/community/blog/([^/]+)/comments/?", true, call -> {
			JsonObject reply = new JsonObject();
			reply.add("Comments", comments(call.path.group(1)));
			return reply;
		});
		stub.route("POST", "/community/blogentry/([^/]+)/addcomment/?", true, call -> {
			JsonObject blog = blog(stub, call.path.group(1));
			if (blog == null) {
				return StubServer.error("C001", "This blog entry could not be found.");
			}
			JsonObject comment = new JsonObject();
			comment.addProperty("Title", "Re: " + EventService.string(blog, "Title"));
			comment.addProperty("Content", AccountService.text(call.json(), "Comment"));
			comment.addProperty("Author", call.user.userName);
			comment.addProperty("Email", call.user.email);
			comment.addProperty("AddedDate", System.currentTimeMillis());
			comments(call.path.group(1)).add(comment);
			JsonObject reply = new JsonObject();
			reply.addProperty("CommentId", ++lastCommentId);
			return reply;
		});
		stub.route("POST", "/community/events/?", true, call -> EventService.search(stub, call.json()));
	}

	private static List<String> following(User user) {
		if (!followed.containsKey(user)) {
			followed.put(user, new ArrayList<String>());
		}
		return followed.get(user);
	}

	private static JsonArray comments(String entryId) {
		if (!comments.containsKey(entryId)) {
			comments.put(entryId, new JsonArray());
		}
		return comments.get(entryId);
	}

	private static JsonObject blog(StubServer stub, String entryId) {
		for (JsonElement community : stub.data.getAsJsonArray("communities")) {
			for (JsonElement blog : community.getAsJsonObject().getAsJsonArray("Blogs")) {
				if (EventService.string(blog.getAsJsonObject(), "BlogEntryId").equals(entryId)) {
					return blog.getAsJsonObject();
				}
			}
		}
		return null;
	}
}
