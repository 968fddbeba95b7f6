package com.solsazo.mobi;

/**
 * Holds the ad unit ids. getUnit is the interstitial, and getUnitBanner gives banner slots 1 to 5.
 */
public class inter {



    public String unit;

    public inter(){

    }

    public inter(String un){
        // The argument un is not used, and unit stays null.

        }


    public String getUnit(){
        return "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    public String getUnitBanner(int x){
        // Any x outside 1 to 5 returns this empty string as the banner unit id.
        String unit="";

        if (x==1){ unit="YOUR_BANNER_AD_UNIT_ID_1";}
        else if (x==2){ unit="YOUR_BANNER_AD_UNIT_ID_2";}
        else if (x==3){ unit="YOUR_BANNER_AD_UNIT_ID_3";}
        else if (x==4){ unit="YOUR_BANNER_AD_UNIT_ID_4";}
        else if (x==5){ unit="YOUR_BANNER_AD_UNIT_ID_5";}
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
