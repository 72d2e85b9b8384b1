/*
 * Presents one message from the protobuf package as an InputStream. It stays in one of three
 * states: the message not yet read, a byte buffer partly read, or drained with both fields null.
 * The first read turns the message into a ByteArrayInputStream, unless the whole message fits the
 * caller's array. writeTo sends whatever is left to an output stream in one call. Once the stream
 * is drained, every later read returns -1 and every later writeTo returns 0.
 */
package stream;

import com.google.protobuf.k_2;
import com.google.protobuf.o_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.x0_2;

import iostream.DrainableStream;
import iostream.KnownLengthStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import util.Checks;

public final class MessageInputStream extends InputStream implements DrainableStream, KnownLengthStream {
  /**
   * Each path that sets bufferStream also clears message, so the two are never both non-null.
   */
  public p0_2 message;
  public final x0_2<?> schema;
  public ByteArrayInputStream bufferStream;

  public MessageInputStream(p0_2 message, x0_2<?> schema) {
    this.message = message;
    this.schema = schema;
  }

  @Override
  public int available() {
    // Before the first read, message.f() is reported. After it, the bytes left in the buffer are
    // reported.
    if (message != null) {
      return message.f();
    } else if (bufferStream != null) {
      return bufferStream.available();
    }
    return 0;
  }

  @Override
  public int read() {
    if (message != null) {
      // A single-byte read moves the whole message into a buffer and then returns its first byte.
      bufferStream = new ByteArrayInputStream(message.g());
      message = null;
    }

    if (bufferStream != null) {
      return bufferStream.read();
    }

    // No input data.
    return -1;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (message != null) {
      int written = message.f();
      // A message for which f() gives 0 ends the stream at once. Both fields are cleared and -1 is
      // returned.
      if (written == 0) {
        message = null;
        bufferStream = null;
        return -1;
      }
      // For example, with written 40 and len 64, this branch returns 40 and leaves the stream
      // drained. With len 16, the code falls through to the buffer and returns at most 16 bytes
      // per call.
      if (len >= written) {
        // Serialize the message straight into the caller's buffer
        Logger logger = k_2.b;
        k_2.b_2 output = new k_2.b_2(b, off, written);
        message.c(output);
        if (output.V() != 0) {
          throw new IllegalStateException("Did not write as much data as expected.");
        }
        message = null;
        bufferStream = null;
        return written;
      }
      bufferStream = new ByteArrayInputStream(message.g());
      message = null;
    }

    if (bufferStream != null) {
      return bufferStream.read(b, off, len);
    }

    // No input data.
    return -1;
  }

  @Override
  public int writeTo(OutputStream target) throws IOException {
    int written;
    if (message != null) {
      written = message.f();
      // In this branch the return value is message.f(), taken before writing, not a count of the
      // bytes that reached the target.
      this.message.b(target);
      message = null;
    } else if (bufferStream != null) {
      o_2 registry = ProtoUtils.registry;
      Checks.checkNotNull(target, "outputStream cannot be null!");
      // The rest of the buffer is copied in chunks of up to 8192 bytes, and the bytes passed to
      // target are counted.
      byte[] buffer = new byte[8192];
      long transferred = 0;
      int b;
      while ((b = bufferStream.read(buffer)) != -1) {
        target.write(buffer, 0, b);
        transferred += b;
      }
      // The long count is cast to int before it is returned.
      written = (int) transferred;
      bufferStream = null;
    } else {
      written = 0;
    }
    return written;
  }
}
