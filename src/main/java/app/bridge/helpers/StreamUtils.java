/*
 * Copies bytes from an input stream to an output stream, with writeBytes wrapping a byte array as
 * the source. copyStream flushes, closes both streams, and swallows I/O failures apart from
 * printing them.
 */
package app.bridge.helpers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    /**
     * A null array fails in the ByteArrayInputStream constructor before any copying starts.
     */
    public static void writeBytes(byte[] data, OutputStream output) {
        StreamUtils.copyStream(new ByteArrayInputStream(data), output);
    }

    // Copies input to output and closes both streams; I/O errors are printed, not thrown.
    public static void copyStream(InputStream input, OutputStream output) {
        try {
            // Only the count returned by each read is written. For example, 2500 bytes go out as
            // 1024, 1024 and 452, and the loop ends when read returns -1.
            byte[] buffer = new byte[1024];
            for(int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                output.write(buffer, 0, read);
            }

            output.flush();
        }
        catch(IOException e) {
            e.printStackTrace();
            // input is closed first; if that close throws, output.close is skipped.
            try {
                input.close();
                output.close();
            }
            catch(IOException closeError) {
                closeError.printStackTrace();
                return;
            }

            return;
        }
        catch(Throwable t) {
            try {
                input.close();
                output.close();
            }
            catch(IOException closeError) {
                closeError.printStackTrace();
            }

            throw t;
        }

        try {
            input.close();
            output.close();
        }
        catch(IOException closeError) {
            closeError.printStackTrace();
            return;
        }
    }
}
