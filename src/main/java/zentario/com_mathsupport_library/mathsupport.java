/*
 * Provides math, unit, date and screen helpers as a B4A class instance: hyperbolic and inverse
 * trig functions, angle wrapping and normalizing, spherical and Cartesian conversion, Julian date
 * and tick conversion, angle and hour text, and bitmaps of clock-style dials, a compass rose and a
 * wire-frame globe. _initialize must run first. It links the BA, loads the shared subroutine map,
 * reads the device layout values and sets the conversion constants, which stay 0 until then. The
 * dial and compass methods all re-point the shared _canvas field at a fresh bitmap on each call,
 * while _drawGlobe draws on its own local canvas. Several methods build on others, such as
 * _cartesianToSpherical on _atan2Wrapped, _tanh and _coth on _sinh and _cosh, and the dials on
 * _romanNumeral.
 */
package zentario.com_mathsupport_library;

import android.graphics.Paint;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mathsupport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one map filled by reflection on the first instance is passed to every later
     * instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * These constants are reset to 0 by _class_globals and only get their real values in
     * _initialize, so conversions called before it divide or multiply by 0.
     */
    public double _degreesPerRadian = 0;
    public double _kilometersPerMile = 0;
    public double _millimetersPerInch = 0;
    public double _kelvinOffset = 0;
    public double _twoPi = 0;
    public double _halfPi = 0;
    /**
     * Filled once in _initialize; the screen methods read this object rather than querying the
     * display again.
     */
    public LayoutValues _layoutValues = null;
    /**
     * Shared by the dial, tick and compass methods, each of which re-initializes it onto a new
     * bitmap, so a returned bitmap should be used before the next such call.
     */
    public CanvasWrapper _canvas = null;

	private void innerInitialize(BA _ba) throws Exception {
        // A BA is built only on the first call, so calling _initialize again keeps the same BA but
        // still runs _class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "zentario.com_mathsupport_library.mathsupport");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Resets the constants to 0 and creates new LayoutValues and CanvasWrapper objects;
        // _initialize relies on running its own assignments after this.
        _class_globals();
	}

public double  _acosh(double _v) throws Exception{
// Computes ln(v + sqrt(v² - 1)), defined for v >= 1: acosh(1) gives ln(1) = 0, while v below 1
// takes a square root of a negative number and yields NaN.
return __c.Logarithm(__c.Power(__c.Power(_v,2.0)-1.0,0.5)+_v,Math.E);
}

public double  _arcCot(double _a) throws Exception{
// A zero argument divides to infinity, and ATan of infinity gives Pi/2.
return __c.ATan(1.0/_a);
}

public double  _arcCotDegrees(double _a) throws Exception{
return __c.ATanD(1.0/_a);
}

// Area of a circular sector; the angle is in radians.
public double  _arcAreaRadians(double _angle,double _r) throws Exception{
// The Pi terms cancel to angle*r²/2, so a half turn (Pi) with r = 2 gives 2*Pi.
return _angle/(2.0*Math.PI)*Math.PI*_r*_r;
}

// Area of a circular sector; the angle is in degrees.
public double  _arcAreaDegrees(double _angle,double _r) throws Exception{
return _angle/360.0*Math.PI*_r*_r;
}

public double  _arcLengthRadians(double _r,double _angle) throws Exception{
return _r*_angle;
}

public double  _arcLengthDegrees(double _r,double _deg) throws Exception{
// Converts degrees to radians before multiplying, so 180 degrees with r = 1 gives Pi.
return (Math.PI/180.0)*_r*_deg;
}

public double  _asinh(double _v) throws Exception{
// Computes ln(v + sqrt(v² + 1)), valid for every real v; asinh(0) gives ln(1) = 0.
return __c.Logarithm(__c.Power(__c.Power(_v,2.0)+1.0,0.5)+_v,Math.E);
}

public double  _atanh(double _x) throws Exception{
// Valid for -1 < x < 1; x = 1 divides by zero to an infinite logarithm.
return 0.5*__c.Logarithm((1.0+_x)/(1.0-_x),Math.E);
}

