package reports;

/** A report to be written out. */
public interface Report {
}
