package measurement;

/** A consent setting. */
public enum ConsentStatus {
    /**
     * ConsentCodes.fromCode turns any unknown character into UNINITIALIZED.
     */
    UNINITIALIZED, POLICY, DENIED, GRANTED
}
