package balancer;

/** What a load-balancing policy is created with. */
public class PolicyConfig {
}
