/*
 * Stores server configurations and the active server choice in AppPreferences, and publishes
 * changes through two RxRelay streams. Each config is kept under its own key, and a comma-joined
 * id list records which configs exist. insertServer writes the config and the id list, then
 * signals the insert relay so that getServerList re-reads every entry. setActiveServer needs the
 * id to be inserted first; it saves the id and pushes it to the active-server relay, which
 * getActiveServer maps back to a stored config.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.serverconfig.ServerConfig
import ru.ralvodex.switips.domain.entities.serverconfig.withServerOverride
import timber.log.Timber

const val PREF_KEY_ACTIVE_ID = "active_server_id"
const val PREF_KEY_SERVER_ID_LIST = "server_ids"
const val PREF_KEY_FIREBASE_DEVICE_TOKEN = "firebase_device_token"
const val PREF_KEY_CONFIG_ENTRY_PREFIX = "server_config_"

/**
 * Builds the per-server key, so id "dev" is stored under "server_config_dev".
 */
fun keyForId(id: String) = PREF_KEY_CONFIG_ENTRY_PREFIX + id

/**
 * The number of ";;"-separated parts a stored entry must have, one per field written by
 * insertServer.
 */
const val TOTAL_FIELDS = 7


class ServerConfigPersistenceImpl(
        private val preferences: AppPreferences
) : ServerConfigPersistence {


    /**
     * BehaviorRelay keeps the latest id and replays it to each new subscriber.
     */
    private val activeServerChangeEvents = BehaviorRelay.create<String>()
    private val insertServerEvents = BehaviorRelay.create<Unit>()


    /**
     * Seeds the relay with the stored active id so subscribers receive it at once; if no valid
     * active server exists, the relay stays empty until setActiveServer is called.
     */
    init {
        val maybeServer = getActiveServerSync()
        if (maybeServer != null) activeServerChangeEvents.accept(maybeServer.serverId)
    }


    override fun getActiveServer(): Observable<ServerConfig> {
        return activeServerChangeEvents.map { id -> readConfigById(id) }
    }

    override fun getServerList(): Observable<List<ServerConfig>> {
        // startWith emits the current list at subscription time, and each later insert re-reads
        // the whole list from preferences.
        return insertServerEvents.map { getServerListSync() }
                .startWith(getServerListSync())
    }

    override fun hasActiveServer(): Boolean {
        // The active id is not enough on its own; its stored entry must also split into exactly
        // TOTAL_FIELDS parts.
        return preferences.containsKey(PREF_KEY_ACTIVE_ID) && isCorrectFieldCount()
    }

    override fun insertServer(config: ServerConfig) {
        // Commas separate ids in the id list, so an id containing one would be split into two ids.
        if (config.serverId.contains(','))
            throw IllegalStateException("invalid characters in server id")

        // Each server is stored as a single ";;"-separated string under its own key
        val serializewd = listOf(
                config.serverId,
                config.baseUrl,
                config.api2BaseUrl,
                config.gqlBaseUrl,
                config.apiBackendBaseUrl,
                config.description,
                config.onlyBaseUrl
        ).joinToString(";;")

        val currentIds = preferences.getValue(PREF_KEY_SERVER_ID_LIST) ?: ""
        // A set keeps the id list unique: inserting an id that already exists overwrites its entry
        // without listing the id twice.
        val newIds = currentIds.split(",").toMutableSet()

        newIds.add(config.serverId)

        with(preferences) {
            saveValue(keyForId(config.serverId), serializewd)
            saveValue(PREF_KEY_SERVER_ID_LIST, newIds.joinToString(","))
        }

        insertServerEvents.accept(Unit)
    }

    override fun setActiveServer(config: ServerConfig) {
        // The config must already be stored, because subscribers resolve the id through
        // readConfigById.
        if (readConfigById(config.serverId) == null) throw IllegalStateException("no server with id ${config.serverId}, insert it before setting active")
        preferences.saveValue(PREF_KEY_ACTIVE_ID, config.serverId)
        activeServerChangeEvents.accept(config.serverId)
    }

    override fun getActiveServerSync(): ServerConfig? {
        if (!isCorrectFieldCount()) return null
        return preferences.getValue(PREF_KEY_ACTIVE_ID)?.let { readConfigById(it) }
    }

    override fun getPushDeviceToken() = preferences.getValue(PREF_KEY_FIREBASE_DEVICE_TOKEN) ?: ""

    /**
     * fromCallable defers the write until subscription and then emits the token it saved.
     */
    override fun setPushDeviceToken(token: String): Observable<String> = Observable.fromCallable {
        preferences.saveValue(PREF_KEY_FIREBASE_DEVICE_TOKEN, token)
        token
    }


    private fun isCorrectFieldCount(): Boolean {
        val currentId = preferences.getValue(PREF_KEY_ACTIVE_ID)
        currentId?.let {
            val serialized = preferences.getValue(keyForId(currentId))
            serialized?.let {
                // For example, "a;;b;;c;;d;;e;;f;;g" gives 7 parts; a field value that itself
                // contains ";;" raises the count and fails this check.
                return serialized.split(";;").size == TOTAL_FIELDS
            }
        }
        return false
    }

    private fun getServerListSync(): List<ServerConfig> {
        return (preferences.getValue(PREF_KEY_SERVER_ID_LIST) ?: "")
                .split(",")
                .map { id -> readConfigById(id) }
                .filterNotNull()
    }

    private fun readConfigById(id: String): ServerConfig? {
        val serializedString = preferences.getValue(keyForId(id))
        return serializedString?.let {
            return try {
                val fields = serializedString.split(";;")
                if (fields.size != TOTAL_FIELDS) return null
                // The seven stored fields fill seven constructor arguments, and a fixed value is
                // placed in the seventh position; the result then goes through withServerOverride.
                ServerConfig(
                        fields[0],
                        fields[1],
                        fields[2],
                        fields[3],
                        fields[4],
                        fields[5],
                        "https://www.server.example:61582/",
                        fields[6]
                ).withServerOverride()
            } catch (e: Exception) {
                // A parse failure is logged and treated as a missing config instead of being
                // thrown.
                Timber.e("failed to deserialize server config string $serializedString")
                null
            }
        }
    }
}