// Angle of the point (x, y), wrapped into the range 0..2*Pi.
public double  _atan2Wrapped(double _y,double _x) throws Exception{
// ATan alone covers only -Pi/2..Pi/2, so the quadrant is restored from the signs: (y=1, x=-1)
// gives -Pi/4 + Pi = 3Pi/4, and (y=-1, x=1) gives -Pi/4 + 2Pi = 7Pi/4. With x = 0 the quotient is
// ±infinity, giving Pi/2 or 3Pi/2; with both 0 it is NaN.
double _angle = __c.ATan(_y/_x);
if (_x<0.0) {
_angle += Math.PI;
}
return _x>=0.0 && _y<0.0 ? _angle+_twoPi : _angle;
}

public double  _ticksToJulianDate(long _ticks) throws Exception{
// Ticks are milliseconds since the Unix epoch and 86,400,000 ms make a day, so ticks 0 gives
// 2440587.5, the offset _julianDateToTicks removes.
return _ticks/86400000.0+2440587.5;
}

public double  _ticksToModifiedJulianDate(long _ticks) throws Exception{
// Subtracting 2400000.5 gives the modified Julian date, so ticks 0 gives 40587.0, the offset
// undone in _modifiedJulianDateToTicks.
return _ticks/86400000.0+2440587.5-2400000.5;
}

// Returns {x, y, z}.
public Object  _sphericalToCartesian(double _lng,double _lat,double _radius,boolean _degrees) throws Exception{
// Latitude is measured from the equator, so (lng 90°, lat 0°, radius 1) gives about (0, 1, 0), and
// lat 90° gives (0, 0, radius). The result is a double[] returned as Object, so callers must cast
// it.
double _x;
double _y;
double _z;
if (_degrees) {
_x = __c.CosD(_lat)*_radius*__c.CosD(_lng);
_y = __c.SinD(_lng)*(__c.CosD(_lat)*_radius);
_z = __c.SinD(_lat)*_radius;
}else {
_x = __c.Cos(_lat)*_radius*__c.Cos(_lng);
_y = __c.Sin(_lng)*(__c.Cos(_lat)*_radius);
_z = __c.Sin(_lat)*_radius;
}
return new double[]{_x,_y,_z};
}

// Returns {longitude, latitude, radius} in radians.
public Object  _cartesianToSpherical(double _x,double _y,double _z) throws Exception{
// The inverse of _sphericalToCartesian: (0, 1, 0) gives {Pi/2, 0, 1}. A zero radius makes z/radius
// NaN.
double _radius = __c.Sqrt(_x*_x+_y*_y+_z*_z);
double _lng = _atan2Wrapped(_y,_x);
return new double[]{_lng,__c.ASin(_z/_radius),_radius};
}

// Returns {longitude, latitude, radius} in degrees.
public Object  _cartesianToSphericalDegrees(double _x,double _y,double _z) throws Exception{
double _radius = __c.Sqrt(_x*_x+_y*_y+_z*_z);
// Relies on _degreesPerRadian being set by _initialize; before that every angle comes out 0.
double _lng = _atan2Wrapped(_y,_x)*_degreesPerRadian;
return new double[]{_lng,__c.ASin(_z/_radius)*_degreesPerRadian,_radius};
}

public float  _subtractConstantOffset(float _temp) throws Exception{
// Computes in double and narrows to float, so the result carries float precision.
return (float) (_temp-57.6);
}

public String  _class_globals() throws Exception{
_degreesPerRadian = 0;
_kilometersPerMile = 0;
_millimetersPerInch = 0;
_kelvinOffset = 0;
_twoPi = 0;
_halfPi = 0;
_layoutValues = new LayoutValues();
_canvas = new CanvasWrapper();
return "";
}

// Unicode Roman numerals start at U+2160.
public String  _romanNumeral(int _number) throws Exception{
// Only inputs 1 through 12 or so map to single numeral characters; the dials pass 1..12, so 1
// gives U+2160 and 12 gives U+216B.
return String.valueOf(__c.Chr(_number+8544-1));
}

public double  _cosh(double _x) throws Exception{
double _ePowX = __c.Power(Math.E,_x);
// Averages e^x and e^-x; both overflow to infinity once |x| passes about 709.
return (_ePowX+__c.Power(Math.E,-_x))/2.0;
}

public double  _cot(double _a) throws Exception{
// Tan(0) is 0, so a zero angle returns infinity.
return 1.0/__c.Tan(_a);
}

public double  _cotDegrees(double _a) throws Exception{
return 1.0/__c.TanD(_a);
}

