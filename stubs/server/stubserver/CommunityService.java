package stubserver;

/** The mobile service's community calls. */
public class CommunityService {

	static void register(final StubServer stub) {
	}
}
