/*
 * Plain JUnit tests of StreamUtils. writeBytes must copy every byte and close the output.
 * copyStream must swallow a read error yet still close both streams. Both are called without a
 * throws clause, so neither method declares a checked exception.
 */
package app.bridge.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class StreamUtilsTest {
    /**
     * Records the close() call while keeping the written bytes readable for the assertions.
     */
    static class ClosingOutput extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void writeBytesCopiesAllAndClosesTheOutput() {
        ClosingOutput output = new ClosingOutput();
        byte[] data = new byte[3000];
        // A nonzero last byte shows the copy reached the very end, not just the right length.
        data[2999] = 7;
        StreamUtils.writeBytes(data, output);
        assertEquals(3000, output.size());
        assertEquals(7, output.toByteArray()[2999]);
        assertTrue(output.closed);
    }

    @Test
    public void aReadErrorIsSwallowedAndBothStreamsClosed() {
        boolean[] inputClosed = {false};
        InputStream failing = new ByteArrayInputStream(new byte[0]) {
            @Override
            public int read(byte[] buffer) throws IOException {
                throw new IOException("cut");
            }

            @Override
            public void close() {
                inputClosed[0] = true;
            }
        };
        ClosingOutput output = new ClosingOutput();
        StreamUtils.copyStream(failing, output);
        assertTrue(inputClosed[0]);
        assertTrue(output.closed);
    }
}
