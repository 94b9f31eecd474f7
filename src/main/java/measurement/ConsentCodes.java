package measurement;

/** One-character consent codes: '+' policy, '0' denied, '1' granted; any other is uninitialized. */
public class ConsentCodes {
    public static ConsentStatus fromCode(char code) {
        switch (code) {
            case '+':
                return ConsentStatus.POLICY;
            case '0':
                return ConsentStatus.DENIED;
            case '1':
                return ConsentStatus.GRANTED;
            // Every other character maps to UNINITIALIZED instead of failing.
            default:
                return ConsentStatus.UNINITIALIZED;
        }
    }
}
