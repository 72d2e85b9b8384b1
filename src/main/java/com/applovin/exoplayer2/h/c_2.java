/*
 * Picks one extractor for a stream and forwards reads, seeks and position queries to it. The first
 * call of the six-argument a wraps the data source in a new input, gets candidates from the
 * factory in a, and keeps either the sole candidate or the first whose check on that input returns
 * true, then passes it the output. Later calls only swap in a fresh input. Calling a() clears both
 * b and c, so the next call picks again.
 */
package com.applovin.exoplayer2.h;

import android.net.Uri;

import com.applovin.exoplayer2.l.ai_2;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class c_2 implements s_2 {

  private final com.applovin.exoplayer2.e.l_2 a;

  private com.applovin.exoplayer2.e.h_2 b;
  private com.applovin.exoplayer2.e.i_2 c;

  public c_2(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
    this.a = extractorsFactory;
  }

  @Override
  public int a(com.applovin.exoplayer2.e.u_2 seekPosition) throws IOException {
    return com.applovin.exoplayer2.l.a_2.b(b)
        .a(com.applovin.exoplayer2.l.a_2.b(c), seekPosition);
  }

  @Override
  public void b() {
    if (b instanceof com.applovin.exoplayer2.e.f.d_2) {
      ((com.applovin.exoplayer2.e.f.d_2) b).a();
    }
  }

  @Override
  public long c() {
    // Returns -1 before the first six-argument call and after a() has run.
    return c != null ? c.c() : -1L;
  }

  @Override
  public void a() {
    if (b != null) {
      b.c();
      b = null;
    }
    c = null;
  }

  @Override
  public void a(long position, long timeUs) {
    com.applovin.exoplayer2.l.a_2.b(b).a(position, timeUs);
  }

  @Override
  public void a(
      com.applovin.exoplayer2.k.g dataSource,
      Uri uri,
      Map<String, List<String>> responseHeaders,
      long position,
      long length,
      com.applovin.exoplayer2.e.j_2 output)
      throws IOException {
    com.applovin.exoplayer2.e.e_2 extractorInput = new com.applovin.exoplayer2.e.e_2(dataSource, position, length);
    c = extractorInput;

    // Once an instance is chosen it is kept, so later calls replace only the input and skip
    // choosing until a() resets b.
    if (b != null) {
      return;
    }

    com.applovin.exoplayer2.e.h_2[] extractors = a.a(uri, responseHeaders);
    // A single candidate is taken as is, without its check being run on the input.
    if (extractors.length == 1) {
      b = extractors[0];
    } else {
      for (com.applovin.exoplayer2.e.h_2 candidateExtractor : extractors) {
        // An EOFException from a check counts as a rejection, and the loop moves on to the next
        // candidate.
        try {
          if (candidateExtractor.a(extractorInput)) {
            b = candidateExtractor;
            break;
          }
        } catch (EOFException e) {
          // Do nothing.
        } finally {
          // Runs after every check, including one that threw; the condition holds only if an
          // instance was chosen or the input's c() still equals position.
          com.applovin.exoplayer2.l.a_2.b(b != null || extractorInput.c() == position);
          extractorInput.a();
        }
      }

      // Reached only when every candidate returned false or threw EOFException; the message lists
      // the candidates through ai_2.b.
      if (b == null) {
        throw new ae_2(
            "None of the available extractors ("
                + ai_2.b(extractors)
                + ") could read the stream.",
            com.applovin.exoplayer2.l.a_2.b(uri));
      }
    }

    b.a(output);
  }

}
