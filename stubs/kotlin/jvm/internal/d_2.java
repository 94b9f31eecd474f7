/* Stand-in for Kotlin's class reference (KClass) of a value class: names the Java class of its values. */
package kotlin.jvm.internal;

public class d_2 {
    public final Class<?> jClass;

    public d_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
