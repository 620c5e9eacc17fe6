package models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** The one shared serializer of a JSON object. */
object ModelSerializer : KSerializer<JsonObject> by JsonObject.serializer()
