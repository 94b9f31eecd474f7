package policy;

import balancer.PolicyConfig;

/** Creates the load balancer of one policy. */
public interface PolicyProvider {
    /**
     * The balancer comes back untyped, as Object.
     */
    Object create(PolicyConfig config);
}
