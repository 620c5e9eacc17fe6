package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** kotlinx-serialization's serializer of any JSON value. */
object JsonValueSerializer : KSerializer<JsonElement> by JsonElement.serializer()
