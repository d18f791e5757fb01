/*
 * Groups the seat state of a guest live room into four LinkedHashMaps keyed by Integer: the
 * GuestLiveUser in each seat, a Long per seat in the select map, and the red and blue team
 * position maps. LinkedHashMap keeps the order in which keys were inserted when the maps are
 * iterated. The constructors and setters store the given maps by reference, so later changes made
 * by a caller show through the getters.
 */
package com.lorbevia.mango.data.model;

import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;

import java.util.LinkedHashMap;

public class GuestSeat {
    private LinkedHashMap<Integer, GuestLiveUser> mGuestSeatMap;
    private LinkedHashMap<Integer, Long>  mGuestSeatSelectMap;
    /**
     * Leaves the red and blue team position maps null, so their getters return null until the
     * setters are called or the four-map constructor is used.
     */
    public GuestSeat(LinkedHashMap<Integer, GuestLiveUser> guestSeatMap, LinkedHashMap<Integer, Long>  guestSeatSelectMap) {
        mGuestSeatMap = guestSeatMap;
        mGuestSeatSelectMap = guestSeatSelectMap;
    }
    public LinkedHashMap<Integer, Integer> getBlueTeamPositionMap() {
        return mBlueTeamPositionMap;
    }

    public LinkedHashMap<Integer, GuestLiveUser> getGuestSeatMap() {
        return mGuestSeatMap;
    }

    public LinkedHashMap<Integer, Long> getGuestSeatSelectMap() {
        return mGuestSeatSelectMap;
    }

    public LinkedHashMap<Integer, Integer> getRedTeamPositionMap() {
        return mRedTeamPositionMap;
    }

    public void setBlueTeamPositionMap(LinkedHashMap<Integer, Integer> blueTeamPositionMap) {
        mBlueTeamPositionMap = blueTeamPositionMap;
    }

    public void setGuestSeatMap(LinkedHashMap<Integer, GuestLiveUser> guestSeatMap) {
        mGuestSeatMap = guestSeatMap;
    }

    public void setGuestSeatSelectMap(LinkedHashMap<Integer, Long> guestSeatSelectMap) {
        mGuestSeatSelectMap = guestSeatSelectMap;
    }

    public void setRedTeamPositionMap(LinkedHashMap<Integer, Integer> redTeamPositionMap) {
        mRedTeamPositionMap = redTeamPositionMap;
    }

    private LinkedHashMap<Integer, Integer> mRedTeamPositionMap;
    private LinkedHashMap<Integer, Integer> mBlueTeamPositionMap;
    /**
     * Sets all four maps at once, and each field takes exactly the map passed in, null included.
     */
    public GuestSeat(LinkedHashMap<Integer, GuestLiveUser> guestSeatMap, LinkedHashMap<Integer, Long>  guestSeatSelectMap, LinkedHashMap<Integer, Integer> redTeamPositionMap,
                     LinkedHashMap<Integer, Integer> blueTeamPositionMap) {
        mGuestSeatMap = guestSeatMap;
        mGuestSeatSelectMap = guestSeatSelectMap;
        mRedTeamPositionMap = redTeamPositionMap;
        mBlueTeamPositionMap = blueTeamPositionMap;
    }
}
