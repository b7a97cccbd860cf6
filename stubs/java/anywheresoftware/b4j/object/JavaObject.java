// Stand-in for B4A's JavaObject: calls an object's methods by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/**
 * This lacks InitializeStatic, InitializeNewInstance, GetField, SetField and CreateEvent, which
 * B4A's JavaObject has.
 */
public class JavaObject {
    private Object target;

    // Wraps the activity that is shown, else the context.
    public void InitializeContext(BA ba) {
        Object activity = ba.currentActivity();
        target = activity != null ? activity : ba.context;
    }

    public Object RunMethod(String name, Object[] params) throws Exception {
        Object[] args = params == null ? new Object[0] : params;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
        JavaObject jo = new JavaObject();
        jo.target = RunMethod(name, params);
        return jo;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
                return false;
        }
        return true;
    }
}
