package referrer

import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import java.net.URLEncoder

/**
 * [kind] различает назначения экземпляра; в обоих случаях карта создаётся пустой.
 */
class LinkBuilder(kind: Int) {

    /**
     * UTM-параметры для реферера; также хранит токены [StartStopToken] по [WorkGenerationalId].
     */
    val params = LinkedHashMap<Any, Any>()

    /**
     * Создать новый реферальный URL.
     */
    fun build(): String {
        // With no parameters, the bare store URL is returned, with no referrer and no default
        // campaign.
        if (params.isEmpty()) {
            return APP_URL
        }

        // Добавляем campaign по умолчанию, если не задан
        val params = params.toMutableMap()
        // The cast accepts only a CharSequence or null. An absent or blank campaign becomes
        // "in_app".
        if ((params[REF_UTM_CAMPAIGN] as CharSequence?).isNullOrBlank()) {
            params[REF_UTM_CAMPAIGN] = REF_UTM_CAMPAIGN_IN_APP
        }

        // Собираем query string
        val queryString = params.entries.joinToString(separator = "&") { "${it.key}=${it.value}" }

        // APP_URL already contains "?", so this picks "&".
        val separator = if (APP_URL.contains("?")) "&" else "?"
        // The whole query string is encoded as one referrer value, so "utm_campaign=in_app"
        // becomes "utm_campaign%3Din_app".
        val encoded = URLEncoder.encode(queryString, "UTF-8")
        return "$APP_URL${separator}$REF_REFERRER=$encoded"
    }

    /**
     * Удалить токен по [WorkGenerationalId].
     * Возвращает [StartStopToken], если он был найден.
     */
    fun removeById(id: WorkGenerationalId): StartStopToken? {
        return params.remove(id) as StartStopToken?
    }

    /**
     * Удалить все [StartStopToken] с данным [workSpecId].
     */
    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        // Every key is cast to WorkGenerationalId, so the map must hold only such keys when this
        // runs.
        val trackers = params.filterKeys { (it as WorkGenerationalId).workSpecId == workSpecId }
            .values.map { it as StartStopToken }
        params.keys.removeAll(params.filterKeys { (it as WorkGenerationalId).workSpecId == workSpecId }.keys)
        return trackers
    }

    /**
     * Получить существующий [StartStopToken] или создать новый и добавить в карту.
     */
    fun getOrCreate(id: WorkGenerationalId): StartStopToken {
        // An existing token is returned as is. A new one is created only when the id is absent.
        return params.getOrPut(id) { StartStopToken(id) } as StartStopToken
    }

    private companion object {
        const val APP_URL = "https://play.google.com/store/apps/details?id=garsafen.lorrovel"
        const val REF_UTM_CAMPAIGN = "utm_campaign"
        const val REF_UTM_CAMPAIGN_IN_APP = "in_app"
        const val REF_REFERRER = "referrer"
    }
}
