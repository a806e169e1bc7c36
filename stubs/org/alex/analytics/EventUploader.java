// Stand-in for the analytics upload server: keeps each uploaded buffer in memory, no network.
package org.alex.analytics;

import java.util.ArrayList;
import java.util.List;

public class EventUploader {
    private static final List<String> names = new ArrayList<>();
    private static final List<byte[]> buffers = new ArrayList<>();

    public static synchronized void upload(String name, byte[] bytes) {
        names.add(name);
        buffers.add(bytes);
    }

    /** The buffers uploaded under this name, oldest first. */
    public static synchronized List<byte[]> getUploaded(String name) {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                out.add(buffers.get(i));
            }
        }
        return out;
    }
}
