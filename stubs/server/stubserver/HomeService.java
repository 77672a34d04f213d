package stubserver;

/** The mobile service's home calls. */
public class HomeService {

	static void register(final StubServer stub) {
	}
}
