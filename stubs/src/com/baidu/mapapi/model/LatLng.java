/* Stand-in for Baidu's map SDK class, which can't be had here; the app only names it as a field type. */
package com.baidu.mapapi.model;

/**
 * Empty here; Baidu's LatLng holds a latitude and a longitude.
 */
public class LatLng {
}
