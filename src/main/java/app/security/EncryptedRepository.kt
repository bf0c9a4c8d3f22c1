package app.security

import android.util.Log
import app.common.ObservableObjectStore
import app.common.ObservablePreferences
import app.encryption.StringCipher
import app.serialization.Serializer

open class EncryptedRepository(private val repository: ObservablePreferences,
                          private val encryption: StringCipher,
                          private val serializer: Serializer)
    : ObservableObjectStore {

    override fun clear() = repository.clear()

    override fun count() = repository.count()

    /**
     * A string is stored as its bare text, as get and resolve read it back; any other value is
     * serialized first. The result goes through putString, which encrypts and writes it, and
     * false means encryption threw.
     */
    override fun <T> putValue(key: String, value: T?)
            = putString(key, value as? String ?: serializer.serialize(value))

    override fun <T> observe(type: Class<T>, key: String)
            = repository.observeValue(key).map { get(type, key) }

    override fun <T> get(type: Class<T>, key: String): T? {
        val stored = getStoredValue(key) ?: return null
        return when(type) {
            // A String is returned as the decrypted text and is not deserialised.
            String::class.java -> stored as T
            else -> serializer.deserialize(type, stored)
        }
    }

    override fun remove(key: String) = repository.remove(key)

    override fun <T : Any> observeObj(type: Class<T>, key: String, value: T?)
            = repository.observeString(key, serializer.serialize(value))
            .map { get(type, key) ?: serializer.deserialize(type, it) }

    /**
     * Writes the encrypted value. It returns false only when encryption throws, and returns true
     * otherwise.
     */
    override fun putString(key: String, value: String): Boolean {
        val encrypted = try {
            encryption.encrypt(value)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message, ex)
            return false
        }
        repository.putString(key, encrypted)
        return true
    }

    override fun resolve(key: String, defaultValue: String): String {
        return getStoredValue(key) ?: defaultValue
    }

    /**
     * A decryption failure is logged and treated as absent, so get returns null and resolve
     * returns its default.
     */
    override fun getStoredValue(key: String): String? {
        val encryptedValue = repository.getStoredValue(key) ?: return null
        return try {
            encryption.decrypt(encryptedValue)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message, ex)
            null
        }
    }

    open fun <T> getOrDefault(type: Class<T>, key: String, value: T): T =  get(type, key) ?: value

    companion object {
        private val TAG = "EncryptedRepository"
    }

}
