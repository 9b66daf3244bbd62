package com.talvono.djj362.net.constants;

/** Paid features the backend may grant to the user. */
public enum FeatureEnum {
    MAP_VR
}
