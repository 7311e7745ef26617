/*
 * Turns a language or country string into a flag drawable resource id, or null when no flag
 * applies. getFlagResourceId first swaps a few special codes for "gb" using a fixed override
 * table. It then passes the result to toAlpha2CountryCode, which lowercases it and turns
 * three-letter country codes into two-letter ones. Last, it looks the two-letter code up in the
 * flag table. All three maps are built lazily on first access and are only read afterwards, so a
 * failure at any step yields null rather than an exception.
 */
package com.torsaren.application.util

import com.torsaren.application.R
import java.util.Locale
import java.util.MissingResourceException

object LocaleUtils {

    /**
     * Built once from the JDK's ISO country list, with lowercase three-letter keys and lowercase
     * two-letter values; for example the "DE" entry reports "DEU" and is stored as "deu" -> "de".
     */
    private val alpha3ToAlpha2CountryCodes: Map<String, String> by lazy {
        val map = HashMap<String, String>()
        val alpha2CountryCodes = Locale.getISOCountries()
        for (alpha2CountryCode in alpha2CountryCodes) {
            // Only the country part is set here, because isO3Country reads just that part of the
            // locale.
            val locale = Locale("", alpha2CountryCode)
            try {
                // Lowercasing with Locale.US keeps the keys independent of the device locale,
                // where a default-locale lowercase could change letters such as "I" and then miss
                // lookups.
                val alpha3CountryCode = locale.isO3Country.lowercase(Locale.US)
                // An empty three-letter code is skipped so that the empty string never becomes a
                // key.
                if (alpha3CountryCode.isNotEmpty()) {
                    map.put(alpha3CountryCode, alpha2CountryCode.lowercase(Locale.US))
                }
            } catch (e: MissingResourceException) {
                // isO3Country throws MissingResourceException when a country has no three-letter
                // code; that country is left out and the loop carries on, so one bad entry does
                // not abort the whole table.
                continue
            }
        }
        map
    }

    /**
     * Checked against the raw, case-sensitive input before any normalisation, so "XEN" matches but
     * "xen" does not. Without the "en" entry, the two-letter input "en" would pass straight
     * through and miss the flag table, because that table has no "en" key.
     */
    private val broadcastCountryCodeToIsoCode: Map<String, String> by lazy {
        mapOf(
            "XEN" to "gb",
            "XSC" to "gb",
            "XWA" to "gb",
            "en" to "gb"
        )
    }

    /**
     * The result comes from the input's length after lowercasing. Two letters pass through
     * unchanged, three letters go through the ISO table, and any other length gives null. For
     * example, "FR" gives "fr", "FRA" gives "fr", and "France" gives null.
     */
    fun toAlpha2CountryCode(lang: String?): String? {
        val languageLowerCase = lang?.lowercase(Locale.US)
        // Null and empty input both return null before the length check.
        if (languageLowerCase.isNullOrEmpty()) return null

        return when (languageLowerCase.length) {
            // Two-letter input is not checked against the ISO list; an unknown code such as "zz"
            // comes back as "zz" and only misses later in the flag table.
            2 -> languageLowerCase
            // Returns null when the three letters are not an ISO country code known to the JDK.
            3 -> alpha3ToAlpha2CountryCodes[languageLowerCase]
            else -> null
        }
    }

