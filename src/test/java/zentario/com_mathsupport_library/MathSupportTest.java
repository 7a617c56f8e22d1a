/*
 * Tests mathsupport as an app drives it. setUp gives every test a fresh root BA and a newly
 * initialized mathsupport, so no state passes between tests. Most tests compare subs with
 * hand-worked values within E. The screen tests fix the device through @Config qualifiers, and
 * every other test runs on Robolectric's default device. The drawing tests render with native
 * graphics and probe pixel rectangles through any, drawn and red.
 */
package zentario.com_mathsupport_library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;

import java.util.GregorianCalendar;
import java.util.function.IntPredicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** mathsupport as an app uses it: a root BA, _initialize, then the subs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathSupportTest {
    /**
     * Absolute tolerance; a few asserts widen it to 1e-4 where the expected value is written with
     * fewer digits, such as the bearings and 212 °F.
     */
    private static final double E = 1e-9;
    private BA app;
    private mathsupport ms;

    @Before
    public void setUp() throws Exception {
        app = new BA(RuntimeEnvironment.getApplication());
        ms = new mathsupport();
        ms._initialize(app);
    }

    @Test
    public void initializeSetsConstantsAndLayoutValues() {
        assertEquals(2 * Math.PI, ms._twoPi, E);
        assertEquals(Math.PI / 2, ms._halfPi, E);
        // 180 / π, the degrees in one radian.
        assertEquals(57.29577951308232, ms._degreesPerRadian, E);
        assertEquals(1.609344, ms._kilometersPerMile, E);
        assertEquals(25.4, ms._millimetersPerInch, E);
        assertEquals(273.15, ms._kelvinOffset, E);
        // Width matches the display of the context passed to _initialize, so the layout values
        // come from app and not from a global.
        assertEquals(app.context.getResources().getDisplayMetrics().widthPixels, ms._layoutValues.Width);
    }

    @Test
    public void hyperbolicFunctions() throws Exception {
        assertEquals(1.1752011936438014, ms._sinh(1), E);
        assertEquals(1.5430806348152437, ms._cosh(1), E);
        assertEquals(0.7615941559557649, ms._tanh(1), E);
        assertEquals(1.3130352854993315, ms._coth(1), E);
        assertEquals(0.881373587019543, ms._asinh(1), E);
        // The inputs stay inside each domain: acosh needs at least 1, so 2 gives ln(2 + √3) ≈
        // 1.31696, and atanh needs (-1, 1), so 0.5 gives ½·ln 3 ≈ 0.54931.
        assertEquals(1.3169578969248166, ms._acosh(2), E);
        assertEquals(0.5493061443340548, ms._atanh(0.5), E);
        assertEquals(Math.E, ms._exp(1), E);
    }

    @Test
    public void trigHelpers() throws Exception {
        assertEquals(1, ms._cot(Math.PI / 4), E);
        assertEquals(1, ms._cotDegrees(45), E);
        assertEquals(Math.PI / 4, ms._arcCot(1), E);
        assertEquals(45, ms._arcCotDegrees(1), E);
        // Each quadrant lands in 0..2π, the negative y axis included.
        assertEquals(7 * Math.PI / 4, ms._atan2Wrapped(-1, 1), E);
        assertEquals(3 * Math.PI / 4, ms._atan2Wrapped(1, -1), E);
        assertEquals(3 * Math.PI / 2, ms._atan2Wrapped(-1, 0), E);
        assertEquals(Math.PI / 4 + Math.PI, ms._unwrapAngleRadians(1, 3), E);
        assertEquals(45, ms._unwrapAngleDegrees(1, Math.PI / 4), E);
    }

    @Test
    public void circleAndSphereGeometry() throws Exception {
        assertEquals(Math.PI, ms._arcAreaRadians(Math.PI / 2, 2), E);
        assertEquals(Math.PI, ms._arcAreaDegrees(90, 2), E);
        // The area subs take the angle first and the length subs take the radius first: ½·2²·π/2
        // and 2·π/2 both come to π.
        assertEquals(Math.PI, ms._arcLengthRadians(2, Math.PI / 2), E);
        assertEquals(Math.PI, ms._arcLengthDegrees(2, 90), E);
        assertEquals(2 * Math.PI, ms._circumference(1), E);
        assertEquals(4 * Math.PI, ms._sphereSurfaceArea(1), E);
        assertEquals(36 * Math.PI, ms._sphereVolume(3), E);
        assertEquals(5, ms._hypotenuse(3, 4), E);
        // The expected 2 fixes the argument order as x1, x2, y1, y2, giving (6 − 2) / (3 − 1);
        // read as the points (1, 3) and (2, 6), the slope would be 3.
        assertEquals(2, ms._slope(1, 3, 2, 6), E);
        assertEquals(315, ms._bearingBetween(0, 0, 1, 1), 1e-4);
        assertEquals(225, ms._bearingBetween(0, 0, 1, -1), 1e-4);
        assertEquals(135, ms._bearingBetween(0, 0, -1, -1), 1e-4);
    }

    @Test
    public void sphericalAndCartesian() throws Exception {
        // The last argument picks degrees: 90 for the first angle turns radius 2 onto the y axis,
        // while with false, π/2 for the second angle lifts a unit vector onto the z axis.
        assertArrayEquals(new double[]{0, 2, 0}, (double[]) ms._sphericalToCartesian(90, 0, 2, true), E);
        assertArrayEquals(new double[]{0, 0, 1}, (double[]) ms._sphericalToCartesian(0, Math.PI / 2, 1, false), E);
        assertArrayEquals(new double[]{3 * Math.PI / 2, 0, 1}, (double[]) ms._cartesianToSpherical(0, -1, 0), E);
        // The radius is √(1 + 1 + 2) = 2, the first angle is atan(1/1) = 45°, and the second is
        // asin(√2 / 2) = 45°.
        assertArrayEquals(new double[]{45, 45, 2}, (double[]) ms._cartesianToSphericalDegrees(1, 1, Math.sqrt(2)), E);
    }

    @Test
    public void julianDatesAndTicks() throws Exception {
        // Tick 0 sits at Julian date 2440587.5, and one day is 86400000 ticks, so 2440588.5 gives
        // exactly one day of ticks.
        assertEquals(2440587.5, ms._ticksToJulianDate(0), E);
        assertEquals(86400000L, ms._julianDateToTicks(2440588.5));
        // The modified date is the Julian date less 2400000.5: 2440588.5 − 2400000.5 = 40588.
        assertEquals(40588.0, ms._ticksToModifiedJulianDate(86400000L), E);
        assertEquals(0L, ms._modifiedJulianDateToTicks(40587.0));
        // A present-day tick survives both round trips, to the millisecond.
        assertEquals(1700000000000L, ms._julianDateToTicks(ms._ticksToJulianDate(1700000000000L)));
        assertEquals(1700000000000L, ms._modifiedJulianDateToTicks(ms._ticksToModifiedJulianDate(1700000000000L)));
        // 1999 ms expects 1 second, so this conversion truncates rather than rounds.
        assertEquals(1L, ms._ticksToSeconds(1999));
        assertEquals(2000L, ms._secondsToTicks(2));
    }

    @Test
    public void datesAsTextAndDecimalYears() throws Exception {
        // Calendar months count from 0, so 6 is July; the ticks are read in the default time zone
        // both here and in the sub.
        long ticks = new GregorianCalendar(2024, 6, 1, 12, 30, 15).getTimeInMillis();
        assertEquals("07/01/2024 12:30:15", ms._dateTimeString(ticks));
        // July 1 is day 183 of the leap year 2024, yet the expectation divides by 365 and ignores
        // 12:30:15, so only the day of the year counts.
        assertEquals(2024 + 183 / 365.0, ms._decimalYear(ticks), E);
    }

    @Test
    public void angleAndHourFormats() throws Exception {
        assertEquals("+12°30'45\"", ms._degreesToDms(12.5125, 0));
        // 0.5126° × 60 = 30.756', and 0.756' × 60 = 45.36", shown with the two decimals asked for.
        assertEquals("+12°30'45.36\"", ms._degreesToDms(12.5126, 2));
        // The sign is always written, and seconds are padded to two digits.
        assertEquals("-12°30'00\"", ms._degreesToDms(-12.5, 0));
        // 1.2 is 12 whole minutes, a hair under in binary: no 11'60" or 01:11.
        assertEquals("+01°12'00\"", ms._degreesToDms(1.2, 0));
        // The sign of the degrees carries over to the minutes, so -12 and 30 give -12.5 and not
        // -11.5.
        assertEquals(-12.5, ms._dmsToDegrees(-12, 30, 0), E);
        assertEquals(12.51, ms._dmsToDegrees(12, 30, 36), E);
        assertEquals("01:45", ms._hoursToHhMm(1.75));
        assertEquals("-01:45", ms._hoursToHhMm(-1.75));
        // 0.015625 h is 56.25 s, which is shown as 56.
        assertEquals("01h00m56s", ms._hoursToHms(1.015625));
        assertEquals("-01h00m56s", ms._hoursToHms(-1.015625));
        assertEquals("01:12", ms._hoursToHhMm(1.2));
        assertEquals("01h12m00s", ms._hoursToHms(1.2));
    }

    @Test
    public void normalizingAndRounding() throws Exception {
        assertEquals(330, ms._normalizeDegrees(-30), E);
        assertEquals(23, ms._normalizeHours(-1), E);
        assertEquals(3 * Math.PI / 2, ms._normalizeRadians(-Math.PI / 2), E);
        // The fraction is x − floor(x): -1.25 − (−2) = 0.75, always in 0..1 and never negative.
        assertEquals(0.75, ms._fraction(-1.25), E);
        assertEquals(-1, ms._sign(-3));
        assertEquals(0, ms._sign(0));
        assertEquals(1, ms._sign(2));
        // The second argument replaces the first only when the first equals the third: 5 equals 5
        // and gives 9, while 4 stays 4.
        assertEquals(9, ms._replaceValue(5, 9, 5), E);
        assertEquals(4, ms._replaceValue(4, 9, 5), E);
        assertEquals(150, ms._roundToTens(149));
        // 149 rounds straight to 100 and not by way of 150; 1500 shows that halves round up.
        assertEquals(100, ms._roundToHundreds(149));
        assertEquals(2000, ms._roundToThousands(1500));
    }

    @Test
    public void unitConversions() throws Exception {
        assertEquals(16.09344, ms._milesToKilometers(10), E);
        assertEquals(10, ms._kilometersToMiles(16.09344), E);
        assertEquals(2, ms._millimetersToInches(50.8), E);
        assertEquals(50.8, ms._inchesToMillimeters(2), E);
        assertEquals(212, ms._celsiusToFahrenheit(100), 1e-4);
        assertEquals(42.4, ms._subtractConstantOffset(100), 1e-4);
    }

    @Test
    public void colorToArgb() throws Exception {
        assertArrayEquals(new int[]{255, 16, 32, 48}, (int[]) ms._colorToArgb(0xFF102030L));
    }

    @Test
    public void romanNumerals() throws Exception {
        // Each expected value is one character per number, written as an escape.
        assertEquals("\u2160", ms._romanNumeral(1));
        assertEquals("\u216B", ms._romanNumeral(12));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void screenFactsOfALandscapeTablet() throws Exception {
        // At mdpi, one pixel per dp, so the pixel sizes equal the qualifier's dp.
        assertEquals(1280, ms._screenWidth());
        assertEquals(800, ms._screenHeight());
        assertEquals(1.6, ms._aspectRatio(), E);
        // √(1280² + 800²) ≈ 1509.4 px, and at 160 px per inch that is about 9.43, shown to one
        // decimal as 9.4 and rounded up to 10.
        assertEquals(1509, ms._screenDiagonalPixels());
        assertEquals(9.4, ms._screenSizeInches(), E);
        assertEquals(10, ms._screenSizeInchesRoundedUp());
        assertTrue(ms._is_landscape());
        assertTrue(ms._is_tablet());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void screenFactsOfAPortraitPhone() throws Exception {
        // The false branches of _is_landscape and _is_tablet; the sizes take the same path as on the tablet.
        assertFalse(ms._is_landscape());
        assertFalse(ms._is_tablet());
    }

    @Test
    public void dialsDrawTheirLabelsAndDots() throws Exception {
        // 400 px on an mdpi device: the half-width is 200, label text 30 px, rose text 21 px.
        Bitmap dial = ms._createDegreeDial(400, Color.BLACK, Color.WHITE, false).getObject();
        assertTrue(drawn(dial, 185, 15, 215, 40));   // 12 at the top
        assertTrue(drawn(dial, 350, 180, 375, 200)); // 3 at the right
        // The centre of the dial stays blank.
        assertFalse(drawn(dial, 190, 190, 210, 210));
        Bitmap roman = ms._createRotatedDegreeDial(400, Color.BLACK, Color.WHITE, true).getObject();
        assertTrue(drawn(roman, 185, 355, 215, 380)); // VI at the bottom, further out
        // The last argument changes the picture: the true and false dials are not pixel-for-pixel
        // the same.
        assertFalse(roman.sameAs(ms._createRotatedDegreeDial(400, Color.BLACK, Color.WHITE, false).getObject()));
        Bitmap rose = ms._createCompassRose(400, Color.BLACK, Color.WHITE).getObject();
        assertTrue(drawn(rose, 190, 0, 210, 17));     // N
        // (233, 13) lies 33 px right of and 187 px above the centre (200, 200), and atan(33/187) ≈
        // 10°, about 190 px out.
        assertTrue(drawn(rose, 233, 13, 233, 13));    // the dot at 10°
        Bitmap ticks = ms._createTickDial(400, Color.BLACK, Color.WHITE).getObject();
        // (183, 7) is 17 px left and 193 px up, atan(17/193) ≈ 5° counter-clockwise from the top.
        assertTrue(drawn(ticks, 183, 7, 183, 7));     // the dot at 5°
        assertFalse(drawn(ticks, 100, 100, 300, 300));
    }

    @Test
    public void globeDrawsItsEquatorInRedAndClearsItsCorner() throws Exception {
        Bitmap globe = ms._drawGlobe(0, 0, 0, 200, Color.BLUE, Color.BLACK, true).getObject();
        assertTrue(red(globe, 145, 98, 155, 101));
        // The top-left pixel is cleared while the top-right keeps the black background, so the
        // clearing does not reach every corner.
        assertEquals(Color.TRANSPARENT, globe.getPixel(0, 0));
        assertEquals(Color.BLACK, globe.getPixel(199, 0));
        Bitmap plain = ms._drawGlobe(0, 0, 0, 200, Color.BLUE, Color.BLACK, false).getObject();
        // With the last argument false, no pixel anywhere in the 200 × 200 bitmap is red, so that
        // flag alone draws the equator.
        assertFalse(red(plain, 0, 0, 199, 199));
    }

    @Test
    public void subCalledByNameThroughRaiseEvent() throws Exception {
        Object sender = new Object();
        assertEquals(1.1752011936438014, (Double) ms.getBA().raiseEvent(sender, "sinh", 1.0), E);
        // The class's BA shares the root's SharedProcessBA, so the sender stored there is visible
        // through app.
        assertSame(sender, app.sharedProcessBA.sender);
    }

    /** Whether any pixel in the rectangle passes the test. */
    private static boolean any(Bitmap bitmap, int x0, int y0, int x1, int y1, IntPredicate test) {
        // Both bounds are inclusive, so a rectangle with x0 = x1 and y0 = y1 tests a single pixel.
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                if (test.test(bitmap.getPixel(x, y))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Darker than the white background. */
    private static boolean drawn(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        // Only the red channel is read, which works because these dials draw black on white.
        return any(bitmap, x0, y0, x1, y1, pixel -> Color.red(pixel) < 128);
    }

    private static boolean red(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        // The low green and blue limits keep blue and black pixels out.
        return any(bitmap, x0, y0, x1, y1, pixel -> Color.red(pixel) > 64 && Color.green(pixel) < 32 && Color.blue(pixel) < 32);
    }
}
