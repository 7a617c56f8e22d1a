// Stand-in for the B4A runtime's LayoutValues, written from mathsupport's calls: not the runtime itself.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    /** Pixels per dip: 1 at 160 dots per inch. */
    public float Scale;

    /** The diagonal in inches. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / (160.0 * Scale);
    }
}
