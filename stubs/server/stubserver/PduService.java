package stubserver;

/** The mobile service's pdu calls. */
public class PduService {

	static void register(final StubServer stub) {
	}
}
