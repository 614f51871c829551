package app.errors.output;

import app.errors.function.ConsumerDefaults;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ProxyOutputStream;

public final class OutputStreamErrorHandler implements IOConsumer {

	public final ProxyOutputStream stream;

	public OutputStreamErrorHandler(final ProxyOutputStream stream) {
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
