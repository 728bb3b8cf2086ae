package util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Runs a system command. */
public final class ShellUtils {
    private ShellUtils() {
    }

    /** Runs the command and returns at most maxLines lines of what it printed. */
    public static List<String> execCommand(String[] command, int maxLines) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while (lines.size() < maxLines && (line = reader.readLine()) != null) {
                lines.add(line.trim());
            }
        } finally {
            process.destroy();
        }
        return lines;
    }
}
