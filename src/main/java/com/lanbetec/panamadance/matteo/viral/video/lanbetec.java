/*
 * Constants shared by the classes that implement or name this interface: the menu JSON address,
 * the StartApp app id, the AdMob interstitial and banner unit ids, and three native-ad spacing
 * values.
 */
package com.lanbetec.panamadance.matteo.viral.video;

public interface lanbetec {

    int ADS_NATIVE_JARAK = 3;
    int ADS_NATIVE_DARI_ATAS = 1;
    int ADS_NATIVE_JUMLAH = 10;

    String LINK_INDUK = "https://files.example/menu.json";

    String KODE_STARTAPP = "YOUR_STARTAPP_APP_ID";
    String KODE_ADMOB_INTERS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    String KODE_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";

}
