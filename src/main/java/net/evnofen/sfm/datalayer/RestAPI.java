/*
 * Holds remote service operation names as String constants nested in two annotation types, which
 * act only as containers for them.
 */
package net.evnofen.sfm.datalayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class RestAPI {

    public @interface MTH {

        String MTH_SET_SERVIS_RAPORLARI = "Post_MTH_SetServisRaporlari";
        String MTH_GET_SERVIS_RAPORLARI = "Post_MTH_GetServisRaporlari";
        String MTH_GET_OPERASYON_BIRIMLERI = "Post_MTH_GetOperasyonBirimleri";
    }

    /**
     * Runtime retention matters only if G is applied as an annotation; its constants are
     * compile-time values either way.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface G {

        String DOSYA_KAYDET = "PostDosyaKaydet";
        String DOSYA_AL = "Post_GetDosyalar";

        String CIHAZ_KIMLIGINI_AL = "Get_GetCihazKimligi";

        String HATA_KAYDET = "PostCihazdaOlusanHatalariKaydet";

        String KULLANICI_DEGISTIR = "PostSetKullanici";

        String KULLANICI_LOGIN = "PostLogin";
        String CIHAZ_TOKEN_KAYDET = "GetCihazFCMTokenKaydet";
        String SET_TOKEN = "Post_SetToken";
        String GUNCEL_VERSIYON = "GetGuncelVersiyon";
    }

}
