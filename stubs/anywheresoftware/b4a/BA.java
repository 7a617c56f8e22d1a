// Stand-in for the B4A runtime's BA, written from mathsupport's calls: not the runtime itself.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public final Context context;
    public final SharedProcessBA sharedProcessBA;
    public final Object target;
    public HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public Object sender;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** The app's root BA, made from its android Context. */
    public BA(Context context) {
        this.context = context;
        this.sharedProcessBA = new SharedProcessBA();
        this.target = null;
    }

    /** A class's BA: it keeps the parent's context and shared process BA, and calls subs on target. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.target = target;
        this.htSubs = htSubs;
    }

    /** Fills htSubs with the class's subs (methods named _name) under their lower-cased names. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().startsWith("_")) {
                htSubs.put(method.getName().substring(1).toLowerCase(), method);
            }
        }
    }

    /** Calls a sub by name: the target's callSub first, then, on SubNotFound, the sub in htSubs. */
    public Object raiseEvent(Object sender, String sub, Object... args) throws Exception {
        Object result = ((SubDelegator) target).callSub(sub, sender, args);
        // A name found neither way makes htSubs.get give null and the invoke throw a
        // NullPointerException here; B4A ignores an event that has no sub.
        return result != SubDelegator.SubNotFound ? result : htSubs.get(sub.toLowerCase()).invoke(target, args);
    }

    /** Whole numbers print without ".0". */
    public static String NumberToString(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
