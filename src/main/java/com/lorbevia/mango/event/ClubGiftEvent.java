/*
 * Event carrying one ClubGift reference, set at construction and read through getClubGift.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.ClubGift;

public class ClubGiftEvent {

    private ClubGift clubGift;

    public ClubGiftEvent(ClubGift clubGift) {
        this.clubGift = clubGift;
    }

    public ClubGift getClubGift() {
        return clubGift;
    }
}
