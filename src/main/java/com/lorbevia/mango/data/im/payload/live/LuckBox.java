/*
 * Holds one payload object that Gson fills from the JSON keys rIcon, rName, price, gName and
 * rShow, each mapped to the field of the same name and read or changed through a getter and setter
 * pair.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LuckBox {

    @SerializedName("rIcon")
    private String rIcon;
    @SerializedName("rName")
    private String rName;

    /**
     * Gson leaves keys that are missing from the JSON at their Java defaults, so price reads 0,
     * rShow reads false and the strings read null.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("gName")
    private String gName;

    @SerializedName("rShow")
    private boolean rShow;

    public String getGName(){
        return gName;
    }

    public void setGName(String gName){
        this.gName = gName;
    }

    public int getPrice(){
        return price;
    }

    public void setPrice(int price){
        this.price =price;
    }

    public String getRName(){
        return rName;
    }

    public void setRName(String rName){
        this.rName = rName;
    }

    public boolean isRShow(){
        return rShow;
    }

    public void setRShow(boolean rShow){
        this.rShow = rShow;
    }

    public String getrIcon(){
        return rIcon;
    }

    public void setrIcon(String rIcon){
        this.rIcon =rIcon;
    }

}
