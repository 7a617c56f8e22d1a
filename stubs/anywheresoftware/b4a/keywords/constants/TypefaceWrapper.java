// Stand-in for the B4A runtime's TypefaceWrapper, written from mathsupport's calls: not the runtime
// itself.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
}
