/*
 * A crash report payload with its name and encryption and compression flags, assembled through the
 * nested builder, which copies its fields into a new instance on build(). Only name, data and the
 * encrypted flag can be read back.
 */
package crash.upload;

public class CrashReportData {
    private String name;
    private String tag;
    private boolean encrypted;
    private boolean compressed;
    private byte[] data;

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Each setter returns the builder for chaining, and fields never set keep Java defaults, null
     * or false.
     */
    public static class CrashReportDataBuilder {
        private boolean encrypted;
        private boolean compressed;
        private String name;
        private String tag;
        private byte[] data;

        public CrashReportDataBuilder withData(byte[] data) {
            this.data = data;
            return this;
        }

        public CrashReportDataBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public CrashReportDataBuilder withEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        /**
         * Each call makes a new instance that holds the same data array reference, not a copy.
         */
        public CrashReportData build() {
            CrashReportData reportData = new CrashReportData();
            reportData.name = name;
            reportData.tag = tag;
            reportData.compressed = compressed;
            reportData.encrypted = encrypted;
            reportData.data = data;
            return reportData;
        }
    }
}
