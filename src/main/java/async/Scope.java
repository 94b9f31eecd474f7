package async;

import java.util.Map;

/** Where work runs; its context maps keys such as {@link JobKey#KEY} to its elements. */
public interface Scope {
    /**
     * Read the Job as getContext().get(JobKey.KEY); a context without one yields null.
     */
    Map<JobKey, Job> getContext();
}
