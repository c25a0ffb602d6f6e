/*
 * Kinds of crash; each collector writes its name as crash_type.
 */
package app.diagnostics;

public enum CrashType {
    JAVA,
    ANR,
    CUSTOM_JAVA
}
