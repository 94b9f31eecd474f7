/*
 * Undoes a registration by reflection: dispose invokes remove on owner with consumer as its one
 * argument, and any invocation failure surfaces as ReflectiveOperationException.
 */
package layout;

import java.lang.reflect.Method;

/** A registered listener; dispose removes it from its owner. */
public class ListenerSubscription {
    public final Method remove;
    public final Object owner;
    public final Object consumer;

    public ListenerSubscription(Method remove, Object owner, Object consumer) {
        this.remove = remove;
        this.owner = owner;
        this.consumer = consumer;
    }

    public void dispose() throws ReflectiveOperationException {
        remove.invoke(owner, consumer);
    }
}
