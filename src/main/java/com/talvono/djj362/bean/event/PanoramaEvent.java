package com.talvono.djj362.bean.event;

/** Street-view lookup at a point: success when a pano exists, result its id. */
public class PanoramaEvent extends BaseMessageEvent {}