public double  _coth(double _x) throws Exception{
// At x = 0 _tanh returns 0, so this returns infinity.
return 1.0/_tanh(_x);
}

public long  _ticksToSeconds(long _ticks) throws Exception{
// The cast truncates toward zero: 1999 ms gives 1 and -1500 ms gives -1.
return (long) (_ticks/1000.0);
}

// Formats as +DD°MM'SS" with the given number of decimals on the seconds.
public String  _degreesToDms(double _degrees,int _decimals) throws Exception{
// The sign is handled apart from Abs. Example: 12.5125 gives 12°, 30.75 min and 45 s, so
// "+12°30'45"". The total is rounded to the shown seconds first, so 1.2 gives 12'00" and not 11'60".
double _total = __c.Round2(__c.Abs(_degrees)*3600.0,_decimals);
// A negative input takes the "-" branch using the same magnitude, so -0.5 gives "-00°30'00"" with
// 0 decimals.
double _whole = __c.Floor(_total/3600.0);
double _minutes = (_total-_whole*3600.0)/60.0;
double _seconds = _total-_whole*3600.0-__c.Floor(_minutes)*60.0;
String _result;
if (_degrees>=0.0) {
_result = "+"+__c.NumberFormat(_whole,2,0)+String.valueOf(__c.Chr(176))+__c.NumberFormat(__c.Floor(_minutes),2,0)+"'"+__c.NumberFormat(_seconds,2,_decimals)+String.valueOf(__c.Chr(34));
}else {
_result = "-"+__c.NumberFormat(__c.Abs(_whole),2,0)+String.valueOf(__c.Chr(176))+__c.NumberFormat(__c.Floor(_minutes),2,0)+"'"+__c.NumberFormat(_seconds,2,_decimals)+String.valueOf(__c.Chr(34));
}
return _result;
}

public double  _hypotenuse(double _x,double _y) throws Exception{
return __c.Sqrt(_x*_x+_y*_y);
}

public CanvasWrapper.BitmapWrapper  _createDegreeDial(int _size,long _textColor,long _bkgd,boolean _roman) throws Exception{
CanvasWrapper.BitmapWrapper _dial = new CanvasWrapper.BitmapWrapper();
// The bitmap is square, so the center (_x, _y) is also the radius basis; labels sit at 0.8 of that
// radius.
_dial.InitializeMutable(_size,_size);
_canvas.Initialize2(_dial.getObject());
float _x = (float) (_dial.getWidth()/2.0);
float _y = (float) (_dial.getHeight()/2.0);
_canvas.DrawColor((int) _bkgd);
// Twelve labels from 30 to 360 degrees. The +90 offset and subtraction put 360 at the top center
// (CosD(450)=0, SinD(450)=1) and 90 at the right, so labels run clockwise like a clock, with i/30
// giving 1 through 12.
for (int _i = 30; _i <= 360; _i += 30) {
float _tx = (float) (_x-__c.CosD(_i+90)*_x*0.8);
float _ty = (float) (_y-__c.SinD(_i+90)*_x*0.8);
if (_roman) {
// Text size scales with the bitmap: size 800 gives _x = 400 and a 60-pixel font.
_canvas.DrawText(ba,_romanNumeral((int) (_i/30.0)),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER);
}else {
_canvas.DrawText(ba,BA.NumberToString(_i/30.0),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER);
}
}
return _canvas.getBitmap();
}

