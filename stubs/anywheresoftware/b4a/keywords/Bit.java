// Stand-in for the B4A runtime's Bit keywords, written from mathsupport's calls: not the runtime itself.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int n1, int n2) {
        return n1 & n2;
    }

    public static int UnsignedShiftRight(int n, int shift) {
        return n >>> shift;
    }
}
