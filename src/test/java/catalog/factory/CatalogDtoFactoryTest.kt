/*
 * Checks that the serializers CatalogDtoFactory returns for several indexes decode JSON and encode
 * it back to the same text.
 */
package catalog.factory

import co.brivedex.imis.feature.catalog.data.remote.dto.CategoryDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.*
import org.junit.Test

class CatalogDtoFactoryTest {
    @Suppress("UNCHECKED_CAST")
    private fun decode(index: Int, json: String) = Json.decodeFromString(CatalogDtoFactory(index).invoke() as KSerializer<Any?>, json)

    @Suppress("UNCHECKED_CAST")
    private fun roundTrip(index: Int, json: String) = Json.encodeToString(CatalogDtoFactory(index).invoke() as KSerializer<Any?>, decode(index, json))

    @Test
    fun indexedSerializersDecodeAndEncodeRealJson() {
        val items = """[{"id":1,"title":"Tea","price":90,"tags":["new"]}]"""
        // An equal round trip means encoding keeps the key order and the compact default Json
        // formatting.
        assertEquals(items, roundTrip(9, items))
        val categories = """{"drinks":{"id":1,"title":"Drinks","children":[{"id":2,"title":"Tea"}]}}"""
        // Nested children decode to CategoryDto values that compare by content.
        assertEquals(CategoryDto(2, "Tea"), ((decode(3, categories) as Map<*, *>)["drinks"] as CategoryDto).children[0])
        assertEquals(categories, roundTrip(3, categories))
        val model = """{"name":"Tea","tags":[1,true,null]}"""
        assertEquals(model, roundTrip(11, model))
        // Index -1 handles the same mixed-type model as index 11 does.
        assertEquals(model, roundTrip(-1, model))
    }
}
