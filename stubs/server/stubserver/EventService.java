package stubserver;

/** The mobile service's event calls. */
public class EventService {

	static void register(final StubServer stub) {
	}
}
