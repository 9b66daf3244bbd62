/*
 * Immutable value object for one satellite, filled once through the constructor and read through
 * getters.
 */
package com.talvono.djj362.bean;

/** One satellite of a GnssStatus update, as drawn by the radar. */
public class SatelliteInfo {
    /**
     * Satellite numbers repeat across constellations, so constellationType is needed together with
     * svid to tell satellites apart.
     */
    private final int svid, constellationType;
    /**
     * Elevation and azimuth place the satellite in the sky in degrees; cn0 is its carrier-to-noise
     * density in dB-Hz, as GnssStatus reports them.
     */
    private final float elevation, azimuth, cn0;
    private final boolean hasAlmanac, hasEphemeris, usedInFix;

    public SatelliteInfo(int svid, int constellationType, float elevation, float azimuth, float cn0,
                         boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this.svid = svid;
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.cn0 = cn0;
        this.hasAlmanac = hasAlmanac;
        this.hasEphemeris = hasEphemeris;
        this.usedInFix = usedInFix;
    }

    public int getSvid() { return svid; }
    public int getConstellationType() { return constellationType; }
    public float getElevation() { return elevation; }
    public float getAzimuth() { return azimuth; }
    public float getCn0() { return cn0; }
    public boolean isUsedInFix() { return usedInFix; }
}
