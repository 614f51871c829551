package app.errors.input;

import app.errors.function.ConsumerDefaults;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ProxyInputStream;

public final class InputStreamErrorHandler implements IOConsumer {

	public final ProxyInputStream stream;

	public InputStreamErrorHandler(final ProxyInputStream stream) {
		this.stream = stream;
	}

	// Passes the exception on to the wrapped stream.
	@Override
	public void accept(final Object error) throws IOException {
		// Anything other than an IOException fails the cast with ClassCastException; null passes
		// the cast and reaches the stream.
		this.stream.a((IOException) error);
	}

	@Override
	public IOConsumer andThen(final IOConsumer consumer) {
		return ConsumerDefaults.$default$andThen(this, consumer);
	}

}
