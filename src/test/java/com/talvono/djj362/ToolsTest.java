/*
 * Checks the sensor and location tool screens under Robolectric by feeding them shadow sensors,
 * location fixes, GNSS status and permission answers, then reading the bound views. Sensors must
 * be registered with sensor() before a screen starts so the screen can find them; send then pushes
 * values to that sensor's listeners. Dialog helpers assert the newest dialog by its title text and
 * press its positive button, and answer replies to the last location permission request. The radar
 * tests also steer the stored prompt time under gps_permissionTime, which limits the permission
 * dialog to once a day.
 */
package com.talvono.djj362;

import static android.location.GnssStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.*;
import android.location.*;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talvono.djj362.UI362.activity362.*;
import com.talvono.djj362.bean.SatelliteInfo;
import com.talvono.djj362.net.util.SharePreferenceUtils;
import com.talvono.djj362.view.LevelView;
import com.xkzd.arqqwxdtdh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.util.List;

import lib.base.common.util.GpsUtil;

public class ToolsTest extends AppTestBase {
    private static final String[] LOC = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Preference key holding the time, in milliseconds, of the last permission prompt.
     */
    private static final String T = "gps_permissionTime";

    private static LocationManager lm() { return getApplication().getSystemService(LocationManager.class); }

    private static SensorManager sm() { return getApplication().getSystemService(SensorManager.class); }

