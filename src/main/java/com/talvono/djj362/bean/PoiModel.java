/*
 * Mutable place record that can travel in a Bundle or Intent as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and the platform
 * rebuilds the object through CREATOR.
 */
package com.talvono.djj362.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A place: name, address, BD09 position, altitude, and whether it lies abroad. */
public class PoiModel implements Parcelable {
    private String name, address;
    private double latitude, longitude, altitude;
    /**
     * Set from the search mode when a result is tapped; false by default.
     */
    private boolean world;

    public PoiModel() {}

    /**
     * Must mirror writeToParcel field for field; a field added to one but not the other shifts
     * every later read.
     */
    protected PoiModel(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        world = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        // The flag travels as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(world ? 1 : 0);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<PoiModel> CREATOR = new Creator<PoiModel>() {
        public PoiModel createFromParcel(Parcel in) { return new PoiModel(in); }
        public PoiModel[] newArray(int size) { return new PoiModel[size]; }
    };

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public boolean isWorld() { return world; }
    public void setWorld(boolean world) { this.world = world; }
}
