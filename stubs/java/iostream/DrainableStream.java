// Stand-in for gRPC's Drainable (renamed).
package iostream;

import java.io.IOException;
import java.io.OutputStream;

public interface DrainableStream {
    int writeTo(OutputStream target) throws IOException;
}
