/*
 * Plain holder for one resolved device location: the coordinates and address parts taken from a
 * geocoded address, plus the time it was resolved.
 */
package com.lorbevia.mango.service.lbs;

public class LocationInfo {

    private long timestamp; // UTC ms
    private String city;
    private String street;
    private String province;
    private double latitude;
    private double longitude;
    /**
     * Country code, country name, province and street have setters but no getters here, so outside
     * this class they appear only in toString.
     */
    private String countryCode;
    private String countryName;

    public String getCity() {
        return city;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Uses the default locale and %f, so coordinates print with six decimals (12.5 becomes
     * 12.500000), and the decimal separator follows the locale.
     */
    @Override
    public String toString() {
        return String.format("LocationInfo{latitude:%f, longitude:%f, countryCode:%s, " +
                "countryName:%s, province:%s, city:%s, street:%s}",
                latitude, longitude, countryCode, countryName, province, city, street);
    }
}
