package com.lorbevia.mango.event;

/**
 * A fans club voucher a gift gave: how it was earned and the club it joins.
 */
public class VoucherEvent {

    private final String type;
    private final String clubId;

    public VoucherEvent(String type, String clubId) {
        this.type = type;
        this.clubId = clubId;
    }

    public String getType() {
        return type;
    }

    public String getClubId() {
        return clubId;
    }
}
