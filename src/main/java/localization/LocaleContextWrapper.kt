package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleContextWrapper {

    /**
     * Values match exactly and case-sensitively. "VAL_EN" or a value with a trailing space gives
     * null, the same as val0.
     */
    @JvmStatic
    fun localeFromTag(lang: String): Locale? {
        // Some values differ from the tag they map to: val_kz gives kk, val_zh gives zh-TW,
        // val_zh2 gives zh-CN and val_sr2 gives sr-BA. val0 and any unknown value give null.
        return when (lang) {
            "val0" -> null
            "val_en" -> Locale.forLanguageTag("en")
            "val_en_gb" -> Locale.forLanguageTag("en-GB")
            "val_pt_br" -> Locale.forLanguageTag("pt-BR")
            "val_pt_pt" -> Locale.forLanguageTag("pt-PT")
            "val_es" -> Locale.forLanguageTag("es")
            "val_gl" -> Locale.forLanguageTag("gl")
            "val_iw" -> Locale.forLanguageTag("iw")
            "val_ar" -> Locale.forLanguageTag("ar")
            "val_fa" -> Locale.forLanguageTag("fa")
            "val_hi" -> Locale.forLanguageTag("hi")
            "val_bn" -> Locale.forLanguageTag("bn")
            "val_ne" -> Locale.forLanguageTag("ne")
            "val_gu" -> Locale.forLanguageTag("gu")
            "val_ta" -> Locale.forLanguageTag("ta")
            "val_te" -> Locale.forLanguageTag("te")
            "val_kn" -> Locale.forLanguageTag("kn")
            "val_ml" -> Locale.forLanguageTag("ml")
            "val_si" -> Locale.forLanguageTag("si")
            "val_th" -> Locale.forLanguageTag("th")
            "val_zh" -> Locale.forLanguageTag("zh-TW")
            "val_zh2" -> Locale.forLanguageTag("zh-CN")
            "val_in" -> Locale.forLanguageTag("in")
            "val_fil" -> Locale.forLanguageTag("fil")
            "val_vi" -> Locale.forLanguageTag("vi")
            "val_sv" -> Locale.forLanguageTag("sv")
            "val_sw" -> Locale.forLanguageTag("sw")
            "val_da" -> Locale.forLanguageTag("da")
            "val_uz" -> Locale.forLanguageTag("uz")
            "val_nb" -> Locale.forLanguageTag("nb")
            "val_uk" -> Locale.forLanguageTag("uk")
            "val_ru" -> Locale.forLanguageTag("ru")
            "val_it" -> Locale.forLanguageTag("it")
            "val_de" -> Locale.forLanguageTag("de")
            "val_kz" -> Locale.forLanguageTag("kk")
            "val_fr" -> Locale.forLanguageTag("fr")
            "val_ga" -> Locale.forLanguageTag("ga")
            "val_sq" -> Locale.forLanguageTag("sq")
            "val_hu" -> Locale.forLanguageTag("hu")
            "val_be" -> Locale.forLanguageTag("be")
            "val_ca" -> Locale.forLanguageTag("ca")
            "val_cs" -> Locale.forLanguageTag("cs")
            "val_is" -> Locale.forLanguageTag("is")
            "val_fi" -> Locale.forLanguageTag("fi")
            "val_ro" -> Locale.forLanguageTag("ro")
            "val_nl" -> Locale.forLanguageTag("nl")
            "val_pl" -> Locale.forLanguageTag("pl")
            "val_bg" -> Locale.forLanguageTag("bg")
            "val_lv" -> Locale.forLanguageTag("lv")
            "val_hr" -> Locale.forLanguageTag("hr")
            "val_sr" -> Locale.forLanguageTag("sr")
            "val_sr2" -> Locale.forLanguageTag("sr-BA")
            "val_tr" -> Locale.forLanguageTag("tr")
            "val_ky" -> Locale.forLanguageTag("ky")
            "val_ja" -> Locale.forLanguageTag("ja")
            "val_az" -> Locale.forLanguageTag("az")
            "val_sk" -> Locale.forLanguageTag("sk")
            "val_ko" -> Locale.forLanguageTag("ko")
            "val_lt" -> Locale.forLanguageTag("lt")
            "val_et" -> Locale.forLanguageTag("et")
            "val_af" -> Locale.forLanguageTag("af")
            "val_km" -> Locale.forLanguageTag("km")
            "val_tg" -> Locale.forLanguageTag("tg")
            "val_mk" -> Locale.forLanguageTag("mk")
            "val_ka" -> Locale.forLanguageTag("ka")
            "val_sl" -> Locale.forLanguageTag("sl")
            "val_bs" -> Locale.forLanguageTag("bs")
            "val_eo" -> Locale.forLanguageTag("eo")
            "val_hy" -> Locale.forLanguageTag("hy")
            "val_ms" -> Locale.forLanguageTag("ms")
            "val_cy" -> Locale.forLanguageTag("cy")
            "val_nn" -> Locale.forLanguageTag("nn")
            "val_kw" -> Locale.forLanguageTag("kw")
            "val_el" -> Locale.forLanguageTag("el")
            else -> null
        }
    }

    @JvmStatic
    fun wrap(original: Context, lang: String): Context {
        // A null locale returns the original context unchanged, so the system language stays in
        // effect.
        val locale = localeFromTag(lang) ?: return original

        // This changes the JVM-wide default locale as well as the returned context, so
        // Locale.getDefault() anywhere sees it. When localeFromTag gives null, neither change
        // happens.
        Locale.setDefault(locale)
        // Fields left undefined in this new Configuration keep the original's values. Only the
        // locale is overridden in the created context.
        val config = Configuration()
        // setLocale also sets the layout direction from the locale, so right-to-left languages
        // such as ar and fa lay out right to left.
        config.setLocale(locale)
        // original itself is not changed. Only the returned context resolves resources in the new
        // locale.
        val localizedContext: Context = original.createConfigurationContext(config)
        return localizedContext
    }
}
