// Stand-in for the B4A runtime's Colors, written from mathsupport's calls: not the runtime itself.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Red = 0xFFFF0000;
    public static final int Transparent = 0;
}
