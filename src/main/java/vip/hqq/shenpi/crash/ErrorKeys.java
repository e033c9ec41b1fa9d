/*
 * Defines Intent extra key names for the crash screen; BugReportActivity reads STACKTRACE.
 */
package vip.hqq.shenpi.crash;

public interface ErrorKeys {
    String FILE_PATH = "fbreader.filePath";
    String MESSAGE = "fbreader.message";
    String STACKTRACE = "fbreader.stacktrace";
}
