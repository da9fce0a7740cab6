// Stand-in for the crash reporter's sent report: its file.
package reports;

import java.io.File;

public class ReportResult {
    private final File file;

    public ReportResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