public CanvasWrapper.BitmapWrapper  _createRotatedDegreeDial(int _size,long _textColor,long _bkgd,boolean _roman) throws Exception{
CanvasWrapper.BitmapWrapper _dial = new CanvasWrapper.BitmapWrapper();
_dial.InitializeMutable(_size,_size);
_canvas.Initialize2(_dial.getObject());
float _x = (float) (_dial.getWidth()/2.0);
float _y = (float) (_dial.getHeight()/2.0);
_canvas.DrawColor((int) _bkgd);
for (int _i = 30; _i <= 360; _i += 30) {
// Labels 3 to 8 (90 ≤ i < 270) go at 0.9 of the radius and are rotated by i-180; the rest stay at
// 0.8 and are rotated by i-360. For example 4 (i=120) and 10 (i=300) are both rotated by -60.
if (_i>=90 && _i<270) {
// Lower half: labels sit further out and are turned upside down.
float _tx = (float) (_x-__c.CosD(_i+90)*_x*0.9);
float _ty = (float) (_y-__c.SinD(_i+90)*_x*0.9);
if (_roman) {
_canvas.DrawTextRotated(ba,_romanNumeral((int) (_i/30.0)),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i-180);
}else {
_canvas.DrawTextRotated(ba,BA.NumberToString(_i/30.0),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i-180);
}
}else {
float _tx = (float) (_x-__c.CosD(_i+90)*_x*0.8);
float _ty = (float) (_y-__c.SinD(_i+90)*_x*0.8);
if (_roman) {
_canvas.DrawTextRotated(ba,_romanNumeral((int) (_i/30.0)),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i-360);
}else {
_canvas.DrawTextRotated(ba,BA.NumberToString(_i/30.0),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (60.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i-360);
}
}
}
return _canvas.getBitmap();
}

public CanvasWrapper.BitmapWrapper  _createCompassRose(int _size,long _textColor,long _bkgd) throws Exception{
CanvasWrapper.BitmapWrapper _compass = new CanvasWrapper.BitmapWrapper();
_compass.InitializeMutable(_size,_size);
_canvas.Initialize2(_compass.getObject());
float _x = (float) (_compass.getWidth()/2.0);
float _y = (float) (_compass.getHeight()/2.0);
_canvas.DrawColor((int) _bkgd);
// Steps of 20 from 0 to 340, so 350 is never reached; N and S are rotated by -i (0 and -180),
// other numbers by +i. Font is 42*(_x/400).
for (int _i = 0; _i <= 350; _i += 20) {
float _x1 = (float) (_x-__c.CosD(_i+90)*_x*0.9125);
float _y1 = (float) (_y-__c.SinD(_i+90)*_x*0.9125);
switch (_i) {
case 0:
_canvas.DrawTextRotated(ba,"N",_x1,_y1,TypefaceWrapper.DEFAULT,(float) (42.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,-_i);
break;
case 180:
_canvas.DrawTextRotated(ba,"S",_x1,_y1,TypefaceWrapper.DEFAULT,(float) (42.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,-_i);
break;
default:
_canvas.DrawTextRotated(ba,BA.NumberToString(_i),_x1,_y1,TypefaceWrapper.DEFAULT,(float) (42.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i);
break;
}
}
// Steps of 20 from 10 to 350 fill the gaps of the loop above. E at 90 and W at 270 get text
// rotated by 90 and -90; the other positions get a dot at 0.95 of the radius scaled by the bitmap
// size.
for (int _i = 10; _i <= 350; _i += 20) {
float _x1 = (float) (_x-__c.CosD(_i+90)*_x*0.95);
float _y1 = (float) (_y-__c.SinD(_i+90)*_x*0.95);
float _x2 = (float) (_x-__c.CosD(_i+90)*_x*0.9125);
float _y2 = (float) (_y-__c.SinD(_i+90)*_x*0.9125);
switch (_i) {
case 90:
_canvas.DrawTextRotated(ba,"E",_x2,_y2,TypefaceWrapper.DEFAULT,(float) (42.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,-_i+180);
break;
case 270:
_canvas.DrawTextRotated(ba,"W",_x2,_y2,TypefaceWrapper.DEFAULT,(float) (42.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,-_i+180);
break;
default:
_canvas.DrawCircle(_x1,_y1,(float) (__c.DipToCurrent(8)*(_x/400.0)),(int) _textColor,true,1.0F);
break;
}
}
return _canvas.getBitmap();
}

public CanvasWrapper.BitmapWrapper  _createTickDial(int _size,long _textColor,long _bkgd) throws Exception{
CanvasWrapper.BitmapWrapper _ticks = new CanvasWrapper.BitmapWrapper();
_ticks.InitializeMutable(_size,_size);
_canvas.Initialize2(_ticks.getObject());
float _x = (float) (_ticks.getWidth()/2.0);
float _y = (float) (_ticks.getHeight()/2.0);
_canvas.DrawColor((int) _bkgd);
// Number labels every 10 degrees at 0.9525 of the radius, rotated by their own angle, with a font
// of 20*(_x/400).
for (int _i = 0; _i <= 350; _i += 10) {
float _tx = (float) (_x-__c.CosD(_i+90)*_x*0.9525);
float _ty = (float) (_y-__c.SinD(_i+90)*_x*0.9525);
_canvas.DrawTextRotated(ba,BA.NumberToString(_i),_tx,_ty,TypefaceWrapper.DEFAULT,(float) (20.0*(_x/400.0)),(int) _textColor,Paint.Align.CENTER,_i);
}
for (int _i = 5; _i <= 355; _i += 10) {
// The x term is added here, mirroring each dot left to right; because the set 5, 15, ..., 355 is
// symmetric, a dot at i lands where the dot at 360-i would be, so the pattern matches.
float _x1 = (float) (_x+__c.CosD(_i+90)*_x*0.97);
float _y1 = (float) (_y-__c.SinD(_i+90)*_x*0.97);
_canvas.DrawCircle(_x1,_y1,(float) (__c.DipToCurrent(5)*(_x/400.0)),(int) _textColor,true,1.0F);
}
return _canvas.getBitmap();
}

// Draws a wire-frame globe seen from the given latitude/longitude, tilted by the obliquity (all in degrees).
public CanvasWrapper.BitmapWrapper  _drawGlobe(double _geodeticLat,double _geodeticLng,double _obliquity,double _sizeInPixels,long _lineColor,long _bkgd,boolean _showEquator) throws Exception{
// 0.0174532925 is Pi/180, so the steps are 2 degrees (points along a line) and 15 degrees (spacing
// between lines).
double _fineStep = 0.0174532925*2.0;
double _coarseStep = 0.0174532925*15.0;
float _radius = (float) (_sizeInPixels/2.0);
double _lat1r = _geodeticLat/_degreesPerRadian;
double _lng1r = _geodeticLng/_degreesPerRadian;
double _obliq1 = _obliquity/_degreesPerRadian;
CanvasWrapper _canvasLoc = new CanvasWrapper();
CanvasWrapper.BitmapWrapper _globe = new CanvasWrapper.BitmapWrapper();
_globe.InitializeMutable((int) _sizeInPixels,(int) _sizeInPixels);
_canvasLoc.Initialize2(_globe.getObject());
_canvasLoc.DrawColor((int) _bkgd);
// Rotation matrix: column 1 is the view direction, columns 2 and 3 the screen axes.
double _m11 = __c.Cos(_lat1r)*__c.Cos(_lng1r);
double _m21 = -__c.Cos(_lat1r)*__c.Sin(_lng1r);
double _m31 = __c.Sin(_lat1r);
double _m12 = __c.Cos(_obliq1)*__c.Sin(_lng1r)+__c.Sin(_obliq1)*__c.Sin(_lat1r)*__c.Cos(_lng1r);
double _m22 = __c.Cos(_obliq1)*__c.Cos(_lng1r)-__c.Sin(_obliq1)*__c.Sin(_lat1r)*__c.Sin(_lng1r);
double _m32 = -__c.Sin(_obliq1)*__c.Cos(_lat1r);
double _m13 = __c.Sin(_obliq1)*__c.Sin(_lng1r)-__c.Cos(_obliq1)*__c.Sin(_lat1r)*__c.Cos(_lng1r);
double _m23 = __c.Sin(_lng1r)*(__c.Cos(_obliq1)*__c.Sin(_lat1r))+__c.Sin(_obliq1)*__c.Cos(_lng1r);
double _m33 = __c.Cos(_obliq1)*__c.Cos(_lat1r);
// Stopping one coarse step short of 2*Pi keeps the 360-degree meridian from being drawn over the
// 0-degree one.
double _lngLimit = _twoPi-_coarseStep;
// px1/py1 start at (0, 0), so hidden points drawn before the first visible one land at the
// top-left corner.
float _py1 = 0.0F;
float _px1 = 0.0F;
// Meridians; points on the far side are drawn again at the last visible position.
for (double _lng = 0.0; _lng<=_lngLimit; _lng += _coarseStep) {
for (double _lat = _halfPi; _lat>=-_halfPi; _lat -= _fineStep) {
double _x1 = __c.Cos(_lat)*__c.Cos(_lng);
double _y1 = __c.Cos(_lat)*__c.Sin(_lng);
double _z1 = __c.Sin(_lat);
// A positive dot product with the view direction means the point faces the viewer; screen x adds
// the radius to center it, and screen y is subtracted from the radius because canvas y grows
// downward.
if (_m11*_x1+_m21*_y1+_m31*_z1>0.0) {
_px1 = (float) ((_m12*_x1+_m22*_y1+_m32*_z1)*_sizeInPixels/2.0+_radius);
_py1 = (float) (_radius-(_x1*_m13+_y1*_m23+_m33*_z1)*_sizeInPixels/2.0);
}
if (_showEquator) {
// With _showEquator set, the meridian at longitude 0 is the one drawn in red.
if (_lng==0.0) {
_canvasLoc.DrawPoint(_px1,_py1,Colors.Red);
}else {
_canvasLoc.DrawPoint(_px1,_py1,(int) _lineColor);
}
}else {
_canvasLoc.DrawPoint(_px1,_py1,(int) _lineColor);
}
}
}
// Parallels.
for (double _lat = _halfPi; _lat>=-_halfPi; _lat -= _coarseStep) {
double _lngEnd = _twoPi-_fineStep;
for (double _lng = 0.0; _lng<=_lngEnd; _lng += _fineStep) {
double _x1 = __c.Cos(_lat)*__c.Cos(_lng);
double _y1 = __c.Cos(_lat)*__c.Sin(_lng);
double _z1 = __c.Sin(_lat);
// As with meridians, a hidden point repeats the last visible position.
if (_m11*_x1+_m21*_y1+_m31*_z1>0.0) {
_px1 = (float) ((_m12*_x1+_m22*_y1+_m32*_z1)*_sizeInPixels/2.0+_radius);
_py1 = (float) (_radius-(_x1*_m13+_y1*_m23+_m33*_z1)*_sizeInPixels/2.0);
}
if (_showEquator) {
// The latitude reaches zero only after repeated subtraction of the step, so it is compared within
// 0.01 instead of with ==.
if (__c.Abs(_lat)<0.01) {
_canvasLoc.DrawPoint(_px1,_py1,Colors.Red);
}else {
_canvasLoc.DrawPoint(_px1,_py1,(int) _lineColor);
}
}else {
_canvasLoc.DrawPoint(_px1,_py1,(int) _lineColor);
}
}
}
// Clears the top-left corner.
_canvasLoc.DrawCircle(0.0F,0.0F,__c.DipToCurrent(5),Colors.Transparent,true,1.0F);
return _canvasLoc.getBitmap();
}

public double  _exp(double _power) throws Exception{
return __c.Power(Math.E,_power);
}

public float  _celsiusToFahrenheit(float _celsius) throws Exception{
return (float) (_celsius*1.8+32.0);
}

public double  _fraction(double _value) throws Exception{
// Uses Floor, so negatives give a positive fraction: -1.25 gives -1.25 - (-2) = 0.75.
return _value-__c.Floor(_value);
}

public String  _dateTimeString(long _ticks) throws Exception{
// Formatted with the current DateTime date and time formats, joined by one space.
return DateTime.Date(_ticks)+" "+DateTime.Time(_ticks);
}

// Returns {alpha, red, green, blue}.
public Object  _colorToArgb(long _color) throws Exception{
int[] _argb = new int[4];
// The long is narrowed to int, keeping the low 32 bits; the unsigned shift keeps alpha positive,
// so 0xFF336699 gives {255, 51, 102, 153}.
_argb[0] = Bit.UnsignedShiftRight(Bit.And((int) _color,0xFF000000),24);
_argb[1] = Bit.UnsignedShiftRight(Bit.And((int) _color,0x00FF0000),16);
_argb[2] = Bit.UnsignedShiftRight(Bit.And((int) _color,0x0000FF00),8);
_argb[3] = Bit.And((int) _color,0xFF);
return _argb;
}

public float  _bearingBetween(float _x1,float _y1,float _x2,float _y2) throws Exception{
// ATan of dx/dy is corrected by the relative positions: from (0,0) to (1,1) the base is -45 and
// the third branch adds 360, giving 315. When x1 equals x2 or y1 equals y2, no branch matches and
// the base value is returned; equal y values make the quotient infinite, giving ±90.
float _bearing = (float) (__c.ATan((double) (_x1-_x2)/(_y2-_y1))*_degreesPerRadian);
if (_x1>_x2 && _y1>_y2) {
_bearing = _bearing+90.0F+90.0F;
}else if (_x1<_x2 && _y1>_y2) {
_bearing += 180.0F;
}else if (_x1<_x2 && _y1<_y2) {
_bearing = _bearing+90.0F+270.0F;
}
return _bearing;
}

public double  _decimalYear(long _ticks) throws Exception{
double _year = DateTime.GetYear(_ticks);
// The day of year starts at 1, so 1 January gives year + 1/365 and 31 December of a 365-day year
// gives year + 1.0.
return _year+DateTime.GetDayOfYear(_ticks)/365.0;
}

public String  _hoursToHhMm(double _value) throws Exception{
// Example: 1.75 gives "01:45" and -1.75 gives "-01:45". Rounding to whole seconds first makes 1.2
// give "01:12", where the binary 1.19999… would floor to 11 minutes.
double _total = __c.Round(__c.Abs(_value)*3600.0);
double _hours = __c.Floor(_total/3600.0);
double _minutes = (_total-_hours*3600.0)/60.0;
String _result;
if (_value>=0.0) {
_result = __c.NumberFormat(_hours,2,0)+":"+__c.NumberFormat(__c.Floor(_minutes),2,0);
}else {
_result = "-"+__c.NumberFormat(_hours,2,0)+":"+__c.NumberFormat(__c.Floor(_minutes),2,0);
}
return _result;
}

public String  _hoursToHms(double _value) throws Exception{
// Rounded to whole seconds first, as in _hoursToHhMm: 1.2 gives "01h12m00s".
double _total = __c.Round(__c.Abs(_value)*3600.0);
double _hours = __c.Floor(_total/3600.0);
double _minutes = (_total-_hours*3600.0)/60.0;
double _seconds = _total-_hours*3600.0-__c.Floor(_minutes)*60.0;
String _result;
if (_value>=0.0) {
_result = __c.NumberFormat(_hours,2,0)+"h"+__c.NumberFormat(__c.Floor(_minutes),2,0)+"m"+__c.NumberFormat(__c.Floor(_seconds),2,0)+"s";
}else {
_result = "-"+__c.NumberFormat(_hours,2,0)+"h"+__c.NumberFormat(__c.Floor(_minutes),2,0)+"m"+__c.NumberFormat(__c.Floor(_seconds),2,0)+"s";
}
return _result;
}

public double  _millimetersToInches(double _mm) throws Exception{
// Division by _millimetersPerInch gives infinity until _initialize sets it to 25.4.
return _mm/_millimetersPerInch;
}

public String  _initialize(BA _ba) throws Exception{
// Must precede the assignments below, since innerInitialize runs _class_globals, which zeroes
// these fields.
innerInitialize(_ba);
_layoutValues = __c.GetDeviceLayoutValues(this.ba);
_twoPi = Math.PI*2.0;
_halfPi = Math.PI/2.0;
_degreesPerRadian = 180.0/Math.PI;
_kilometersPerMile = 1.609344;
_millimetersPerInch = 25.4;
_kelvinOffset = 273.15;
return "";
}

public boolean  _is_landscape() throws Exception{
boolean _landscape;
// A square screen counts as portrait.
if (_layoutValues.Width>_layoutValues.Height) {
_landscape = true;
}else {
_landscape = false;
}
return _landscape;
}

public boolean  _is_tablet() throws Exception{
boolean _tablet;
// Uses the approximate diagonal in inches; exactly 6.0 is not a tablet.
if (_layoutValues.getApproximateScreenSize()>6.0) {
_tablet = true;
}else {
_tablet = false;
}
return _tablet;
}

public long  _julianDateToTicks(double _julianDate) throws Exception{
// The inverse of _ticksToJulianDate, rounded to the nearest millisecond.
return __c.Round((_julianDate-2440587.5)*86400000.0);
}

public double  _milesToKilometers(double _miles) throws Exception{
return _kilometersPerMile*_miles;
}

public double  _kilometersToMiles(double _km) throws Exception{
return _km/_kilometersPerMile;
}

public double  _inchesToMillimeters(double _inches) throws Exception{
return _millimetersPerInch*_inches;
}

public double  _unwrapAngleRadians(double _angle1,double _angle2) throws Exception{
double _base = __c.ATan(_angle1);
double _difference = _angle2-_base;
return _base+__c.Round(_difference/Math.PI)*Math.PI;
}

public double  _unwrapAngleDegrees(double _angle1,double _angle2) throws Exception{
double _base = __c.ATan(_angle1);
double _difference = _angle2-_base;
// The same steps as _unwrapAngleRadians, converted at the end: 1 and 4 give 225.
return (_base+__c.Round(_difference/Math.PI)*Math.PI)*_degreesPerRadian;
}

public long  _modifiedJulianDateToTicks(double _mjd) throws Exception{
return __c.Round((_mjd-40587.0)*86400000.0);
}

public double  _normalizeDegrees(double _degrees) throws Exception{
// Floor keeps the result in 0 to below 360 for negatives too: -30 gives -30 + 360 = 330, and 720
// gives 0.
return _degrees-__c.Floor(_degrees/360.0)*360.0;
}

public double  _normalizeHours(double _hours) throws Exception{
return _hours-__c.Floor(_hours/24.0)*24.0;
}

public double  _normalizeRadians(double _radians) throws Exception{
return _radians-__c.Floor(_radians/_twoPi)*_twoPi;
}

// Returns replacement when value equals match, otherwise value.
public double  _replaceValue(double _value,double _replacement,double _match) throws Exception{
// A NaN match never compares equal, so value is then always returned.
return _value!=_match ? _value : _replacement;
}

public int  _roundToHundreds(double _value) throws Exception{
// Round gives a long that is multiplied back and narrowed to int: 1234 gives 12 * 100 = 1200.
return (int) (double) (__c.Round(_value/100.0)*100L);
}

public int  _roundToTens(double _value) throws Exception{
return (int) (double) (__c.Round(_value/10.0)*10L);
}

public int  _roundToThousands(double _value) throws Exception{
return (int) (double) (__c.Round(_value/1000.0)*1000L);
}

public double  _aspectRatio() throws Exception{
// The cast makes it floating division: 1920 by 1080 gives about 1.78 rather than 1.
return (double) _layoutValues.Width/_layoutValues.Height;
}

public int  _screenDiagonalPixels() throws Exception{
// Truncated rather than rounded: 1080 by 1920 gives sqrt(4852800) ≈ 2202.9, so 2202.
return (int) __c.Floor(_hypotenuse(_layoutValues.Width,_layoutValues.Height));
}

public int  _screenHeight() throws Exception{
return _layoutValues.Height;
}

public double  _screenSizeInches() throws Exception{
// Rounded to one decimal, while _screenSizeInchesRoundedUp turns 5.2 into 6.
return __c.Round2(_layoutValues.getApproximateScreenSize(),1);
}

public int  _screenSizeInchesRoundedUp() throws Exception{
return (int) __c.Ceil(_layoutValues.getApproximateScreenSize());
}

public int  _screenWidth() throws Exception{
return _layoutValues.Width;
}

public double  _dmsToDegrees(int _degrees,int _minutes,float _seconds) throws Exception{
// The sign comes only from _degrees, so minutes and seconds are treated as magnitudes: (-12, 30,
// 0) gives -12.5, but (0, 30, 0) gives +0.5.
return _degrees>=0 ? _degrees+_minutes/60.0+_seconds/3600.0 : _degrees-_minutes/60.0-_seconds/3600.0;
}

public int  _sign(double _value) throws Exception{
// NaN fails both comparisons and gives 0.
return _value<0.0 ? -1 : _value>0.0 ? 1 : 0;
}

public double  _sinh(double _x) throws Exception{
double _ePowX = __c.Power(Math.E,_x);
return (_ePowX-__c.Power(Math.E,-_x))/2.0;
}

public double  _slope(double _x1,double _x2,double _y1,double _y2) throws Exception{
// The parameters are ordered x1, x2, y1, y2; equal x values give infinity or NaN.
return (_y2-_y1)/(_x2-_x1);
}

public double  _sphereSurfaceArea(double _r) throws Exception{
return 4.0*Math.PI*_r*_r;
}

public double  _circumference(double _r) throws Exception{
return 2.0*Math.PI*_r;
}

public double  _sphereVolume(double _r) throws Exception{
return 4.0/3.0*Math.PI*_r*_r*_r;
}

public double  _tanh(double _x) throws Exception{
// Once |x| passes about 709 both _sinh and _cosh overflow to infinity and the quotient is NaN.
return _sinh(_x)/_cosh(_x);
}

public long  _secondsToTicks(long _seconds) throws Exception{
// Inverse of _ticksToSeconds for whole seconds: 5 gives 5000 ms.
return 1000L*_seconds;
}

@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender and returns SubNotFound for every name, without reading _sub or _args.
ba.sharedProcessBA.sender = _sender;
return BA.SubDelegator.SubNotFound;
}
}