    /**
     * Keys must be lowercase two-letter codes to match what toAlpha2CountryCode returns. A country
     * with no entry here gets a null flag even if it resolved correctly. Adding a flag needs both
     * the drawable resource and a lowercase entry in this table.
     */
    private val alpha2CountryCodeToResourceId: Map<String, Int> by lazy {
        HashMap<String, Int>().apply {
            put("ad", R.drawable.flag_ad)
            put("ae", R.drawable.flag_ae)
            put("af", R.drawable.flag_af)
            put("ag", R.drawable.flag_ag)
            put("al", R.drawable.flag_al)
            put("am", R.drawable.flag_am)
            put("an", R.drawable.flag_an)
            put("ao", R.drawable.flag_ao)
            put("ar", R.drawable.flag_ar)
            put("at", R.drawable.flag_at)
            put("au", R.drawable.flag_au)
            put("aw", R.drawable.flag_aw)
            put("az", R.drawable.flag_az)
            put("ba", R.drawable.flag_ba)
            put("bb", R.drawable.flag_bb)
            put("bd", R.drawable.flag_bd)
            put("be", R.drawable.flag_be)
            put("bf", R.drawable.flag_bf)
            put("bg", R.drawable.flag_bg)
            put("bh", R.drawable.flag_bh)
            put("bi", R.drawable.flag_bi)
            put("bj", R.drawable.flag_bj)
            put("bn", R.drawable.flag_bn)
            put("bo", R.drawable.flag_bo)
            put("br", R.drawable.flag_br)
            put("bs", R.drawable.flag_bs)
            put("bt", R.drawable.flag_bt)
            put("bv", R.drawable.flag_bv)
            put("bw", R.drawable.flag_bw)
            put("by", R.drawable.flag_by)
            put("bz", R.drawable.flag_bz)
            put("ca", R.drawable.flag_ca)
            put("cd", R.drawable.flag_cd)
            put("cf", R.drawable.flag_cf)
            put("cg", R.drawable.flag_cg)
            put("ch", R.drawable.flag_ch)
            put("ci", R.drawable.flag_ci)
            put("cl", R.drawable.flag_cl)
            put("cm", R.drawable.flag_cm)
            put("cn", R.drawable.flag_cn)
            put("co", R.drawable.flag_co)
            put("cr", R.drawable.flag_cr)
            put("cu", R.drawable.flag_cu)
            put("cv", R.drawable.flag_cv)
            put("cw", R.drawable.flag_cw)
            put("cy", R.drawable.flag_cy)
            put("cz", R.drawable.flag_cz)
            put("de", R.drawable.flag_de)
            put("dj", R.drawable.flag_dj)
            put("dk", R.drawable.flag_dk)
            put("dm", R.drawable.flag_dm)
            put("do", R.drawable.flag_do)
            put("dz", R.drawable.flag_dz)
            put("ec", R.drawable.flag_ec)
            put("ee", R.drawable.flag_ee)
            put("eg", R.drawable.flag_eg)
            put("er", R.drawable.flag_er)
            put("es", R.drawable.flag_es)
            put("et", R.drawable.flag_et)
            put("fi", R.drawable.flag_fi)
            put("fj", R.drawable.flag_fj)
            put("fm", R.drawable.flag_fm)
            put("fr", R.drawable.flag_fr)
            put("ga", R.drawable.flag_ga)
            put("gb", R.drawable.flag_gb)
            put("gd", R.drawable.flag_gd)
            put("ge", R.drawable.flag_ge)
            put("gh", R.drawable.flag_gh)
            put("gm", R.drawable.flag_gm)
            put("gn", R.drawable.flag_gn)
            put("gq", R.drawable.flag_gq)
            put("gr", R.drawable.flag_gr)
            put("gt", R.drawable.flag_gt)
            put("gw", R.drawable.flag_gw)
            put("gy", R.drawable.flag_gy)
            put("hk", R.drawable.flag_hk)
            put("hn", R.drawable.flag_hn)
            put("hr", R.drawable.flag_hr)
            put("ht", R.drawable.flag_ht)
            put("hu", R.drawable.flag_hu)
            put("id", R.drawable.flag_id)
            put("ie", R.drawable.flag_ie)
            put("il", R.drawable.flag_il)
            put("in", R.drawable.flag_in)
            put("iq", R.drawable.flag_iq)
            put("ir", R.drawable.flag_ir)
            put("is", R.drawable.flag_is)
            put("it", R.drawable.flag_it)
            put("jm", R.drawable.flag_jm)
            put("jo", R.drawable.flag_jo)
            put("jp", R.drawable.flag_jp)
            put("ke", R.drawable.flag_ke)
            put("kg", R.drawable.flag_kg)
            put("kh", R.drawable.flag_kh)
            put("ki", R.drawable.flag_ki)
            put("km", R.drawable.flag_km)
            put("kp", R.drawable.flag_kp)
            put("kr", R.drawable.flag_kr)
            put("kw", R.drawable.flag_kw)
            put("kz", R.drawable.flag_kz)
            put("la", R.drawable.flag_la)
            put("lb", R.drawable.flag_lb)
            put("lc", R.drawable.flag_lc)
            put("li", R.drawable.flag_li)
            put("lk", R.drawable.flag_lk)
            put("lr", R.drawable.flag_lr)
            put("ls", R.drawable.flag_ls)
            put("lt", R.drawable.flag_lt)
            put("lu", R.drawable.flag_lu)
            put("lv", R.drawable.flag_lv)
            put("ly", R.drawable.flag_ly)
            put("ma", R.drawable.flag_ma)
            put("mc", R.drawable.flag_mc)
            put("md", R.drawable.flag_md)
            put("me", R.drawable.flag_me)
            put("mg", R.drawable.flag_mg)
            put("mh", R.drawable.flag_mh)
            put("mk", R.drawable.flag_mk)
            put("ml", R.drawable.flag_ml)
            put("mm", R.drawable.flag_mm)
            put("mn", R.drawable.flag_mn)
            put("mr", R.drawable.flag_mr)
            put("mt", R.drawable.flag_mt)
            put("mu", R.drawable.flag_mu)
            put("mv", R.drawable.flag_mv)
            put("mw", R.drawable.flag_mw)
            put("mx", R.drawable.flag_mx)
            put("my", R.drawable.flag_my)
            put("mz", R.drawable.flag_mz)
            put("na", R.drawable.flag_na)
            put("ne", R.drawable.flag_ne)
            put("ng", R.drawable.flag_ng)
            put("ni", R.drawable.flag_ni)
            put("nl", R.drawable.flag_nl)
            put("no", R.drawable.flag_no)
            put("np", R.drawable.flag_np)
            put("nr", R.drawable.flag_nr)
            put("nz", R.drawable.flag_nz)
            put("om", R.drawable.flag_om)
            put("pa", R.drawable.flag_pa)
            put("pe", R.drawable.flag_pe)
            put("pg", R.drawable.flag_pg)
            put("ph", R.drawable.flag_ph)
            put("pk", R.drawable.flag_pk)
            put("pl", R.drawable.flag_pl)
            put("ps", R.drawable.flag_ps)
            put("pt", R.drawable.flag_pt)
            put("pw", R.drawable.flag_pw)
            put("py", R.drawable.flag_py)
            put("qa", R.drawable.flag_qa)
            put("ro", R.drawable.flag_ro)
            put("rs", R.drawable.flag_rs)
            put("ru", R.drawable.flag_ru)
            put("rw", R.drawable.flag_rw)
            put("sa", R.drawable.flag_sa)
            put("sb", R.drawable.flag_sb)
            put("sc", R.drawable.flag_sc)
            put("sd", R.drawable.flag_sd)
            put("se", R.drawable.flag_se)
            put("sg", R.drawable.flag_sg)
            put("si", R.drawable.flag_si)
            put("sk", R.drawable.flag_sk)
            put("sl", R.drawable.flag_sl)
            put("sm", R.drawable.flag_sm)
            put("sn", R.drawable.flag_sn)
            put("so", R.drawable.flag_so)
            put("sr", R.drawable.flag_sr)
            put("ss", R.drawable.flag_ss)
            put("st", R.drawable.flag_st)
            put("sv", R.drawable.flag_sv)
            put("sx", R.drawable.flag_sx)
            put("sy", R.drawable.flag_sy)
            put("sz", R.drawable.flag_sz)
            put("td", R.drawable.flag_td)
            put("tg", R.drawable.flag_tg)
            put("th", R.drawable.flag_th)
            put("tj", R.drawable.flag_tj)
            put("tl", R.drawable.flag_tl)
            put("tm", R.drawable.flag_tm)
            put("tn", R.drawable.flag_tn)
            put("to", R.drawable.flag_to)
            put("tr", R.drawable.flag_tr)
            put("tt", R.drawable.flag_tt)
            put("tv", R.drawable.flag_tv)
            put("tz", R.drawable.flag_tz)
            put("ua", R.drawable.flag_ua)
            put("ug", R.drawable.flag_ug)
            put("us", R.drawable.flag_us)
            put("uy", R.drawable.flag_uy)
            put("uz", R.drawable.flag_uz)
            put("va", R.drawable.flag_va)
            put("vc", R.drawable.flag_vc)
            put("ve", R.drawable.flag_ve)
            put("vi", R.drawable.flag_vi)
            put("vn", R.drawable.flag_vn)
            put("vu", R.drawable.flag_vu)
            put("ws", R.drawable.flag_ws)
            put("ye", R.drawable.flag_ye)
            put("za", R.drawable.flag_za)
            put("zm", R.drawable.flag_zm)
            put("zw", R.drawable.flag_zw)
        }
    }

    /**
     * The override table is applied first and its value replaces the input; otherwise the original
     * string is used. For example, "XSC" becomes "gb", then "gb", then flag_gb; "USA" has no
     * override, then becomes "usa" and "us", giving flag_us. Null or empty input ends as null
     * because toAlpha2CountryCode returns null for it.
     */
    fun getFlagResourceId(language: String?): Int? {
        return alpha2CountryCodeToResourceId[toAlpha2CountryCode(broadcastCountryCodeToIsoCode[language] ?: language)]
    }
}
