package clean;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {

    /** The device's total RAM in KB, from the MemTotal line of /proc/meminfo; 0 when unreadable. */
    public static long getTotalMemoryKb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
