package app.errors.output;

import app.errors.function.ConsumerDefaults;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ProxyWriter;

public final class WriterErrorHandler implements IOConsumer {

	public final ProxyWriter writer;

	public WriterErrorHandler(final ProxyWriter writer) {
		this.writer = writer;
	}

	// Passes the exception on to the wrapped writer.
	@Override
	public void accept(final Object error) throws IOException {
		// Anything other than an IOException fails the cast with ClassCastException; null passes
		// the cast and reaches the writer.
		this.writer.a((IOException) error);
	}

	@Override
	public IOConsumer andThen(final IOConsumer consumer) {
		return ConsumerDefaults.$default$andThen(this, consumer);
	}

}
