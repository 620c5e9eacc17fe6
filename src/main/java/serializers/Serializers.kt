package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx-serialization's serializer of text. */
object TextSerializer : KSerializer<String> by String.serializer()

/** A map serializer from the key and value serializers. */
class KeyValueSerializer<K, V>(key: KSerializer<K>, value: KSerializer<V>) : KSerializer<Map<K, V>> by MapSerializer(key, value)
