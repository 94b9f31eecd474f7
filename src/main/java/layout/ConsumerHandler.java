/*
 * Serves as the handler of a java.lang.reflect.Proxy that stands in for a consumer. Each accept
 * call casts its one argument to the Java class behind the Kotlin valueClass and hands it to
 * callback. equals compares the proxy by identity, hashCode and toString come from callback, and
 * any other method throws.
 */
package layout;

import adapter.LayoutCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Backs a Consumer proxy: each accepted value, cast to the value class, goes to the callback. */
public class ConsumerHandler implements InvocationHandler {
    public final KClass<?> valueClass;
    public final LayoutCallback callback;

    public ConsumerHandler(KClass<?> valueClass, LayoutCallback callback) {
        this.valueClass = valueClass;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // The cast throws ClassCastException when the accepted value is not an instance of
                // valueClass.
                callback.accept(JvmClassMappingKt.getJavaClass(valueClass).cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return callback.hashCode();
            case "toString":
                return callback.toString();
            default:
                throw new UnsupportedOperationException(method.toString());
        }
    }
}
