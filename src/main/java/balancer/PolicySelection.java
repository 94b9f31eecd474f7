package balancer;

import transport.PolicyRegistry;

/** A load-balancing policy chosen by name, and the registry to find it in. */
public class PolicySelection {
    public final PolicyRegistry registry;
    public final String policyName;

    /**
     * The policy name is only stored; it is not looked up or checked here.
     */
    public PolicySelection(PolicyRegistry registry, String policyName) {
        this.registry = registry;
        this.policyName = policyName;
    }
}