    private static Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        // Adding the sensor to the shadow manager lets screens started afterwards find it and
        // listen to it.
        shadowOf(sm()).addSensor(s);
        return s;
    }

    private static void send(Sensor s, float... v) {
        // The timestamp is fixed at 1, and the event goes to the listeners registered for s.
        shadowOf(sm()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).setTimestamp(1).build(), s);
    }

    /** Flat device, top towards the heading. */
    private static void heading(Sensor mag, double deg) {
        // A horizontal field of strength 30 is split so that its direction relative to the
        // device's y axis gives the heading, with -40 as the downward part. At 0° the vector is
        // (0, 30, -40); at 90° it is (-30, 0, -40).
        double r = Math.toRadians(deg);
        send(mag, (float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f);
    }

    private static void is(String want, TextView v) { assertEquals(want, v.getText().toString()); }

    private static AlertDialog latest(String title) {
        var d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(findText(d.getWindow().getDecorView(), title));
        // The cast assumes the titled dialog is an androidx AlertDialog.
        return (AlertDialog) d;
    }

    private static void confirm(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs whatever the button posts, such as the permission request, before the test
        // continues.
        idle();
    }

    private static void answer(Activity a, int result) {
        var req = shadowOf(a).getLastRequestedPermission();
        // The request must ask for exactly coarse then fine location, and the same result is given
        // for both.
        assertArrayEquals(LOC, req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, LOC, new int[]{result, result});
        idle();
    }

    @Test
    public void radarAsksPermissionChecksGpsAndShowsSatellitesCompassAccuracy() {
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        // GPS starts disabled, so the GPS prompt follows the permission grant.
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        var c = Robolectric.buildActivity(RadarActivity362.class).setup();
        RadarActivity362 a = c.get();
        var b = a.viewBinding;
        confirm(latest("权限申请"));
        // Granting in the shadow application makes later permission checks agree with the result
        // delivered to the activity.
        shadowOf(getApplication()).grantPermissions(LOC);
        answer(a, PackageManager.PERMISSION_GRANTED);

        confirm(latest("提示"));
        var settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        int shown = ShadowDialog.getShownDialogs().size();
        // Returning from settings with GPS still off shows the GPS prompt again, adding one
        // dialog.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        latest("提示");
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result is delivered between pause and resume. With GPS now on, no dialog appears and
        // exactly one GPS listener is registered.
        c.pause();
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        c.resume();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, shadowOf(lm()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        var fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(23.6f);
        shadowOf(lm()).simulateLocation(fix);
        idle();
        // An accuracy of 23.6 m is shown rounded to 24.
        is("24 M", b.accuracyText);

        var g = new GnssStatus.Builder();
        int[] types = {CONSTELLATION_GPS, CONSTELLATION_GLONASS, CONSTELLATION_BEIDOU, CONSTELLATION_GALILEO, CONSTELLATION_QZSS};
        // Satellites 1 to 5 use one constellation each. usedInFix is true for i = 0, 2 and 4, so 3
        // of the 5 count as used.
        for (int i = 0; i < 5; i++) g.addSatellite(types[i], i + 1, 30, 45, 90, true, true, i % 2 == 0, false, 0, false, 0);
        shadowOf(lm()).simulateGnssStatus(g.build());
        idle();
        is("3/5", b.satelliteCountText);

        // Gravity straight along +z marks the device as flat for the heading.
        send(acc, 0, 0, 9.81f);
        heading(mag, 210.2);
        // 210.2° shows as 210° in the south-west sector, and the label keeps a trailing space. The
        // radar lists only the GPS, GLONASS and BEIDOU satellites and drops the Galileo and QZSS
        // ones.
        is("210°", b.degreeText);
        is("西南 ", b.directionText);
        assertEquals(210.2f, b.radarView.getDegree(), 0.01f);
        assertEquals(List.of(CONSTELLATION_GPS, CONSTELLATION_GLONASS, CONSTELLATION_BEIDOU),
                b.radarView.getSatellites().stream().map(SatelliteInfo::getConstellationType).toList());
        // A 0.4° change moves neither the text nor the radar, while the 0.8° change to 211.0 moves
        // both.
        heading(mag, 210.6);
        is("210°", b.degreeText);
        assertEquals(210.2f, b.radarView.getDegree(), 0.01f);
        heading(mag, 211.0);
        is("211°", b.degreeText);
        assertEquals(211f, b.radarView.getDegree(), 0.01f);
    }

    private static boolean openedAppSettings(Activity a) {
        boolean found = false;
        // Drains every started intent, so a settings intent anywhere in the queue is found and the
        // queue is empty afterwards.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            found |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction()) && ("package:" + a.getPackageName()).equals(i.getDataString());
        }
        return found;
    }

    @Test
    public void radarPermissionDialogOncePerDayAndSecondDenialOpensAppSettings() {
        var c = Robolectric.buildActivity(RadarActivity362.class).setup();
        RadarActivity362 a = c.get();
        latest("权限申请");
        // The first prompt stores the current time.
        long stored = (long) SharePreferenceUtils.get(T, 0L);
        assertTrue(System.currentTimeMillis() - stored < 60_000);
        // One minute short of a day since the last prompt, so resuming shows no new dialog.
        SharePreferenceUtils.put(T, System.currentTimeMillis() - DAY + 60_000);
        c.pause().resume();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // More than a day has passed, so resuming shows a second prompt.
        SharePreferenceUtils.put(T, System.currentTimeMillis() - DAY - 1000);
        c.pause().resume();
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        confirm(latest("权限申请"));
        answer(a, PackageManager.PERMISSION_DENIED);
        // A first denial opens neither app settings nor another dialog.
        assertFalse(openedAppSettings(a));
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Resetting the time to 0 forces a new prompt, and denying again now opens this app's
        // details settings.
        SharePreferenceUtils.put(T, 0L);
        c.pause().resume();
        confirm(latest("权限申请"));
        answer(a, PackageManager.PERMISSION_DENIED);
        assertTrue(openedAppSettings(a));
    }

    @Test
    public void directionSectorBoundaries() {
        // Eight 45° sectors centred on the compass points. Boundaries fall at 22.5° plus multiples
        // of 45° and belong to the next sector: 22.4 is north, 22.5 north-east, 337.4 north-west,
        // and 337.5 through 359.9 is north again.
        String[] want = {"北", "北", "东北", "东", "东南", "南", "西南", "西", "西北", "北", "北"};
        float[] deg = {0f, 22.4f, 22.5f, 67.5f, 112.5f, 157.5f, 202.5f, 247.5f, 337.4f, 337.5f, 359.9f};
        for (int i = 0; i < deg.length; i++) assertEquals("at " + deg[i], want[i], GpsUtil.getDirection(deg[i]));
    }

    @Test
    public void pressureShowsPoiAndPressureRowsOnlyWithSensor() {
        var poi = MineApplication.getInstance().getPoiModel();
        poi.setLatitude(39.9087);
        // A negative longitude checks sign handling in the degree, minute and second text.
        poi.setLongitude(-73.9857);
        poi.setAddress("北京市东城区");
        var b = start(PressureActivity362.class, null).viewBinding;
        // For 39.9087: 0.9087 × 60 = 54.522 minutes and 0.522 × 60 = 31.32 seconds, shown as 31.
        // For -73.9857: 0.9857 × 60 = 59.142 and 0.142 × 60 = 8.52 seconds, shown as 9. So seconds
        // are rounded and the sign stays on the degrees.
        is("39°54'31\"", b.latitudeText);
        is("-73°59'9\"", b.longitudeText);
        is("北京市东城区", b.addressText);
        // An unset altitude shows --, and without a pressure sensor both pressure rows are hidden.
        is("--", b.altitudeText);
        assertEquals(View.GONE, b.pressureLayout.getVisibility());
        assertEquals(View.GONE, b.pressureLabel.getVisibility());

        poi.setAltitude(52.3);
        // The sensor is added before the second start so the new screen finds it.
        Sensor p = sensor(Sensor.TYPE_PRESSURE);
        b = start(PressureActivity362.class, null).viewBinding;
        is("52.3米", b.altitudeText);
        assertTrue(b.pressureLayout.isShown() && b.pressureLabel.isShown());
        send(p, 1013.25f);
        is("1013.25hPa", b.pressureText);
    }

    @Test
    public void levelMovesBubbleAndShowsLargerTilt() {
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER), mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        HorizontalActivity362 a = start(HorizontalActivity362.class, null);
        // idle lets layout finish so the level view has a size for bubble positions.
        idle();
        LevelView level = a.findViewById(R.id.gv_hv);
        assertTrue(level.getWidth() > 0);
        // A magnetic reading is sent first so both orientation inputs are present before tilting.
        send(mag, 0, 30, -40);
        tilt(acc, 0.8, -0.9);
        // Roll 0.8 and pitch -0.9 stay centred and show 0°. Roll 2.5 and pitch -3.7 show 3°, the
        // larger tilt of 3.7 without its fraction, and move the bubble into the upper-left
        // quarter.
        assertTrue(level.isCenter());
        is("0°", a.viewBinding.tvAngle);
        tilt(acc, 2.5, -3.7);
        assertFalse(level.isCenter());
        is("3°", a.viewBinding.tvAngle);
        assertTrue(level.getBubbleX() < level.getWidth() / 2f);
        assertTrue(level.getBubbleY() < level.getHeight() / 2f);
    }

    /** Gravity for roll and pitch in degrees. */
    private static void tilt(Sensor acc, double roll, double pitch) {
        double p = Math.toRadians(pitch), r = Math.toRadians(roll), g = 9.81;
        // Gravity (0, 0, g) is rotated by pitch and then by roll. At zero tilt it is (0, 0, 9.81);
        // positive pitch shifts weight to -y and positive roll to -x.
        double ay = -g * Math.sin(p), az = g * Math.cos(p) * Math.cos(r), ax = -g * Math.cos(p) * Math.sin(r);
        send(acc, (float) ax, (float) ay, (float) az);
    }

    @Test
    public void aimDescriptionsShowsTitleAndText() {
        AppCompatActivity a = start(AimDescriptionsActivity362.class, null);
        assertEquals("校准说明", a.getSupportActionBar().getTitle().toString());
        String help = a.getString(R.string.layout_aim_descriptions);
        // The help text must include the figure-eight instruction and appear in full in the
        // content view.
        assertTrue(help.contains("8”字形"));
        assertNotNull(findText(a.findViewById(android.R.id.content), help));
    }
}
