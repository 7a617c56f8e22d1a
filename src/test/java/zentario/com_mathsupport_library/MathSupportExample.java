/*
 * Runs mathsupport the way an app would and prints its output instead of checking it. It makes a
 * root BA from the Robolectric application, calls _initialize, prints a sample of subs, calls one
 * sub by name through the class's BA, and saves five bitmaps as PNG files under target/example.
 * Native graphics mode makes Robolectric draw real pixels.
 */
package zentario.com_mathsupport_library;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's example, playing the app's part: mvn -B test -Dtest=MathSupportExample. It prints a few
 * subs with their inputs, calls one by name, and writes five bitmaps to target/example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathSupportExample {
    @Test
    public void run() throws Exception {
        BA app = new BA(RuntimeEnvironment.getApplication());
        mathsupport ms = new mathsupport();
        // _initialize has to run before any sub, as in MathSupportTest's setUp; it sets the
        // constants and _layoutValues from the display of the context held by app.
        ms._initialize(app);
        System.out.println("sinh(1) = " + ms._sinh(1));
        System.out.println("cartesianToSphericalDegrees(1, 1, 1.41421) = "
                + Arrays.toString((double[]) ms._cartesianToSphericalDegrees(1, 1, Math.sqrt(2))));
        System.out.println("ticksToJulianDate(0) = " + ms._ticksToJulianDate(0));
        System.out.println("degreesToDms(12.5126, 2) = " + ms._degreesToDms(12.5126, 2));
        System.out.println("hoursToHhMm(1.75) = " + ms._hoursToHhMm(1.75));
        System.out.println("milesToKilometers(26.2) = " + ms._milesToKilometers(26.2));
        // The L suffix keeps the value positive; as an int literal, 0xFF102030 would be negative.
        System.out.println("colorToArgb(0xFF102030) = " + Arrays.toString((int[]) ms._colorToArgb(0xFF102030L)));
        System.out.println("screen: " + ms._screenWidth() + " x " + ms._screenHeight() + " px, "
                + ms._screenSizeInches() + " in, tablet " + ms._is_tablet());
        System.out.println("raiseEvent(\"cosh\", 1) = " + ms.getBA().raiseEvent(this, "cosh", 1.0));
        File dir = new File("target/example");
        dir.mkdirs();
        write(ms._createDegreeDial(400, Color.BLACK, Color.WHITE, false), new File(dir, "degree-dial.png"));
        write(ms._createRotatedDegreeDial(400, Color.BLACK, Color.WHITE, true), new File(dir, "roman-dial.png"));
        write(ms._createCompassRose(400, Color.BLACK, Color.WHITE), new File(dir, "compass-rose.png"));
        write(ms._createTickDial(400, Color.BLACK, Color.WHITE), new File(dir, "tick-dial.png"));
        write(ms._drawGlobe(30, 20, 23.44, 400, Color.BLUE, Color.WHITE, true), new File(dir, "globe.png"));
    }

    private static void write(CanvasWrapper.BitmapWrapper bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument does nothing for lossless PNG; try-with-resources closes the
            // stream even if compress throws.
            bitmap.getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
